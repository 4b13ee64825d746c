/*
 * Lazily creates one process-wide instance under the class lock. The first caller's context is
 * kept, and contexts passed later are ignored.
 */
package com.it.fruitbenefits.utils;

import android.content.Context;
import android.content.Intent;

/**
 * One shared instance, holding the application context that MainActivity hands it.
 */
public class Utilities {

    private static Utilities instance;

    private Context context;

    private Utilities(Context context) {
        this.context = context;
    }

    public static synchronized Utilities getInstance(Context context) {
        // Once the instance exists it is returned unchanged; BackAndExitTest clears this static
        // field so a new context is taken.
        if (instance == null) {
            instance = new Utilities(context);
        }
        return instance;
    }

    /**
     * Shows the home screen, then ends this app's process.
     */
    public void exit() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an activity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        // The process is killed right after the launch request, without waiting for any activity
        // lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
