/*
 * Robolectric tests of back navigation. Back on the splash is ignored, and back or a toolbar arrow
 * returns one screen. Back on home raises a DialogYesNoRate exit dialog, whose No, Rate and Yes
 * buttons are each checked. Screens are reached and awaited through TestApp, and
 * SettingsTest.openSettings gives the Settings-over-story starting point.
 */
package com.it.fruitbenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.fruitbenefits.utils.DialogYesNoRate;
import com.it.fruitbenefits.utils.Utilities;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackAndExitTest {

    /**
     * Finds the navigation arrow without knowing its id by clicking every ImageButton child of the
     * toolbar. It then runs main-looper tasks due now, so the fragment transaction lands.
     */
    private static void tapToolbarArrow(MainActivity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        TestApp.idle(0);
    }

    private static Dialog backOnHome(MainActivity activity) {
        activity.onBackPressed();
        // The latest dialog must be a new, visible DialogYesNoRate, which proves this back press
        // raised it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogYesNoRate && dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOnTheSplashDoesNothing() {
        // setup creates, starts and resumes the activity without moving the clock, so the splash
        // is still in the container.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The splash remains the shown fragment, so back neither popped it nor finished the
        // activity.
        assertEquals("SpalshScreen", TestApp.shown(activity).getTag());
    }

    @Test
    public void backAndTheToolbarArrowsReturnOneScreen() {
        // Starts with Settings over the first story over home.
        MainActivity activity = SettingsTest.openSettings();
        activity.onBackPressed();
        TestApp.idle(0);
        assertTrue(TestApp.shown(activity) instanceof StoryFragment1);
        // Settings is opened again from the story to test the toolbar arrows instead of back.
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        TestApp.idle(0);
        // The arrow on toolbar_story leaves Settings for the story; the arrow on R.id.toolbar then
        // leaves the story for home.
        tapToolbarArrow(activity, R.id.toolbar_story);
        assertTrue(TestApp.shown(activity) instanceof StoryFragment1);
        tapToolbarArrow(activity, R.id.toolbar);
        assertTrue(TestApp.shown(activity) instanceof HomeFragment);
        // A story opened afresh and backed out of returns to home, not to the Settings seen
        // before.
        TestApp.openStory(activity, R.id.recycler_view, 1);
        activity.onBackPressed();
        TestApp.idle(0);
        assertTrue(TestApp.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backOnHomeAsksToExitAndNoKeepsTheApp() {
        MainActivity activity = TestApp.launchHome();
        Dialog dialog = backOnHome(activity);
        // Title and message are compared with string resources rather than literal text.
        assertEquals(activity.getString(R.string.confirm_h), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.exit_app), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // No dismisses the dialog and leaves the activity and home screen in place.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(TestApp.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void rateOpensTheStorePageAndYesLeavesTheApp() throws Exception {
        // A new process: Utilities takes this test's application context.
        Field instance = Utilities.class.getDeclaredField("instance");
        // With the field set to null, the next getInstance builds a Utilities on this test's
        // application context, so exit's home Intent is recorded here.
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity activity = TestApp.launchHome();
        // Rate starts a view of the app link on the activity; the dialog is then raised again to
        // test Yes.
        backOnHome(activity).findViewById(R.id.tv_rate).performClick();
        assertEquals(activity.getString(R.string.app_link), shadowOf(activity).getNextStartedActivity().getDataString());

        Dialog dialog = backOnHome(activity);
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        // exit starts the home Intent from the context held by Utilities, so it is read from the
        // application's shadow, not the activity's.
        Intent home = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
