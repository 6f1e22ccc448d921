/*
 * Prepares Android library archives for a plain JVM build. For each .aar in a list, main uses
 * needsJetifier to check whether its classes.jar still refers to android/support/ and, if so,
 * rewrites it with jetify into the work directory. It then flattens the classes of its jars into
 * the classes directory through unzipClasses and extracts its res tree and manifest. The collected
 * resource directories and manifest packages feed one aapt run, and a properties file pointing at
 * the manifest and resource apk is written last.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: Maven puts no AAR on a class path, so this unpacks
 * each AAR's classes into target/classes (jetifying the ones still on the support library), then
 * runs aapt over the app's and the AARs' resources to make the R classes and the resource apk
 * that Robolectric loads, and writes Robolectric's test_config.properties.
 * Args: aarListFile classesDir genDir workDir resApk manifest resDir testConfigFile extraPackages
 */
public class AarPrep {

    public static void main(String[] args) throws Exception {
        // The list file holds paths joined by the platform path separator; trim drops a trailing
        // newline so the last path still ends in .aar.
        String[] aars = new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8)
                .trim().split(File.pathSeparator);
        File classes = new File(args[1]), gen = new File(args[2]), work = new File(args[3]);
        // Insertion-ordered, so a package named twice is passed once, in the order first given or
        // found.
        Set<String> packages = new LinkedHashSet<>();
        Collections.addAll(packages, args[8].split(":"));
        List<String> resDirs = new ArrayList<>();
        for (String path : aars) {
            // Plain jars and other non-AAR paths in the list are skipped.
            if (!path.endsWith(".aar")) {
                continue;
            }
            File aar = new File(path);
            // Named from the original file before any jetified copy replaces aar, so foo-1.0.aar
            // extracts to work/foo-1.0.
            File dir = new File(work, aar.getName().replace(".aar", ""));
            // Paths under an androidx directory are neither scanned nor rewritten.
            if (!path.contains("/androidx/") && needsJetifier(aar)) {
                File out = new File(work, "jetified-" + aar.getName());
                jetify(aar, out);
                aar = out;
            }
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    // classes.jar and jars under libs/ all land in the one classes directory, so a
                    // class found in two AARs ends up as the copy from the later one.
                    if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                        unzipClasses(zip.getInputStream(entry), classes);
                    } else if (name.startsWith("res/") && !entry.isDirectory() || name.equals("AndroidManifest.xml")) {
                        File f = new File(dir, name);
                        f.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry)) {
                            // Without REPLACE_EXISTING a rerun over the same work directory would
                            // throw on files left by the previous run.
                            Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            File manifest = new File(dir, "AndroidManifest.xml");
            // An AAR adds resources only when it has both a res directory and a manifest.
            if (new File(dir, "res").isDirectory() && manifest.isFile()) {
                resDirs.add(new File(dir, "res").getPath());
                // Only the first package attribute is taken; a manifest without one still adds its
                // res directory but no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        gen.mkdirs();
        // -m makes aapt create package directories under -J, -I links against the framework
        // resources at a fixed system path, and the app's own -S directory comes before the AAR
        // ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[5], "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", args[6]));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // --extra-packages makes aapt emit an R class for every collected package, not just the
        // manifest's.
        cmd.addAll(List.of("-J", gen.getPath(), "-F", args[4], "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to this process's console; a nonzero exit stops the build
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Absolute paths let Robolectric find the files whatever its working directory.
        File config = new File(args[7]);
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("android_merged_manifest=" + new File(args[5]).getAbsolutePath()
                + "\nandroid_resource_apk=" + new File(args[4]).getAbsolutePath()
                + "\nandroid_custom_package=com.evlaVan.AonChargeApp\n").getBytes(StandardCharsets.UTF_8));
    }

    /** An AAR whose classes still name the support library. */
    static boolean needsJetifier(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry jar = zip.getEntry("classes.jar");
            // An AAR with no classes.jar has nothing to rewrite.
            if (jar == null) {
                return false;
            }
            // The inner jar is read into memory because ZipFile needs a file, while ZipInputStream
            // can read it from bytes.
            byte[] bytes = zip.getInputStream(jar).readAllBytes();
            try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.getName().endsWith(".class")
                            && new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Rewrites an AAR from the support library to androidx with jetifier-processor. */
    static void jetify(File from, File to) throws Exception {
        // Only reflection is used, so the jetifier classes are needed at run time, not at compile
        // time; a missing class throws.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        // ConfigParser is a Kotlin object whose singleton sits in the static INSTANCE field.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Class<?> companion = Class.forName("com.android.tools.build.jetifier.processor.Processor$Companion");
        Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
        // A Kotlin $default method is a static that takes the companion instance first and ends
        // with an int mask of defaulted arguments and an Object marker.
        Method create = companion.getMethod("createProcessor3$default", companion, configClass, boolean.class,
                boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
        Object proc = create.invoke(null, processor.getField("Companion").get(null), config,
                false, false, false, false, false, null, 126, null);
        Object mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping")
                .getConstructor(File.class, File.class).newInstance(from, to);
        processor.getMethod("transform2", Set.class, boolean.class, boolean.class)
                .invoke(proc, Collections.singleton(mapping), true, false);
    }

    /**
     * Copies only .class entries, recreating package directories under out and overwriting
     * existing files; other entries are dropped, and closing the ZipInputStream also closes the
     * caller's stream.
     */
    static void unzipClasses(InputStream jar, File out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) {
                    continue;
                }
                File f = new File(out, e.getName());
                f.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(f)) {
                    // ZipInputStream reports end of stream at each entry boundary, so transferTo
                    // copies just this entry.
                    in.transferTo(o);
                }
            }
        }
    }
}
