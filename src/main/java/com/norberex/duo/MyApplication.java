/*
 * Keeps the one Application instance for static access and exposes the membership status that
 * PopupTest sets to "1" to suppress the popup. It counts started activities through its own
 * lifecycle callbacks, and posts EB_BackToFront with launcherType 1 when the count leaves zero
 * after a real trip to the background.
 */
package com.norberex.duo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norberex.duo.bean.EB_BackToFront;

import org.greenrobot.eventbus.EventBus;

/**
 * The app. Posts EB_BackToFront when the app comes back to the front: its first activity started
 * again after all had stopped.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApplication instance;

    /**
     * Stand-in for the maker's account and billing service, which is not part of this build: every
     * user is a non-member ("1" is a member).
     */
    String memberStatus = "0";

    /**
     * Activities between onStart and onStop; 0 means none is visible.
     */
    private int startedActivities = 0;
    /**
     * Set only by a stop that leaves no started activity, and cleared by the next start.
     */
    private boolean inBackground = false;

    public static MyApplication getInstance() {
        return instance;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the start that takes the count from 0 to 1
        // can post, and only when the last stop marked the app as in the background.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            EB_BackToFront event = new EB_BackToFront();
            event.launcherType = 1;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A rotation stops and restarts the activity with the count passing 0. Excluding
        // configuration changes keeps a rotation from counting as a return to the front.
        inBackground = --startedActivities == 0 && !activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
