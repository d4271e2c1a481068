/*
 * Shows a dialog whose body text, when tapped, posts an EB_ClickEvent flagged as coming from the
 * ad on the default EventBus and closes the dialog, while its button only closes it. PopupTest
 * shows MainActivity answering that event by opening the member agreement page.
 */
package app.walk.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norberex.duo.bean.EB_ClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for the ad network's non-member popup, which is not part of this build: a plain dialog
 * that says what it is. Tapping its body posts the ad click, its button closes it.
 */
public class PopupHelper {
  public final Activity activity;

  public PopupHelper(Activity activity) {
    this.activity = activity;
  }

  public void show() {
    TextView body = new TextView(activity);
    body.setText("广告位（广告服务不在此构建中），开通会员后不再显示");
    body.setPadding(48, 48, 48, 48);
    final AlertDialog dialog = new AlertDialog.Builder(activity)
        .setView(body)
        .setNegativeButton("关闭", null)
        .show();
    // Set after show so the listener can capture the built dialog and dismiss it once the event is
    // posted.
    body.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EB_ClickEvent event = new EB_ClickEvent();
        event.clickEvent = true;
        event.clickFromAd = true;
        EventBus.getDefault().post(event);
        dialog.dismiss();
      }
    });
  }
}
