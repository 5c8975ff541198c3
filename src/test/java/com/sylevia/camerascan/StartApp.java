/*
 * Runnable entry point that launches the package's launcher activity against the local
 * BackendServer and waits until it finishes or shows a dialog. It then follows each activity
 * started in turn, prints the class and texts of the last one and draws it, or its dialog if one
 * is showing, to target/screen.png.
 */
package com.sylevia.camerascan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the launcher activity against the backend stand-in,
 * follows the screens it opens, then prints and draws the one now shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.backend();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A one-element array lets the lambdas read whichever screen is current at each point.
        Activity[] shown = {activity};
        Screens.settle(() -> shown[0].isFinishing() || Screens.dialog() != null);
        // Each launched activity gets a second to start the next one; the loop ends when none was
        // started.
        for (Activity next = Screens.next(); next != null; next = Screens.next()) {
            shown[0] = next;
            Screens.settle(() -> false, 1000);
        }
        Dialog dialog = Screens.dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : shown[0].getWindow().getDecorView();
        File png = new File("target/screen.png");
        Screens.draw(root, png);
        System.out.println("Screen: " + shown[0].getClass().getName() + (dialog != null ? " with a dialog" : ""));
        System.out.println(Screens.texts(root));
        System.out.println("Drawn to " + png.getAbsolutePath());
    }
}
