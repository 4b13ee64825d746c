/*
 * Prepares the database synchronously through DataBaseHelper in onViewCreated and closes the
 * helper. It then waits two seconds on the main looper and replaces itself in R.id.container with
 * HomeFragment. That transaction goes on the back stack under the tag HomeFragment; the splash
 * itself is never pushed.
 */
package com.it.fruitbenefits;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.fruitbenefits.dao.DataBaseHelper;

import java.io.IOException;

/**
 * Shows the app name while the database is decrypted on the first run, then opens the home screen
 * as the one back-stack entry that MainActivity.onBackPressed offers to exit from.
 */
public class SpalshScreen extends Fragment {

    /**
     * Delay in milliseconds; StartTest and TestApp.launchHome idle three seconds to get past it.
     */
    private static final long SPLASH_DELAY = 2000;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // This runs on the main thread before the delay is scheduled, so a slow first-run
            // preparation lengthens the splash.
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            dbh.createDataBase();
            dbh.close();
        } catch (IOException e) {
            // An IOException is only printed, and the switch to the home screen is still
            // scheduled.
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the timer fires; isAdded guards
                // getFragmentManager, which returns null then.
                if (isAdded()) {
                    // commitAllowingStateLoss lets the switch go through even if the activity's
                    // state was already saved when the timer fires.
                    getFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment(), "HomeFragment")
                            .addToBackStack("HomeFragment").commitAllowingStateLoss();
                }
            }
        }, SPLASH_DELAY);
    }
}
