/*
 * Lowers today's water count by 100 with a floor of zero, shows it, saves "CurrentWater",
 * recomputes the fraction of waterGoal, and stamps "CurrentWaterDate" with today's date.
 */
package app.walk.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norberex.duo.ui.walk.WalkFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class WaterSubtractListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public WaterSubtractListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // A count of 1 to 99 becomes 0, for example 60 becomes 0, so the stored count never goes
    // negative.
    fragment.currentWater = (fragment.currentWater >= 100) ? fragment.currentWater - 100 : 0;

    fragment.binding.waterText.setText(String.valueOf(fragment.currentWater));

    SharedPreferences sp_water = fragment.getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor_water = sp_water.edit();
    editor_water.putInt("CurrentWater", fragment.currentWater);
    editor_water.commit();

    // Same ratio as in the add listener, for example 500 / 2000 gives 0.25. A zero count with a
    // zero goal gives NaN.
    float waterRate = (float) fragment.currentWater / (float) fragment.waterGoal;
    fragment.binding.waterProgress.setProgress(waterRate);

    // The date is stamped even when the count was already 0 and did not change.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String date = formatter.format(new Date());
    SharedPreferences.Editor editor_water_date = sp_water.edit();
    editor_water_date.putString("CurrentWaterDate", date);
    editor_water_date.commit();
  }
}
