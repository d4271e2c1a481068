/*
 * Holds the three tab views of the main layout, found once by id, and wires their clicks when the
 * view model variable arrives. Taps do nothing until setVariable receives the
 * MainActivityViewModel, because the click listeners are installed only there.
 */
package com.norberex.duo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norberex.duo.R;
import com.norberex.duo.ui.MainActivityViewModel;

import app.mvvm.core.binding.command.BindingCommand;

/**
 * Binding of activity_main, written as the data binding generator shapes it: variable 7 is the
 * MainActivityViewModel, whose commands the tabs run.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final TextView tabWalk;
    public final TextView tabWeather;
    public final TextView tabMine;

    private ActivityMainBinding(View root) {
        super(root);
        tabWalk = root.findViewById(R.id.tab_walk);
        tabWeather = root.findViewById(R.id.tab_weather);
        tabMine = root.findViewById(R.id.tab_mine);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is reported as not handled, and the views are left untouched.
        if (variableId != 7) {
            return false;
        }
        // The cast expects variable 7 to be a MainActivityViewModel; a null would fail on the
        // first command field read below.
        MainActivityViewModel viewModel = (MainActivityViewModel) variable;
        runOnClick(tabWalk, viewModel.walkCommand);
        runOnClick(tabWeather, viewModel.weatherCommand);
        runOnClick(tabMine, viewModel.mineCommand);
        return true;
    }

    /**
     * Each listener keeps the command it was given. A command field replaced later takes effect
     * only after setVariable is called again.
     */
    private static void runOnClick(View view, final BindingCommand command) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command.execute();
            }
        });
    }
}
