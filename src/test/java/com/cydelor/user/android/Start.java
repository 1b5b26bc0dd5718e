/*
 * Runs the app's launch the way Android would and reports where it ends up. It starts
 * WebServiceServer, then builds the activity for the package's launch intent under Robolectric.
 * From each built screen it takes the last started intent that the package manager can resolve and
 * builds that screen in turn, until a screen starts nothing resolvable. It then prints the visible
 * texts of the last screen and of the latest dialog if it is still showing. Finally it draws the
 * decor view into a PNG, and native graphics mode makes that drawing produce real pixels.
 */
package com.cydelor.user.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.webservice.WebServiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The README's start command (not a test: `mvn test` leaves it out): starts the web-service replacement and the
 * manifest's launcher activity as Android would, lets the splash time pass, follows the screens it starts, and prints
 * the screen in front with its visible texts, saving a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        WebServiceServer.start();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // The manifest must declare a launcher activity. Without one this intent is null, the loop
        // below never runs and front stays null.
        Intent intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity front = null;
        while (intent != null) {
            ActivityInfo target = packageManager.resolveActivity(intent, 0).activityInfo;
            // setup() takes the activity through create, start and resume. asSubclass makes a
            // resolved class that is not an Activity fail here.
            front = Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), intent).setup().get();
            // The main looper is paused, so this advances its clock by six seconds and runs every
            // post that falls due in that span, including delayed ones.
            idleMainLooper(6, TimeUnit.SECONDS);
            // The screens it started that Android would open: the app's own (not the system's permission dialog).
            intent = null;
            // Drains every intent the screen started. When several resolve, the last one is
            // followed; those that resolveActivity returns null for are skipped.
            for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
                if (packageManager.resolveActivity(next, 0) != null) intent = next;
            }
        }
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        View root = front.getWindow().getDecorView();
        print(root);
        // getLatestDialog returns the last dialog created in the run, which may belong to an
        // earlier screen, so isShowing filters out dismissed ones.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog in front:");
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the laid-out root's size, at four bytes per pixel.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first. isShown also checks the ancestors, so a hidden group returns at
     * once and none of its children print. An empty field falls back to its hint: an empty
     * EditText whose hint is "Email" prints its class name and Email. A view with neither text nor
     * hint prints nothing.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
