/*
 * Adds 100 to today's water count, saves it as "CurrentWater", shows it, sets water progress as a
 * fraction of waterGoal, and stamps "CurrentWaterDate" with today's date.
 */
package app.walk.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norberex.duo.ui.walk.WalkFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class WaterAddListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public WaterAddListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.currentWater += 100;

    SharedPreferences sp_water = fragment.getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor_water = sp_water.edit();
    editor_water.putInt("CurrentWater", fragment.currentWater);
    editor_water.commit();

    fragment.binding.waterText.setText(String.valueOf(fragment.currentWater));
    // Float division gives a 0-to-1 fraction, for example 1500 / 2000 gives 0.75. A waterGoal of
    // zero gives Infinity instead of throwing.
    float waterRate = (float) fragment.currentWater / (float) fragment.waterGoal;
    fragment.binding.waterProgress.setProgress(waterRate);

    // The date uses the device's default time zone, for example a value shaped like 2000-01-31.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String date = formatter.format(new Date());
    // A separate editor and commit means each click makes two synchronous writes.
    SharedPreferences.Editor editor_water_date = sp_water.edit();
    editor_water_date.putString("CurrentWaterDate", date);
    editor_water_date.commit();
  }
}
