/*
 * Holds the walk tab's views, each found once by id from the inflated root: the step permission
 * notice, step text and bar, the daily target and water controls, the water ratio bar, and the
 * health tips list. setVariable accepts id 10 and reports it as handled without tying it to any
 * view, so the fragment drives these views itself. StepCountingTest reads stepText and
 * stepProgress and taps layoutStepPermission through this object.
 */
package com.norberex.duo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.duo.R;
import com.norberex.duo.view.WaterProgressView;

/**
 * Binding of fragment_walk, written as the data binding generator shapes it. Variable 10 is the
 * walk view model, which the layout binds to no view.
 */
public class FragmentWalkBinding extends ViewDataBinding {
    public final TextView layoutStepPermission;
    public final TextView stepText;
    public final ProgressBar stepProgress;
    public final Button btnTargetSubtract;
    public final TextView targetText;
    public final Button btnTargetAdd;
    public final Button btnWaterSubtract;
    public final TextView waterText;
    public final WaterProgressView waterProgress;
    public final Button btnWaterAdd;
    public final RecyclerView rvHealthKnowledge;
    public final Button moreKnowledgeView;

    private FragmentWalkBinding(View root) {
        super(root);
        // findViewById returns null for an id missing from the layout, so every id here must exist
        // in fragment_walk, or the field stays null.
        layoutStepPermission = root.findViewById(R.id.layout_step_permission);
        stepText = root.findViewById(R.id.step_text);
        stepProgress = root.findViewById(R.id.step_progress);
        btnTargetSubtract = root.findViewById(R.id.btn_target_subtract);
        targetText = root.findViewById(R.id.target_text);
        btnTargetAdd = root.findViewById(R.id.btn_target_add);
        btnWaterSubtract = root.findViewById(R.id.btn_water_subtract);
        waterText = root.findViewById(R.id.water_text);
        waterProgress = root.findViewById(R.id.water_progress);
        btnWaterAdd = root.findViewById(R.id.btn_water_add);
        rvHealthKnowledge = root.findViewById(R.id.rv_health_knowledge);
        moreKnowledgeView = root.findViewById(R.id.more_knowledge_view);
    }

    public static FragmentWalkBinding bind(View root) {
        return new FragmentWalkBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for 10; any other id returns false, telling the caller the variable was not
        // used.
        return variableId == 10;
    }
}
