/*
 * Robolectric tests of the main screen. Switching tabs shows one fragment and hides the others.
 * Back returns to the walk tab and then needs two presses within two seconds to exit. Each mine
 * row opens WebViewActivity with its own title and page URL.
 */
package com.norberex.duo.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norberex.duo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup drives create, start and resume; idling then runs posted work so the fragments are
        // in place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the looper, since a tab switch may post work.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        // The walk tab is the one shown at start.
        assertTrue(activity.walkFragment.isVisible());
        tap(R.id.tab_weather);
        assertTrue(activity.weatherFragment.isVisible());
        assertTrue(activity.walkFragment.isHidden());
        tap(R.id.tab_mine);
        assertTrue(activity.mineFragment.isVisible());
        assertTrue(activity.weatherFragment.isHidden());
        tap(R.id.tab_walk);
        assertTrue(activity.walkFragment.isVisible());
        assertTrue(activity.mineFragment.isHidden());
        // currentFragment must follow the last tap, here back to the weather fragment after the
        // mine and walk tabs.
        tap(R.id.tab_weather);
        assertSame(activity.weatherFragment, activity.currentFragment);
        assertTrue(activity.weatherFragment.isVisible());
    }

    @Test
    public void backReturnsToWalkThenAsksThenExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tap(R.id.tab_mine);
        // From a non-walk tab, Back is consumed and switches to the walk tab instead of starting
        // the exit steps.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.walkFragment.isVisible());
        assertTrue(activity.mineFragment.isHidden());

        // On the walk tab, the first press only shows the exit hint.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        // A second press more than 2 s later only asks again.
        activity.lastBackPressTime -= 2001;
        // Reset so the next assertion sees the toast from this press, not the earlier one.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This press comes within two seconds of the one before it, so the activity finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mineRowsOpenTheirAgreementPagesAndBackClosesThem() {
        String appName = activity.getString(R.string.app_name);
        tap(R.id.tab_mine);
        int[] rows = {R.id.user_agreement, R.id.privacy_policy, R.id.member_agreement};
        String[] titles = {"用户协议", "隐私政策", "会员协议"};
        // The first two pages carry the app name as a query parameter, while the member page is
        // matched by its path alone.
        String[] urls = {"yhxy.html?appName=" + appName + "&", "ysxy.html?appName=" + appName + "&", "/hyxy.html"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Each started intent is launched by hand, since Robolectric records started
            // activities but does not open them.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains(urls[i]));
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
        // A type outside the three rows loads the url extra exactly as given.
        Intent other = new Intent(activity, WebViewActivity.class).putExtra("type", 5).putExtra("url", "https://docs.example/a.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, other).setup().get();
        assertEquals("https://docs.example/a.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
