package com.norberex.duo.ui.walk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

/**
 * This holds no state and gives WalkFragment a BaseViewModel built from the Application.
 */
public class WalkFragmentViewModel extends BaseViewModel {

    /**
     * 初始化控制层对象
     */
    public WalkFragmentViewModel(@NonNull Application application) {
        super(application);
    }
}
