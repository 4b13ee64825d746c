/*
 * Stores a font size and a current-choice int in a preferences file separate from AppSession's,
 * committing each write at once.
 */
package com.it.fruitbenefits.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSessionFontSize {

    private SharedPreferences sharedPreferences;

    private static final String PREFS_NAME = "com.it.prerakkahaniya";

    public AppSessionFontSize(Context context)
    {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setFont(float font)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("FontSize", font);
        editor.commit();
    }

    public float getFontSize()
    {
        // Falls back to 20 until setFont stores a value.
        return sharedPreferences.getFloat("FontSize", 20);
    }

    public void setCurrentChoice(int item) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CurrentChoice", item);
        editor.commit();
    }

    public int getCurrentChoice()
    {
        // Falls back to 2 until setCurrentChoice stores a value.
        return sharedPreferences.getInt("CurrentChoice", 2);
    }



}
