/*
 * Launches the welcome activity under Robolectric with native graphics on a 360 by 640 dp xhdpi
 * screen, then renders its window plus any dialog over it into one PNG.
 */
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evlaVan.AonChargeApp.WelecomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * The app's start command (README): starts the stand-in server, runs the launcher under Robolectric
 * as the host and writes what shows to target/start.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so it is already up while setup runs create, start
        // and resume.
        StubServer.start();
        Activity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        // Runs work posted to the main looper during setup before anything is drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog has its own window, which drawing the activity's decor view leaves out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog on the screen: a 720-pixel root and a 600-pixel dialog shift it
            // right by 60.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
