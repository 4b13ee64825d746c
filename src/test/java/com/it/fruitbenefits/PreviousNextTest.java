/*
 * Tests the previous and next arrows on a story. They step through the stories in list order and
 * hide at either end, and vertical scrolling hides or shows them. Each test runs offline, so list
 * position 0 is the first story.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviousNextTest {

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theArrowsStepThroughTheStoriesInListOrder() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        TestApp.openStory(activity, R.id.recycler_view, 0);
        // On the first story, back is hidden and forward is shown.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_pre));
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_next));

        activity.findViewById(R.id.iv_next).performClick();
        assertTrue(ReadStoryTest.webText(activity).contains("पोटैशियम"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_pre));
        // One step already reached the second story; four more reach the sixth and last.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.iv_next).performClick();
        }
        assertTrue(ReadStoryTest.webText(activity).contains("हीमोग्लोबिन"));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_next));
        // A tap that still reaches the forward arrow on the last story keeps that story.
        activity.findViewById(R.id.iv_next).performClick();
        assertTrue(ReadStoryTest.webText(activity).contains("हीमोग्लोबिन"));

        // Back from the last story opens the fifth and shows forward again.
        activity.findViewById(R.id.iv_pre).performClick();
        assertTrue(ReadStoryTest.webText(activity).contains("मधुमेह"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_next));
    }

    @Test
    public void scrollingDownHidesBothArrowsAndScrollingUpShowsThemByTheEndRules() {
        TestApp.offline();
        MainActivity activity = TestApp.launchHome();
        TestApp.openStory(activity, R.id.recycler_view, 0);
        // A long story: the text is taller than the screen.
        activity.findViewById(R.id.webview).setMinimumHeight(5000);
        TestApp.idle(1);
        NestedScrollView scroll = activity.findViewById(R.id.scroll);
        // Scrolling down to 400 hides both arrows.
        scroll.scrollTo(0, 400);
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_pre));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_next));
        // Scrolling back up to 100 shows forward again but keeps back hidden, as the first story
        // requires.
        scroll.scrollTo(0, 100);
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_pre));
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_next));
    }
}
