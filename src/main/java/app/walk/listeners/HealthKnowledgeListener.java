/*
 * On click, hides the "more" view, appends the remaining walking tips to the fragment's knowledge
 * list, and refreshes the list adapter.
 */
package app.walk.listeners;

import android.view.View;

import com.norberex.duo.bean.HealthKnowledgeBean;
import com.norberex.duo.ui.walk.WalkFragment;

import app.walking.tips.WalkTips;

public final class HealthKnowledgeListener implements View.OnClickListener {
  public final WalkFragment fragment;

  public HealthKnowledgeListener(WalkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.binding.moreKnowledgeView.setVisibility(View.GONE);

    // Starting at index 2 skips the first two title/body pairs, and tipBodies must be at least as
    // long as tipTitles.
    for (int i = 2; i < WalkTips.tipTitles.length; i++) {
      HealthKnowledgeBean knowledge = new HealthKnowledgeBean();
      knowledge.setTitle(WalkTips.tipTitles[i]);
      knowledge.setContent(WalkTips.tipBodies[i]);
      fragment.knowledgeList.add(knowledge);
    }

    // When the adapter is null, the list still grows but nothing is redrawn.
    if (fragment.knowledgeAdapter != null) fragment.knowledgeAdapter.notifyDataSetChanged();
  }
}
