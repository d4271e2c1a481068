/*
 * Starts every activity that the manifest declares under the wdjpsd3 package and checks that each
 * one's content root has a FrameLayout as its first child. It also counts them, so a screen
 * dropped from the manifest or added without updating the test fails it.
 */
package com.norberex.duo.wdjpsd3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachDeclaredScreenStartsWithItsLayout() throws Exception {
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.norberex.duo", PackageManager.GET_ACTIVITIES).activities;
        int screens = 0;
        for (ActivityInfo info : declared) {
            // The trailing dot keeps out packages that only share the prefix. Subpackages still
            // pass.
            if (!info.name.startsWith("com.norberex.duo.wdjpsd3.")) {
                continue;
            }
            // asSubclass throws if a declared name is not an Activity. setup() runs the full
            // start-up, so a layout that fails to inflate fails the test here.
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The activity name is the failure message, so it identifies the broken screen. The
            // class must match exactly, so a FrameLayout subclass fails.
            assertEquals(info.name, FrameLayout.class, content.getChildAt(0).getClass());
            screens++;
        }
        assertEquals(52, screens);
    }
}
