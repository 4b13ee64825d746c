/*
 * Checks the share Intents. The story menu's share sends the story title, the first fifth of the
 * story's plain text with four dots, and the store link. The static shareApp helpers of
 * StoryFragment1 and SettingItemFragement both send one fixed download line.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.it.fruitbenefits";

    @Test
    public void theShareItemSendsTheTitleTheFirstFifthAndTheAppLink() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        TestApp.openStory(activity, R.id.recycler_view, 2);
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The expected text is the WebView HTML made plain by Html.fromHtml and cut at length / 5;
        // for 500 characters, the first 100 are kept.
        String plain = String.valueOf(Html.fromHtml(ReadStoryTest.webText(activity)));
        String fifth = plain.substring(0, plain.length() / 5);
        // Title, newline, the fifth and four dots start the text; the store link ends it.
        assertTrue(text.startsWith("संतरा\n" + fifth + "...."));
        assertTrue(text.endsWith(STORE_LINK));
    }

    @Test
    public void shareAppSendsTheStoreLinkWithThePackageName() {
        MainActivity activity = TestApp.launchHome();
        StoryFragment1.shareApp(activity);
        Intent fromStory = shadowOf(activity).getNextStartedActivity();
        SettingItemFragement.shareApp(activity);
        Intent fromSettings = shadowOf(activity).getNextStartedActivity();
        // Both helpers are held to the same text, so a change to only one fails here.
        for (Intent sent : new Intent[]{fromStory, fromSettings}) {
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("Download The App : " + STORE_LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
