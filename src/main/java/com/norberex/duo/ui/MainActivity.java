/*
 * Hosts three tab screens in one container, switching among them by hiding and showing fragments
 * whenever the view model's tab index changes. It also works out today's steps from the step
 * sensors. A daily baseline and its date are kept in shared preferences, and the result is pushed
 * into the walk screen's views at most once per second. Permissions stacked in pendingPermissions
 * are requested one at a time with request code 200, and the walk screen's registerStepSensors is
 * called once the stack is empty. EventBus events, registered in initialize and unregistered in
 * onDestroy, open the member agreement page or show a popup.
 */
package com.norberex.duo.ui;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.norberex.duo.MyApplication;
import com.norberex.duo.R;
import com.norberex.duo.bean.EB_BackToFront;
import com.norberex.duo.bean.EB_ClickEvent;
import com.norberex.duo.databinding.ActivityMainBinding;
import com.norberex.duo.ui.mine.MineFragment;
import com.norberex.duo.ui.walk.WalkFragment;
import com.svkj.basemvvm.base.BaseActivity;
import com.svkj.basemvvm.base.MvvmActivity;
import com.svkj.weatherlib.SVWeatherFragmentBlue;

import app.util.JsonUtils;
import app.walk.common.util.PopupHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {

    /**
     * Unregistered in onDestroy, but only when sensorManager is non-null.
     */
    public StepListener stepListener;
    public SensorManager sensorManager;
    /**
     * Matches the view model's initial tab value of 0, so the walk screen is the first one shown.
     */
    public static final int WALK_TAB = 0;
    /**
     * Popped one entry per request, so the entry pushed last is requested first.
     */
    public Stack<String> pendingPermissions = new Stack<>();
    /**
     * Starts at zero, so the first back press on the walk tab is always more than 2000 ms after it
     * and only shows the exit toast.
     */
    public long lastBackPressTime = 0;
    public FragmentManager fragmentManager;
    /**
     * Stays null until the first tab value arrives, and that case takes a plain add instead of
     * hide and show.
     */
    public Fragment currentFragment = null;
    /**
     * Each tab fragment is created on first selection and then reused, so switching back shows the
     * same instance. The step listener and the permission chain also read walkFragment.
     */
    public WalkFragment walkFragment;
    public SVWeatherFragmentBlue weatherFragment;
    public MineFragment mineFragment;

    @Override
    public void initOthers() {

    }


    @Override
    public void initialize() {
        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();

        // The LiveData already holds 0, so this observer receives it once the activity is started,
        // and that adds the walk screen.
        getViewModel().tabIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                Fragment destFragment = null;
                switch (position) {
                    case WALK_TAB:
                        if (walkFragment == null) {
                            walkFragment = new WalkFragment();
                        }
                        destFragment = walkFragment;
                        break;
                    case 1:
                        if (weatherFragment == null) {
                            weatherFragment = new SVWeatherFragmentBlue();
                        }
                        destFragment = weatherFragment;
                        break;
                    case 2:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                        }
                        destFragment = mineFragment;
                        break;
                }

                // Selecting the tab already shown changes no fragments, but the member popup below
                // still appears.
                if (currentFragment != null && currentFragment != destFragment) {
                    FragmentTransaction transaction =
                            fragmentManager.beginTransaction();

                    // Fragments are hidden rather than removed, so a fragment added earlier is
                    // only shown again. A new one is added with its class's simple name as tag.
                    if (destFragment.isAdded()) {
                        // 显示目标Fragment并隐藏当前Fragment
                        transaction.hide(currentFragment)
                                .show(destFragment)
                                .commitAllowingStateLoss();
                    } else {
                        // 添加新Fragment并隐藏当前Fragment
                        transaction.hide(currentFragment)
                                .add(R.id.frame_layout, destFragment, destFragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    }
                    currentFragment = destFragment;
                } else if (currentFragment == null) {
                    // 首次进入，添加Fragment
                    fragmentManager.beginTransaction()
                            .add(R.id.frame_layout, destFragment, destFragment.getClass().getSimpleName())
                            .commit();
                    // The first fragment is committed with commit(), while later switches use
                    // commitAllowingStateLoss().
                    currentFragment = destFragment;
                }
                // 非会员时显示Popup
                if (!"1".equals(MyApplication.getInstance().getMemberStatus())) {
                    // The popup shows after every tab change whenever the member status is
                    // anything but "1", including null, since equals is called on the literal.
                    PopupHelper helper = new PopupHelper(MainActivity.this);
                    helper.show();
                }

            }
        });


        // Writes "agree" as true on every initialize, committing synchronously.
        SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("agree", true);
        edit.commit();
    }

    /**
     * 上次刷新步数显示的时间
     */
    public long lastUpdateTime = 0;
    /**
     * stepDetections counts detector events. stepCounter holds the latest cumulative counter
     * reading, which the baseline logic uses even for detector events.
     */
    public int stepDetections = 0, stepCounter = 0;

    @Override
    public void onDestroy() {
        // The bus is released before super.onDestroy so no event reaches the finished activity.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null) sensorManager.unregisterListener(stepListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ClickEvent event) {
        // Events with clickEvent false are ignored, and only clicks marked as coming from an ad
        // open the agreement page.
        if (!event.clickEvent) {
            return;
        }
        if (event.clickFromAd) {
            handleAdClick();
        }
    }


    /**
     * Today's steps are the cumulative counter minus a baseline saved on the first reading of the
     * day, or on a reading below it once the counter restarts after a reboot. For example, a
     * baseline of 5000 and a later reading of 5230 show 230.
     */
    public class StepListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            System.out.println("@@@:" + event.sensor.getType() + "--" + Sensor.TYPE_STEP_DETECTOR + "--" + Sensor.TYPE_STEP_COUNTER);
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // The step detector reports 1.0 for each step it detects, so only that value is
                // counted.
                if (event.values[0] == 1L) {
                    stepDetections++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The step counter reports a cumulative float since boot, which is truncated to
                // int here.
                stepCounter = (int) event.values[0];
            }
            SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA",
                    MODE_PRIVATE);
            // A default of 0 means no baseline has been saved yet.
            long oldCount = preferences.getLong("StepCount", 0);

            String stepTime = preferences.getString("StepTime", "");

            // Stays 0 whenever the baseline is reset on this reading.
            long step = 0L;

            // 新的一天、尚无记录或重启后计数器小于起点时，以当前计数器值作为当日起点
            if (oldCount == 0 || (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER && stepCounter < oldCount)
                    || !new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(stepTime)) {
                // After a reset the display shows 0. Example: a new day at counter 8000 saves
                // 8000, and the next reading of 8040 shows 40. If no counter reading has arrived
                // yet, 0 is saved, so the reset repeats on every event until one does.
                oldCount = stepCounter;
                // Count and date are written by two separate synchronous commits.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("StepCount", oldCount);
                edit.commit();

                SharedPreferences.Editor editPre = preferences.edit();
                editPre.putString("StepTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                editPre.commit();
            } else {
                if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(stepTime)) {
                    // Detector events reuse the last counter value, so they recompute the same
                    // figure as the previous counter event.
                    step = stepCounter - oldCount;
                }
            }
            Log.d(BaseActivity.TAG, "onSensorChanged: mStepCounter" + stepCounter + " oldCount:" + oldCount + " stepTime：" + stepTime + "step" + step);
            if (walkFragment != null) {
                // Throttles display updates to one per 1000 ms. Readings in between still update
                // the baseline, but they don't change the views.
                if (lastUpdateTime == 0 || (new Date().getTime() - lastUpdateTime) >= 1 * 1000) {
                    lastUpdateTime = new Date().getTime();
                    walkFragment.currentStep = step;
                    walkFragment.binding.stepText.setText(step + "/" + walkFragment.targetStep);
                    int targetStep = walkFragment.targetStep;
                    if (targetStep > 0) {
                        // Percent of target computed in long arithmetic. Example: 230 steps
                        // against a target of 1000 gives 23000 / 1000 = 23, and 1500 steps gives
                        // 150.
                        walkFragment.binding.stepProgress.setProgress((int) (step * 100L / targetStep));
                    } else {
                        // A zero or negative target shows no progress and avoids dividing by zero.
                        walkFragment.binding.stepProgress.setProgress(0);
                    }
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // On any other tab, back returns to the walk tab and consumes the key.
            if (currentFragment != walkFragment) {
                getViewModel().tabIndex.setValue(WALK_TAB);
                return true;
            }

            // The first press stores its time and shows a toast, and a second press within 2000 ms
            // finishes. Example: presses at t and t+1500 exit, while presses at t and t+2500 only
            // toast twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                lastBackPressTime = System.currentTimeMillis();
                // 显示Toast提示
                JsonUtils.showToast(MainActivity.this, "再点一次退出应用");
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 matches the requests made in requestNextPermission. An empty result array
        // continues the chain like a grant, while a denial shows a toast and leaves the remaining
        // entries on the stack.
        if (requestCode == 200) {
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestNextPermission();
            } else {
                JsonUtils.showToast(MainActivity.this, "获取权限失败,请允许权限后再试");
            }
        }
    }

    public final void requestNextPermission() {
        // An empty stack means every queued request has been answered.
        if (pendingPermissions.size() == 0) {
            if (walkFragment != null) {
                walkFragment.registerStepSensors();
            }
            return;
        }
        // Any other entry, or ACTIVITY_RECOGNITION before Android 10 (Q), is popped without a
        // request, so no callback follows to continue the chain.
        String permission = pendingPermissions.pop();
        if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.BODY_SENSORS}, 200);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permission.equals(Manifest.permission.ACTIVITY_RECOGNITION)) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 200);
        }
    }

    /**
     * Opens the member agreement page: membership is what takes the popup away.
     */
    public void handleAdClick() {
        // Type 3 selects the member agreement case in WebViewActivity.onCreate.
        WebViewActivity.start(this, 3);
    }

    @Override
    public MainActivityViewModel getViewModel() {
        return obtainViewModel(MainActivityViewModel.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront frontEntity) {
        // Only launcherType 1 shows the popup, and unlike a tab change it ignores member status.
        if (frontEntity.launcherType == 1) {
            PopupHelper helper = new PopupHelper(this);
            helper.show();
        }
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
