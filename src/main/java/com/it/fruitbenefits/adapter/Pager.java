package com.it.fruitbenefits.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.it.fruitbenefits.FavoriteFragment;
import com.it.fruitbenefits.TitleFragment;

/**
 * Two fixed tabs: TitleFragment at 0 and FavoriteFragment at 1. Any other position yields null, so
 * tabCount must not exceed 2.
 */
public class Pager extends FragmentStatePagerAdapter {

    //Integer variable to take number of tabs
    int tabCount;
    Fragment currentObj;

    //Constructor to the class
    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        //Sets the tab count for the tab layout to the local variable created above
        this.tabCount = tabCount;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof TitleFragment) {
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        //Overriding method getItem
        switch (position) {
            case 0:
                fragment = new TitleFragment();
                break;
            case 1:
                return new FavoriteFragment();
            default:
                return null;
        }
        return fragment;
    }
    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged, so
        // each tab is rebuilt with current data.
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        //    getCount need to return integer value tabCount
        //equal to the number tabs in the layout
        return tabCount;
    }
}
