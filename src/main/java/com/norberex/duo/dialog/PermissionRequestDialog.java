/*
 * A DialogFragment that lists the permissions it is given, one line each. Its positive button
 * hands control to the PermissionResultCallback, and its negative button closes it without asking
 * for anything. StepCountingTest checks that the message names both permissions and then taps
 * confirm to start the requests.
 */
package com.norberex.duo.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.walk.PermissionResultCallback;

import java.util.ArrayList;

/** Lists the step counting permissions not yet granted; confirming asks for them. */
public class PermissionRequestDialog extends DialogFragment {

    public ArrayList<String> permissions;
    public PermissionResultCallback callback;

    public PermissionRequestDialog(ArrayList<String> permissions, PermissionResultCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The lines are appended in the order of the list, after the heading.
        StringBuilder message = new StringBuilder("计步需要以下权限：");
        for (String permission : permissions) {
            // BODY_SENSORS gets the sensor line and every other permission gets the activity line.
            // For example, [ACTIVITY_RECOGNITION, BODY_SENSORS] yields the activity line and then
            // the sensor line.
            message.append(Manifest.permission.BODY_SENSORS.equals(permission) ? "\n身体传感器（读取计步器）" : "\n身体活动（识别走路）");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("开启计步权限")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm path only; the dialog itself asks for nothing.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
