/*
 * Tests opening a story. Online, a row tap shows a ProgressDialog and the story replaces home only
 * after a second; offline it opens at once. A story opened from favourites shows no arrows, and
 * the font size chosen in Settings sets the WebView text size. webText reads the HTML last loaded
 * into the story WebView and is shared with other tests.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadStoryTest {

    static String webText(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        // Reads the data of the last loadDataWithBaseURL call as Robolectric recorded it, so only
        // text loaded that way is seen.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void onlineTheStoryOpensOnceTheInterstitialFails() {
        MainActivity activity = TestApp.launchHome();
        // Online, row 3 is the third story, because an ad row sits at 0.
        TestApp.row(activity, R.id.recycler_view, 3).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof ProgressDialog && loader.isShowing());
        // Until the clock moves, the loader shows and home is still the shown fragment.
        assertTrue(TestApp.shown(activity) instanceof HomeFragment);

        TestApp.idle(1);
        assertFalse(loader.isShowing());
        assertTrue(TestApp.shown(activity) instanceof StoryFragment1);
        assertTrue(webText(activity).contains("रोग प्रतिरोधक क्षमता"));
        AppBarLayout appBar = activity.findViewById(R.id.app_bar);
        // Collapsing the app bar without animation makes the collapsing toolbar carry the story
        // title, checked after idling.
        appBar.setExpanded(false, false);
        TestApp.idle(1);
        assertEquals("संतरा", ((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle().toString());
    }

    @Test
    public void offlineTheStoryOpensAtOnce() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        // Offline, row 1 is the second story, with no ad row before it.
        TestApp.row(activity, R.id.recycler_view, 1).performClick();
        TestApp.idle(0);
        assertTrue(TestApp.shown(activity) instanceof StoryFragment1);
        assertTrue(webText(activity).contains("पोटैशियम"));
    }

    @Test
    public void aStoryFromTheFavouritesHidesBothArrows() {
        MainActivity activity = TestApp.launchHome();
        // Online, row 6 is the fifth story: ad rows sit at 0 and 5.
        TestApp.row(activity, R.id.recycler_view, 6).findViewById(R.id.iv_fav).performClick();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        TestApp.idle(1);
        TestApp.openStory(activity, R.id.recycler_view_fav, 0);
        assertTrue(webText(activity).contains("मधुमेह"));
        // Unlike the titles list, the favourites list gives the story no arrows at all.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_pre).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void theFontSizeChosenInTheSettingsSetsTheTextSize() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        TestApp.openStory(activity, R.id.recycler_view, 0);
        WebView webView = activity.findViewById(R.id.webview);
        // With no stored choice the text size is NORMAL.
        assertEquals(WebSettings.TextSize.NORMAL, webView.getSettings().getTextSize());
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        TestApp.idle(0);
        activity.findViewById(R.id.liner_font).performClick();
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 4 is the last of five choices; after going back, the WebView is found again and
        // checked for LARGEST.
        choices.performItemClick(choices.getAdapter().getView(4, null, choices), 4, 4);
        activity.onBackPressed();
        TestApp.idle(0);
        webView = activity.findViewById(R.id.webview);
        assertEquals(WebSettings.TextSize.LARGEST, webView.getSettings().getTextSize());
    }
}
