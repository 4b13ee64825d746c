/*
 * Checks the titles list. Online, ad rows are interleaved and shift each story down. Offline, row
 * i holds story i of TITLES and no ad.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitlesTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineAnAdRowStandsEveryFiveEntries() {
        MainActivity activity = TestApp.launchHome();
        // Six stories get ad rows at 0 and 5: eight rows in all.
        assertEquals(8, TestApp.itemCount(activity, R.id.recycler_view));
        assertNotNull(TestApp.row(activity, R.id.recycler_view, 0).findViewById(R.id.adView));
        assertNotNull(TestApp.row(activity, R.id.recycler_view, 5).findViewById(R.id.adView));
        // Position 1 is the first story, with its detail line and an unmarked heart.
        View first = TestApp.row(activity, R.id.recycler_view, 1);
        assertEquals("सेब", text(first, R.id.tv_title));
        assertEquals("रोज़ एक सेब, डॉक्टर से दूर रखे", text(first, R.id.tv_detail));
        assertEquals(R.drawable.unfav, TestApp.imageOf(first, R.id.iv_fav));
        // Position 6 is the fifth story, pushed down by the ad rows at 0 and 5.
        assertEquals("अमरूद", text(TestApp.row(activity, R.id.recycler_view, 6), R.id.tv_title));
    }

    @Test
    public void offlineTheListHoldsTheStoriesAlone() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        assertEquals(6, TestApp.itemCount(activity, R.id.recycler_view));
        for (int i = 0; i < 6; i++) {
            View row = TestApp.row(activity, R.id.recycler_view, i);
            // No adView inside any story row shows that no ad was placed in the offline list.
            assertNull(row.findViewById(R.id.adView));
            assertEquals(TestApp.TITLES[i], text(row, R.id.tv_title));
        }
    }
}
