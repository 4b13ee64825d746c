/*
 * Shared helpers for the Robolectric tests. The main looper's clock moves only when idle is
 * called, so each step that posts delayed work, such as the splash or a row tap, is followed by an
 * idle of the needed length. Rows are reached by adapter position and must be laid out.
 */
package com.it.fruitbenefits;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does: starts MainActivity, waits out the splash, taps rows.
 */
final class TestApp {

    /**
     * Titles in database id order 1 to 6, which is also list order when offline.
     */
    static final String[] TITLES = {"सेब", "केला", "संतरा", "अंगूर", "अमरूद", "अनार"};

    private TestApp() {
    }

    static void offline() {
        // A null active network makes the app see no connection; call it before launchHome so the
        // lists are built without ad rows.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Starts MainActivity and waits until the splash has opened the home screen. */
    static MainActivity launchHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        return activity;
    }

    static void idle(int seconds) {
        // Runs the main-looper tasks due within the given seconds; 0 runs only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View row(MainActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A row that is not laid out gives null here, and the test then fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int itemCount(MainActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // A list with no adapter counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static int imageOf(View view, int imageId) {
        // Gives the resource id the ImageView's drawable was made from, so icons are compared by
        // id.
        return shadowOf(((ImageView) view.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row and, online, waits for the interstitial stand-in to fail so the story opens. */
    static StoryFragment1 openStory(MainActivity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        // Offline the story is already open, and the second only passes.
        idle(1);
        // The cast fails if a tap opened no story.
        return (StoryFragment1) shown(activity);
    }
}
