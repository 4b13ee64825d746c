/*
 * Builds the home screen's two tabs over a ViewPager and keeps them in step both ways. Swiping
 * moves the tab strip through TabLayoutOnPageChangeListener, and selecting a tab moves the pager
 * to that page. After each selection the adapter is told its data changed, which is how the
 * favourites page picks up hearts tapped on the titles page.
 */
package com.it.fruitbenefits;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.fruitbenefits.adapter.Pager;

/**
 * The home screen: the titles tab and the favourites tab. Each tab selection rebuilds both pages,
 * so they show the current favourites.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        final ViewPager viewPager = view.findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_titles));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_favorites));
        // The page count is read after both addTab calls, so Pager is told 2. The child fragment
        // manager ties the page fragments to this fragment's lifecycle.
        final Pager pager = new Pager(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pager);
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                pager.notifyDataSetChanged();
            }

            // Unselect and reselect do nothing, so tapping the tab already shown does not refresh
            // the pages.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
