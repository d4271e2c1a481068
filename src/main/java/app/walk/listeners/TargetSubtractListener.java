/*
 * Lowers the step target by 100 with a floor of zero, updates the labels, saves "TargetStep", and
 * recomputes progress. The labels are set before the save, unlike the add listener, but the stored
 * and shown values are the same.
 */
package app.walk.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norberex.duo.ui.walk.WalkFragment;

public final class TargetSubtractListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public TargetSubtractListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // A target of 1 to 99 drops to 0 instead of going negative, for example 50 becomes 0. A
    // negative target is also reset to 0.
    if (fragment.targetStep >= 100) {
      fragment.targetStep -= 100;
    } else {
      fragment.targetStep = 0;
    }
    fragment.binding.stepText.setText(fragment.currentStep + "/" + fragment.targetStep);
    fragment.binding.targetText.setText(String.valueOf(fragment.targetStep));

    SharedPreferences sp_target = fragment.getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor_target = sp_target.edit();
    editor_target.putInt("TargetStep", fragment.targetStep);
    editor_target.commit();

    // When the target is zero the division is skipped, because it would throw, and progress is
    // shown as 0.
    if (fragment.targetStep > 0) {
      // currentStep is a long, so multiplying by 100 does not overflow int. Integer division
      // truncates: 4500 * 100 / 6000 gives 75.
      long stepRate = fragment.currentStep * 100 / fragment.targetStep;
      fragment.binding.stepProgress.setProgress((int) stepRate);
    } else {
      fragment.binding.stepProgress.setProgress(0);
    }
  }
}
