/*
 * Tests the Settings screen opened from a story's menu. It covers the font dialog's five choices,
 * the stored result and the label, and the Intents started by the rate, more-apps and share rows.
 * It also covers rate's fall-back to a web address when only a browser resolves it. openSettings
 * is shared with BackAndExitTest.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.it.fruitbenefits.utils.AppSessionFontSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Offline, so row 0 is the first story; Settings then sits over that story, which sits over
     * home.
     */
    static MainActivity openSettings() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        TestApp.openStory(activity, R.id.recycler_view, 0);
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        TestApp.idle(0);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the next started Intent recorded by Robolectric, or null if the click started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFontDialogStoresTheChoiceAndShowsItsLabel() {
        MainActivity activity = openSettings();
        assertTrue(TestApp.shown(activity) instanceof SettingItemFragement);
        assertEquals("वर्ज़न 1.0", text(activity, R.id.txt_version));
        // With nothing stored, the label shows the normal size, which is choice 2 in the dialog.
        assertEquals("( सामान्य )", text(activity, R.id.txt_current_font_size));

        activity.findViewById(R.id.liner_font).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, choices.getAdapter().getCount());
        // The dialog pre-checks the current choice, index 2 of 5.
        assertEquals(2, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        AppSessionFontSize stored = new AppSessionFontSize(activity);
        // Choice 1 stores size 18 and index 1, and the label changes at once without reopening
        // Settings.
        assertEquals(18f, stored.getFontSize(), 0f);
        assertEquals(1, stored.getCurrentChoice());
        assertEquals("(  छोटा  )", text(activity, R.id.txt_current_font_size));
    }

    @Test
    public void rateMoreAppsAndShareStartTheirIntents() {
        MainActivity activity = openSettings();
        Intent rate = click(activity, R.id.liner_rate);
        // With activity checks off, the first Intent tried is the market-scheme one with the
        // package id.
        assertEquals(Uri.parse("market://details?id=com.it.fruitbenefits"), rate.getData());
        Intent more = click(activity, R.id.liner_see_more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(activity.getString(R.string.more_app), more.getDataString());
        Intent chooser = click(activity, R.id.liner_friend);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is wrapped in a chooser and ends with the app link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.app_link)));
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        MainActivity activity = openSettings();
        // With checkActivities on, startActivity throws for an Intent nothing resolves, so the
        // market Intent is refused.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.it.fruitbenefits"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web Intent gets a resolving activity, so the click must fall back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), click(activity, R.id.liner_rate).getData());
    }
}
