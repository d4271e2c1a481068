/*
 * Launches the app's launcher activity under Robolectric and lets a second of main-looper time
 * pass. It then prints each visible, non-empty text of the screen, and of the latest dialog if one
 * is still showing, in tree order.
 */
package com.norberex.duo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host here: opens the manifest's launcher activity as the
 * launcher would and prints the texts on the screen. Run by `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The launcher class is read from the package manager rather than named here, so the
        // manifest decides which activity starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.norberex.duo");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted up to one second ahead on the paused main looper before anything is
        // printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + launcher.getName());
        print(activity.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            print(popup.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, which the screen would not show anyway.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view prints before its children, and children print from first to last.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
