/*
 * Tests the heart icon. Taps on the titles list store ids in AppSession's favourite set and swap
 * the drawable. The favourites tab lists the marked stories by id, whatever the tap order, and its
 * own heart removes both row and mark. Tests run offline, so rows hold stories only and adapter
 * position equals list index.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.it.fruitbenefits.utils.AppSession;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The row must be laid out, since findViewHolderForAdapterPosition gives null for a row that
     * is not.
     */
    private static void tapHeart(MainActivity activity, int listId, int position) {
        TestApp.row(activity, listId, position).findViewById(R.id.iv_fav).performClick();
    }

    private static void selectTab(MainActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        TestApp.idle(1);
    }

    private static String title(MainActivity activity, int position) {
        View row = TestApp.row(activity, R.id.recycler_view_fav, position);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void heartsMarkStoriesThatTheFavouritesTabListsInIdOrder() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        // Taps at positions 5, 2, 0 (ids 6, 3, 1), the reverse of id order, so the favourites list
        // shows sorting rather than tap order.
        tapHeart(activity, R.id.recycler_view, 5);
        tapHeart(activity, R.id.recycler_view, 2);
        tapHeart(activity, R.id.recycler_view, 0);
        assertEquals(R.drawable.fav, TestApp.imageOf(TestApp.row(activity, R.id.recycler_view, 5), R.id.iv_fav));
        // A fresh AppSession reads the ids the taps wrote, stored as strings.
        Set<String> marks = new AppSession(activity).getFavIds();
        assertTrue(marks.contains("6") && marks.contains("3") && marks.contains("1"));

        selectTab(activity, 1);
        assertEquals(3, TestApp.itemCount(activity, R.id.recycler_view_fav));
        // The expected rows are ids 1, 3 and 6, i.e. TITLES 0, 2 and 5.
        assertEquals("सेब", title(activity, 0));
        assertEquals("संतरा", title(activity, 1));
        assertEquals("अनार", title(activity, 2));
        assertEquals(R.drawable.fav, TestApp.imageOf(TestApp.row(activity, R.id.recycler_view_fav, 0), R.id.iv_fav));

        // The favourites heart removes the row and the mark; the titles tab then shows it unmarked.
        tapHeart(activity, R.id.recycler_view_fav, 1);
        // Idling lets the removal settle before the rows are counted.
        TestApp.idle(1);
        assertEquals(2, TestApp.itemCount(activity, R.id.recycler_view_fav));
        // The row after the removed one moves up to position 1.
        assertEquals("अनार", title(activity, 1));
        assertFalse(new AppSession(activity).getFavIds().contains("3"));
        selectTab(activity, 0);
        // On the titles tab, position 2 (id 3) is now unmarked while position 0 (id 1) keeps its
        // mark.
        assertEquals(R.drawable.unfav, TestApp.imageOf(TestApp.row(activity, R.id.recycler_view, 2), R.id.iv_fav));
        assertEquals(R.drawable.fav, TestApp.imageOf(TestApp.row(activity, R.id.recycler_view, 0), R.id.iv_fav));
    }

    @Test
    public void aSecondTapInTheTitlesListUnmarks() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        AppSession session = new AppSession(activity);
        // App data is set before each tap and read back, showing a heart tap leaves that stored
        // value as it was.
        session.setAppData("app data");
        tapHeart(activity, R.id.recycler_view, 1);
        assertEquals("app data", session.getAppData());
        session.setAppData("app data");
        tapHeart(activity, R.id.recycler_view, 1);
        assertEquals("app data", session.getAppData());
        assertEquals(R.drawable.unfav, TestApp.imageOf(TestApp.row(activity, R.id.recycler_view, 1), R.id.iv_fav));
        // Two taps on the same row leave the favourite set empty, so the favourites tab has no
        // rows.
        assertTrue(new AppSession(activity).getFavIds().isEmpty());
        selectTab(activity, 1);
        assertEquals(0, TestApp.itemCount(activity, R.id.recycler_view_fav));
    }
}
