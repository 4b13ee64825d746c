/*
 * Shows the stored favorites as a list. initView reads the favorite id strings from AppSession,
 * parses them, and sorts them in ascending numeric order. It then fetches each id's row through
 * DataBaseHelper and hands the resulting Category list to a FavoritAdapter on the RecyclerView.
 * This runs once per view creation, after onViewCreated binds recyclerView.
 */
package com.it.fruitbenefits;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.fruitbenefits.adapter.FavoritAdapter;
import com.it.fruitbenefits.dao.DataBaseHelper;
import com.it.fruitbenefits.dto.Category;
import com.it.fruitbenefits.utils.AppSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Scratch values filled from a cursor row and then copied into a Category; when a cursor
     * returns several rows, the last row's values are the ones used.
     */
    private String title = "", storyTitle = "", id = "";
    private FavoritAdapter favoritAdapter;
    private Set<String> favIds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorite_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView must be assigned before initView, which attaches the adapter to it.
        recyclerView = view.findViewById(R.id.recycler_view_fav);
        initView();
    }

    private void initView() {
       List<Category> arrayList=new ArrayList<>();
        try {
            AppSession appSession=new AppSession(getContext());
            favIds=appSession.getFavIds();
            DataBaseHelper dbh=new DataBaseHelper(getActivity());
            dbh.openDataBase();
            // A Set has no defined order, so the ids are parsed to integers and sorted; a
            // non-numeric id makes Integer.parseInt throw NumberFormatException, which the
            // IOException handler does not catch.
            ArrayList<Integer>sortedIds=new ArrayList<>();
            if (favIds!=null) {
                for (String favId : favIds) {
                    sortedIds.add(Integer.parseInt(favId));
                }
                // Bubble sort: each pass moves the largest remaining id to the end, so the inner
                // bound shrinks by i; e.g. [12, 3, 7] becomes [3, 7, 12] after the first pass.
                for (int i = 0; i < sortedIds.size(); i++) {
                    for (int j = 1; j < sortedIds.size() - i; j++) {
                        if (sortedIds.get(j - 1) > sortedIds.get(j)) {
                            int temp = sortedIds.get(j - 1);
                            sortedIds.set(j - 1, sortedIds.get(j));
                            sortedIds.set(j, temp);
                        }
                    }
                }
                // One query per id in sorted order, so list positions follow ascending id order.
                for (int i = 0; i < sortedIds.size(); i++) {
                    Cursor cursor = dbh.getFavData(sortedIds.get(i));
                    while (cursor.moveToNext()) {
                        title = cursor.getString(cursor.getColumnIndex("title"));
                        storyTitle = cursor.getString(cursor.getColumnIndex("story_title"));
                        id = cursor.getString(cursor.getColumnIndex("id"));
                    }
                    cursor.close();
                    Category kahani = new Category();
                    kahani.setTitle(title);
                    kahani.setStoryTitle(storyTitle);
                    kahani.setId(id);
                    arrayList.add(kahani);
                }
            }
            dbh.close();
            // When favIds is null, no adapter is attached and the list stays empty.
            if (favIds!=null) {
                favoritAdapter = new FavoritAdapter(getActivity(), arrayList);
                recyclerView.setAdapter(favoritAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                favoritAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
