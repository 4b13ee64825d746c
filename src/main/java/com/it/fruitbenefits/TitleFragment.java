/*
 * Builds the story list screen by loading every title from the database into the static arrayList
 * and into a second list. Entries whose ids are in the saved favourite set are marked in both
 * lists, and when online, ad placeholders are inserted into the second list. The second list backs
 * the RecyclerView's CustomAdapter, while StoryFragment1 reads arrayList to step between stories.
 */
package com.it.fruitbenefits;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.fruitbenefits.adapter.CustomAdapter;
import com.it.fruitbenefits.dao.DataBaseHelper;
import com.it.fruitbenefits.dto.Category;
import com.it.fruitbenefits.utils.AppSession;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public class TitleFragment extends Fragment {
    Context context;
    private static View view;
    private RecyclerView recyclerView;
    /**
     * Shared with StoryFragment1, which indexes it by story. Only arrayListWithAds receives
     * placeholders.
     */
    public static List<Category> arrayList;
    private List<Category> arrayListWithAds;


    CustomAdapter customAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.title_fragment, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initView(view);
    }


    public void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);

        getValue();
        // getValue must run first so that the adapter receives the filled list; the fragment
        // itself is also passed to the adapter.
        customAdapter = new CustomAdapter(getActivity(), this, arrayListWithAds);
        recyclerView.setAdapter(customAdapter); // set the Adapter to RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        customAdapter.notifyDataSetChanged();


    }

    private void getValue() {
        try {
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            dbh.openDataBase();
            arrayList = dbh.getAllTitles();
            arrayListWithAds = dbh.getAllTitles();
            dbh.close();


        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        AppSession appSession = new AppSession(getContext());
        Set<String> favIds = appSession.getFavIds();
        // Only ids in the saved set are marked, and other entries keep their loaded fav value. A
        // null set skips marking.
        if (favIds != null) {
            for (int i = 0; i < arrayList.size(); ++i) {
                String id = arrayList.get(i).getId();
                if (favIds.contains(id)) {
                    Category category = arrayList.get(i);
                    category.setFav(true);
                    arrayList.set(i, category);
                }
            }

        }
        if (favIds != null) {
            for (int i = 0; i < arrayListWithAds.size(); ++i) {
                String id = arrayListWithAds.get(i).getId();
                if (favIds.contains(id)) {
                    Category category = arrayListWithAds.get(i);
                    category.setFav(true);
                    arrayListWithAds.set(i, category);
                }
            }

        }
        Log.i(getClass().getName(), "getValue: ===>" + arrayListWithAds.size());
        if (isNetworkAvailable()) {
            if (arrayListWithAds != null) {

                if (arrayListWithAds.size() > 0) {
                    // insert an ad placeholder every few entries
                    int counter = 5;
                    // The list grows with each insert while i steps by 5, so each placeholder is
                    // followed by up to four stories. For example, with 8 stories, the insert at 0
                    // gives size 9, the insert at 5 gives size 10, and i = 10 ends the loop.
                    for (int i = 0; i < arrayListWithAds.size(); i += counter)
                        arrayListWithAds.add(i, new Category(1));
                }
            }
        }

    }


    /**
     * Returns true only for a connected active network, and false on any exception during the
     * lookup.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
