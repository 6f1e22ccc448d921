/*
 * Chains a logging step in front of the earlier default handler.
 */
package com.evlaVan.appmodule.ui.crash;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a crash log under dir/crash, then hands it on.
 */
public class CrashUtils {

    public static void init(String dir) {
        // Read before replacing, so the old handler, which on Android ends the process, still
        // runs; dropping it would leave the crashed app hanging.
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            File folder = new File(dir, "crash");
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            // If the folder can neither be found nor made, no log is written, but the exception
            // still reaches next.
            if (folder.isDirectory() || folder.mkdirs()) {
                try (PrintWriter out = new PrintWriter(new FileWriter(new File(folder, "crash_" + name + ".log")))) {
                    // Needs xjzUtils.init first; otherwise getContext is null, the
                    // NullPointerException is swallowed below, and the log file is left empty.
                    out.println(xjzUtils.getContext().getPackageName());
                    e.printStackTrace(out);
                } catch (Exception ignored) {
                }
            }
            // next is null when no default handler existed before init.
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        });
    }
}
