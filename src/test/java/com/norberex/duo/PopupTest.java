/*
 * Robolectric tests of when the popup appears for a non-member and what tapping it does. Each test
 * starts MainActivity and drains the main looper so the first popup is up, then finds popups
 * through ShadowDialog's latest dialog. assertNotSame proves that a second, newly built popup
 * appeared, not that the first one is still open.
 */
package com.norberex.duo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norberex.duo.bean.EB_ClickEvent;
import com.norberex.duo.ui.MainActivity;
import com.norberex.duo.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains posted work so a popup shown after setup is already up.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The popup shown last, checked to be showing and then closed. */
    private static Dialog closeShownPopup() {
        // If no dialog was ever shown, this is null and the next line fails with a
        // NullPointerException rather than an assertion.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.dismiss();
        return popup;
    }

    @Test
    public void nonMemberSeesPopupAtStartAndAfterTabChange() {
        MainActivity activity = start().get();
        // The first popup is closed before the tab tap, so the later check can tell a new popup
        // from the old one.
        Dialog first = closeShownPopup();
        activity.findViewById(R.id.tab_weather).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotSame(first, closeShownPopup());
    }

    @Test
    public void memberSeesNoPopup() {
        // Set before the activity starts; Robolectric gives each test a fresh application, so
        // other tests still see "0".
        MyApplication.getInstance().memberStatus = "1";
        MainActivity activity = start().get();
        activity.findViewById(R.id.tab_weather).performClick();
        shadowOf(getMainLooper()).idle();
        // No dialog at all, neither at start nor after the tab change.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void comingBackToTheFrontShowsPopup() {
        ActivityController<MainActivity> controller = start();
        Dialog first = closeShownPopup();
        // Stopping the only activity leaves MyApplication marking the app as in the background, so
        // the restart posts EB_BackToFront.
        controller.pause().stop();
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
        assertNotSame(first, closeShownPopup());
    }

    @Test
    public void tappingPopupOpensMemberAgreement() {
        MainActivity activity = start().get();
        // A click event without clickFromAd must open nothing, so the page checked below can only
        // come from the popup's own tap.
        EB_ClickEvent notFromAd = new EB_ClickEvent();
        notFromAd.clickEvent = true;
        EventBus.getDefault().post(notFromAd);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Dialog popup = ShadowDialog.getLatestDialog();
        // The body TextView is found by its text's opening characters, since the dialog gives it
        // no id.
        findText(popup.getWindow().getDecorView(), "广告位").performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Type 3 is the one MineFragment gives the member agreement row.
        assertEquals(3, page.getIntExtra("type", -1));
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix; null when there
     * is none.
     */
    private static View findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
