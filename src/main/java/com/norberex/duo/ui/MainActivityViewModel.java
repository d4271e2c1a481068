/*
 * Holds the selected tab index, starting at 0, which MainActivity observes to swap screens. It
 * also holds three binding commands, each wrapping a WalkAction, MineAction or WeatherAction that
 * is given this view model.
 */
package com.norberex.duo.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.walk.common.handler.MineAction;
import app.walk.common.handler.WalkAction;
import app.walk.common.handler.WeatherAction;
import app.mvvm.core.binding.command.BindingCommand;

public class MainActivityViewModel extends BaseViewModel {

    /**
     * Set to 0 so the walk screen shows first.
     */
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);
    public BindingCommand walkCommand = new BindingCommand(new WalkAction(this));
    public BindingCommand mineCommand = new BindingCommand(new MineAction(this));
    public BindingCommand weatherCommand = new BindingCommand(new WeatherAction(this));

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }
	



}
