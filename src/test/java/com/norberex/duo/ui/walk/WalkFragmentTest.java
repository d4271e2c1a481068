/*
 * Robolectric tests that press the walk fragment's buttons and check its text views, progress
 * bars, tips list and the values it stores in shared preferences. Each call to start() builds a
 * fresh MainActivity, so calling it again mid-test shows what the fragment reads back from
 * storage. prefs() lets a test seed that storage or inspect it.
 */
package com.norberex.duo.ui.walk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norberex.duo.databinding.FragmentWalkBinding;
import com.norberex.duo.ui.MainActivity;

import app.walking.tips.WalkTips;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkFragmentTest {

    /**
     * setup() takes the activity through its whole start-up. Idling the main looper then runs any
     * tasks queued during start-up, so walkFragment and its binding are ready to read.
     */
    private static WalkFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.walkFragment;
    }

    /**
     * Opens the preferences file the assertions read, which the tests expect to hold TargetStep,
     * CurrentWater and CurrentWaterDate.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    }

    @Test
    public void stepTargetMovesBy100IsKeptAndStopsAtZero() {
        WalkFragment fragment = start();
        FragmentWalkBinding binding = fragment.binding;
        // Robolectric starts each test with a fresh application and no saved TargetStep, so this
        // checks the default target.
        assertEquals("10000", binding.targetText.getText().toString());
        // Setting the count directly gives the step text and progress a known value: 5050 * 100 /
        // 10100 = 50.
        fragment.currentStep = 5050;
        binding.btnTargetAdd.performClick();
        assertEquals("10100", binding.targetText.getText().toString());
        assertEquals("5050/10100", binding.stepText.getText().toString());
        assertEquals(50, binding.stepProgress.getProgress());

        // A second start must still show 10100, which proves the add was saved and not just
        // displayed.
        binding = start().binding;
        assertEquals("10100", binding.targetText.getText().toString());
        binding.btnTargetSubtract.performClick();
        assertEquals("10000", binding.targetText.getText().toString());
        // Seeding a target of 50 means one subtract of 100 would reach -50, so the expected 0
        // shows the target stops at zero.
        prefs().edit().putInt("TargetStep", 50).commit();
        fragment = start();
        fragment.currentStep = 30;
        fragment.binding.btnTargetSubtract.performClick();
        assertEquals("0", fragment.binding.targetText.getText().toString());
        assertEquals("30/0", fragment.binding.stepText.getText().toString());
        // A zero target must still give progress 0 and must not throw.
        assertEquals(0, fragment.binding.stepProgress.getProgress());
        // The default of -1 separates a stored 0 from a missing key.
        assertEquals(0, prefs().getInt("TargetStep", -1));
    }

    @Test
    public void waterMovesBy100AndCountsForTodayOnly() {
        // The stored 700 carries a past date, so the fragment is expected to show 0 because the
        // count is not from today.
        prefs().edit().putInt("CurrentWater", 700).putString("CurrentWaterDate", "2000-01-01").commit();
        FragmentWalkBinding binding = start().binding;
        assertEquals("0", binding.waterText.getText().toString());
        binding.btnWaterSubtract.performClick();
        // Subtracting at 0 must not go negative.
        assertEquals("0", binding.waterText.getText().toString());
        binding.btnWaterAdd.performClick();
        binding.btnWaterAdd.performClick();
        assertEquals("200", binding.waterText.getText().toString());
        assertEquals(10, binding.waterProgress.getProgress());
        // The date must be saved as today's yyyy-MM-dd. The empty default makes a missing key fail
        // this check.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs().getString("CurrentWaterDate", ""));

        // Restarting on the same day must read the 200 back instead of resetting it.
        binding = start().binding;
        assertEquals("200", binding.waterText.getText().toString());
        assertEquals(10, binding.waterProgress.getProgress());
    }

    @Test
    public void moreAppendsTheOtherTipsAndHidesItself() {
        WalkFragment fragment = start();
        // Only the first two tips show before "more" is pressed.
        assertEquals(2, fragment.knowledgeAdapter.getItemCount());
        fragment.binding.moreKnowledgeView.performClick();
        assertEquals(WalkTips.tipTitles.length, fragment.knowledgeAdapter.getItemCount());
        // Index 2 is the first appended tip, so this checks the order of the list and that each
        // title is paired with its body.
        assertEquals(WalkTips.tipTitles[2], fragment.knowledgeList.get(2).getTitle());
        assertEquals(WalkTips.tipBodies[2], fragment.knowledgeList.get(2).getContent());
        assertEquals(View.GONE, fragment.binding.moreKnowledgeView.getVisibility());
    }
}
