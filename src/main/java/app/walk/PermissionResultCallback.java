/*
 * Bridges the confirm button of PermissionRequestDialog to MainActivity. StepCountingTest shows
 * the activity then asking the queued permissions one request at a time.
 */
package app.walk;

import com.norberex.duo.ui.MainActivity;

import java.util.ArrayList;

/** On the user's consent, has MainActivity ask for each listed permission in turn. */
public final class PermissionResultCallback {
  public final MainActivity activity;
  public final ArrayList<String> permissions;

  public PermissionResultCallback(MainActivity activity, ArrayList<String> permissions) {
    this.activity = activity;
    this.permissions = permissions;
  }

  public final void onConfirm() {
    activity.pendingPermissions.addAll(permissions);
    activity.requestNextPermission();
  }
}
