/*
 * Reads and writes one private preferences file: per-user image strings keyed by the user id
 * itself, the fixed keys AppData and Add, and a FavIds string set of favourite ids. Every write
 * commits synchronously before returning.
 */
package com.it.fruitbenefits.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps the private SharedPreferences file SamanyaGyan_Preferences.
 */
public class AppSession {

    private Context context;

    private SharedPreferences sharedPref;

    /**
     * Made once in the constructor and reused by setImg and setAdd; the other setters open a fresh
     * editor per call.
     */
    private SharedPreferences.Editor editor;

    private static String SHARED = "SamanyaGyan_Preferences";

    public AppSession(Context context) {
        this.context = context;
        sharedPref = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    /**
     * Removes only the userDTO key; AppData, Add, FavIds and image entries stay.
     */
    public void clearAppSession() {
        sharedPref = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.remove("userDTO");
        editor.commit();
    }

    /**
     * User ids share one key space with AppData, Add and FavIds, so an id equal to one of those
     * reads or overwrites that entry.
     */
    public String getImag(String userId) {
        return sharedPref.getString(userId, null);
    }

    public void setImg(String img, String userId) {
        Log.e(getClass().getName(), "save==============================");
        editor.putString(userId, img);
        editor.commit();
    }

    public void setAppData(String content) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("AppData", content);
        editor.commit();
    }

    public String getAppData() {
        return sharedPref.getString("AppData", null);
    }

    public void setFavIds(String id) {
        Set<String> oldSet = sharedPref.getStringSet("FavIds", null);
        if (oldSet != null) {
            // A copy, since the stored set must not change before the commit compares it.
            oldSet = new HashSet<>(oldSet);
            oldSet.add(id);
        } else {
            oldSet = new HashSet<>();
            oldSet.add(id);
        }
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet("FavIds", oldSet);
        editor.commit();
    }

    /**
     * Returns null when no favourite was ever stored; the set comes straight from
     * SharedPreferences, whose returned sets callers must not modify.
     */
    public Set<String> getFavIds()
    {
        return sharedPref.getStringSet("FavIds", null);

    }

    public void removeFavIds(String id)
    {
        // Requires a prior setFavIds call, since a missing set would pass null to the HashSet
        // constructor; removing an absent id just rewrites the same set.
        Set<String> delete = new HashSet<>(sharedPref.getStringSet("FavIds", null));
        delete.remove(id);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet("FavIds", delete);
        editor.commit();

    }

    public String getAdd() {
        return sharedPref.getString("Add", null);
    }

    public void setAdd(String img) {
        Log.e(getClass().getName(), "save==============================");
        editor.putString("Add", img);
        editor.commit();
    }
}
