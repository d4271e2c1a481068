/*
 * Robolectric tests of step counting on the walk tab. They cover the permission notice and dialog,
 * permission requests made one at a time under code 200, the state a denial leaves, and how
 * cumulative step counter readings become today's steps. Each test adds a step counter sensor
 * before starting MainActivity, then delivers sensor events and permission answers by hand.
 */
package com.norberex.duo.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norberex.duo.databinding.FragmentWalkBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * A TYPE_STEP_COUNTER sensor reports a running total rather than per-day steps, which is why
     * the tests expect the day's first reading to be subtracted.
     */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    private MainActivity start() {
        // Registered before setup so MainActivity finds the sensor when it starts.
        shadowOf(sensorManager).addSensor(stepCounter);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Taps the permission notice and confirms the dialog; returns the first request. */
    private PermissionsRequest askForPermissions(MainActivity activity) {
        FragmentWalkBinding binding = activity.walkFragment.binding;
        assertEquals(View.VISIBLE, binding.layoutStepPermission.getVisibility());
        // Without permissions, starting the activity already shows the notice and a toast, before
        // any tap.
        assertEquals("需要开启计步权限~", ShadowToast.getTextOfLatestToast());
        binding.layoutStepPermission.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains("身体传感器") && message.contains("身体活动"));
        // Confirming hands the permissions to MainActivity through PermissionResultCallback.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the last request is returned; the next one is made only after this one is answered.
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static void answer(MainActivity activity, PermissionsRequest request, int result) {
        assertEquals(200, request.requestCode);
        // Calls the result callback directly with a single result, matching the one permission
        // each request carries.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void grantingBothPermissionsInTurnStartsCounting() {
        MainActivity activity = start();
        PermissionsRequest first = askForPermissions(activity);
        // ACTIVITY_RECOGNITION is asked first, on its own.
        assertArrayEquals(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, first.requestedPermissions);
        // The grant is made in the shadow application before answering, so the activity's own
        // checks on the result see it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        answer(activity, first, PackageManager.PERMISSION_GRANTED);

        PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        // Answering the first request is what triggers this second one, for BODY_SENSORS alone.
        assertArrayEquals(new String[]{Manifest.permission.BODY_SENSORS}, second.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS);
        answer(activity, second, PackageManager.PERMISSION_GRANTED);

        // Once both are granted, the notice hides and the activity's listener is registered on the
        // step counter.
        assertEquals(View.GONE, activity.walkFragment.binding.layoutStepPermission.getVisibility());
        assertTrue(shadowOf(sensorManager).hasListener(activity.stepListener, stepCounter));
    }

    @Test
    public void denialToastsAndAsksNoMore() {
        MainActivity activity = start();
        PermissionsRequest first = askForPermissions(activity);
        // The denial goes through the same callback path as a grant.
        answer(activity, first, PackageManager.PERMISSION_DENIED);
        assertEquals("获取权限失败,请允许权限后再试", ShadowToast.getTextOfLatestToast());
        // The same request is still the last one, so nothing further was asked after the denial.
        assertEquals(first, shadowOf(activity).getLastRequestedPermission());
        // The notice stays visible, leaving the user a way to ask again.
        assertEquals(View.VISIBLE, activity.walkFragment.binding.layoutStepPermission.getVisibility());
    }

    @Test
    public void todaysStepsAreTheReadingLessTheDaysFirst() {
        // Both permissions are granted up front, so no dialog appears and counting starts at
        // launch.
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION);
        // Yesterday's baseline gives way to today's first reading.
        app.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                .putLong("StepCount", 4000).putString("StepTime", "2000-01-01").commit();
        MainActivity activity = start();
        FragmentWalkBinding binding = activity.walkFragment.binding;
        assertEquals(View.GONE, binding.layoutStepPermission.getVisibility());

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{5000}).build());
        // A stored baseline from another day gives way to the first reading: 5000 minus 5000
        // leaves 0 of the 10000 target.
        assertEquals("0/10000", binding.stepText.getText().toString());
        // The screen refreshes at most once a second: let that second pass.
        activity.lastUpdateTime -= 1000;
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{5230}).build());
        // 5230 minus the 5000 baseline gives 230 steps.
        assertEquals("230/10000", binding.stepText.getText().toString());
        // Matches 230 of 10000 as 2.3 percent, taken to a whole number.
        assertEquals(2, binding.stepProgress.getProgress());

        // After a reboot the counter starts again below the baseline: it becomes the new baseline.
        activity.lastUpdateTime -= 1000;
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{40}).build());
        // 40 is below the 5000 baseline, so 40 becomes the baseline and the day shows 0.
        assertEquals("0/10000", binding.stepText.getText().toString());
        assertEquals(0, binding.stepProgress.getProgress());
        activity.lastUpdateTime -= 1000;
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{100}).build());
        // 100 minus the new baseline of 40 gives 60.
        assertEquals("60/10000", binding.stepText.getText().toString());
    }

    @Test
    public void leavingWithoutPermissionDoesNotThrow() {
        // Runs the whole lifecycle with no permission granted and no sensor added, so stop and
        // destroy must cope with counting never having started.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    }
}
