/*
 * Checks DataBaseHelper's queries against the app's bundled database: getAllTitles, getFavData,
 * getTestData and getStory by id. It also covers the first-run createDataBase path without a
 * launched activity, and what an id with no row gives back.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;

import com.it.fruitbenefits.dao.DataBaseHelper;
import com.it.fruitbenefits.dto.Category;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void theCallsReadTheDecryptedAsset() throws Exception {
        // launchHome lets the splash prepare the database before this helper opens it.
        MainActivity activity = TestApp.launchHome();
        DataBaseHelper dbh = new DataBaseHelper(activity);
        dbh.openDataBase();
        List<Category> all = dbh.getAllTitles();
        // Ids are the strings 1 to 6 in list order, matching TestApp.TITLES index by index.
        assertEquals(6, all.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(i + 1), all.get(i).getId());
            assertEquals(TestApp.TITLES[i], all.get(i).getTitle());
        }
        assertEquals("खून बढ़ाने वाला फल", all.get(5).getStoryTitle());

        // getFavData takes the numeric id; id 4 is the fourth title.
        Cursor fav = dbh.getFavData(4);
        assertTrue(fav.moveToNext());
        assertEquals("अंगूर", fav.getString(fav.getColumnIndex("title")));
        Cursor test = dbh.getTestData(2);
        assertTrue(test.moveToNext());
        // getTestData(2) and getAllTitles agree on the story of id 2, found at list index 1;
        // getStory(3) likewise matches index 2.
        assertEquals(all.get(1).getStory(), test.getString(test.getColumnIndex("story")));
        assertEquals(all.get(2).getStory(), dbh.getStory(3));
    }

    @Test
    public void onTheFirstRunTheHelperThatDecryptsReadsTheNewFile() throws Exception {
        // Only the application context is used, so nothing but this createDataBase call prepares
        // the file before the queries.
        DataBaseHelper dbh = new DataBaseHelper(RuntimeEnvironment.getApplication());
        dbh.createDataBase();
        assertTrue(dbh.getStory(1).length() > 0);
        assertEquals(1, dbh.getTestData(2).getCount());
    }

    @Test
    public void anUnknownIdHasNoRow() throws Exception {
        MainActivity activity = TestApp.launchHome();
        DataBaseHelper dbh = new DataBaseHelper(activity);
        dbh.openDataBase();
        // getFavData gives an empty cursor for an unknown id, while getStory throws instead of
        // returning.
        assertEquals(0, dbh.getFavData(99).getCount());
        try {
            dbh.getStory(99);
            throw new AssertionError("getStory of an unknown id returned");
        } catch (CursorIndexOutOfBoundsException expected) {
            // getStory's comment: with no match, getString throws.
        }
    }
}
