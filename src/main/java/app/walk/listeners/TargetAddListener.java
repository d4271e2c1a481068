/*
 * Raises the fragment's daily step target by 100, saves it under "TargetStep", and refreshes the
 * step text, the target label and the progress bar.
 */
package app.walk.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norberex.duo.ui.walk.WalkFragment;

public final class TargetAddListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public TargetAddListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The target has no upper bound here.
    fragment.targetStep += 100;

    SharedPreferences sp_target = fragment.getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor_target = sp_target.edit();
    editor_target.putInt("TargetStep", fragment.targetStep);
    // Commit writes synchronously, so the new target is stored before the screen updates.
    editor_target.commit();

    fragment.binding.stepText.setText(fragment.currentStep + "/" + fragment.targetStep);
    fragment.binding.targetText.setText(String.valueOf(fragment.targetStep));
    if (fragment.targetStep > 0) {
      // Percentage by integer division, for example 2500 * 100 / 5000 gives 50. Steps above target
      // give more than 100, for example 12000 against 10000 gives 120.
      long stepRate = fragment.currentStep * 100 / fragment.targetStep;
      fragment.binding.stepProgress.setProgress((int) stepRate);
    } else {
      fragment.binding.stepProgress.setProgress(0);
    }
  }
}
