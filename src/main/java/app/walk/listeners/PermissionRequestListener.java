/*
 * Collects the step-related permissions the app still lacks and shows a dialog asking for them.
 * The same list goes to a PermissionResultCallback. BODY_SENSORS is always checked.
 * ACTIVITY_RECOGNITION is checked only on Android 10 (API 29) and later, where it is a runtime
 * permission.
 */
package app.walk.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.norberex.duo.dialog.PermissionRequestDialog;
import com.norberex.duo.ui.MainActivity;
import com.norberex.duo.ui.walk.WalkFragment;

import app.walk.PermissionResultCallback;

public final class PermissionRequestListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public PermissionRequestListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = (MainActivity) fragment.requireActivity();
    // Clearing first keeps entries from an earlier request from carrying over into this one.
    activity.pendingPermissions.clear();
    java.util.ArrayList<String> notGranted = new java.util.ArrayList<>();

    if (activity.checkSelfPermission(Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED) {
      notGranted.add(Manifest.permission.BODY_SENSORS);
    }
    // The SDK check comes first, so on older releases the permission is never queried.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
      notGranted.add(Manifest.permission.ACTIVITY_RECOGNITION);
    }
    // The dialog is shown even when notGranted is empty.
    PermissionRequestDialog dialog = new PermissionRequestDialog(
        notGranted, new PermissionResultCallback(activity, notGranted));
    dialog.show(activity.getSupportFragmentManager(), "PermissionRequestDialog");
  }
}
