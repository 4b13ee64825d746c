/*
 * Lists favorite Category entries in a single row layout, each showing the fav icon. Tapping the
 * icon removes the id from AppSession, drops the entry from the list and rebinds the list. Tapping
 * a row opens StoryFragment1 with "type" set to "favorite": online it first shows a loading dialog
 * and an interstitial ad, and offline it opens the fragment directly. Fragments go into
 * R.id.container of the host activity, so the context must be a MainActivity.
 */
package com.it.fruitbenefits.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.it.fruitbenefits.MainActivity;
import com.it.fruitbenefits.R;
import com.it.fruitbenefits.StoryFragment1;
import com.it.fruitbenefits.dto.Category;
import com.it.fruitbenefits.utils.AppSession;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoritAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<Category> data;
    private Context context;
    private int[] value;
    /**
     * Shared between createAdMobFullScreen and its ad listener; each tap replaces it with a new
     * dialog.
     */
    ProgressDialog mProgressDialog;

    public FavoritAdapter(Context context, List<Category> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so every holder is a MyHolder, which onBindViewHolder
        // relies on when it casts.
        View v = inflater.inflate(R.layout.list_item_category, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        value = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            value[i] = i;
        }
        final MyHolder myHolder = (MyHolder) holder;
        final Category kahani = data.get(position);

        // Captured as final so the remove listener can still use this row's id after binding.
        final String id = kahani.getId();

        myHolder.txtTitle.setText(kahani.getTitle());
        myHolder.txtDetail.setText(kahani.getStoryTitle());

        try {
            // getIdentifier returns 0 when no drawable named "fruit" plus the id exists; the try
            // block keeps any exception from this load from stopping the bind. The callback only
            // logs.
            Picasso.with(context).load(context.getResources().getIdentifier("fruit" + id, "drawable", context.getPackageName())).into(myHolder.ivProfile,new Callback() {
                @Override
                public void onSuccess() {
                    Log.i(this.getClass().getName(), "onSuccess: ");
                }

                @Override
                public void onError() {
                    Log.i(this.getClass().getName(), "onError: ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every entry shown here is a favorite, so the icon is always fav.
        myHolder.imageView.setImageResource(R.drawable.fav);

        // Removes the entry at the position captured at bind time, then notifyDataSetChanged
        // rebinds every visible row so each listener captures its new position; removing row 1 of
        // 3, for example, makes the old row 2 rebind as position 1.
        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSession appSession = new AppSession(context);
                appSession.removeFavIds(id);
                data.remove(position);

                notifyDataSetChanged();

            }
        });

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths put "type" = "favorite" in the fragment arguments; the online path
                // goes through the interstitial first.
                if (isNetworkAvailable()) {
                    createAdMobFullScreen(position);
                } else {
                    Bundle bundle = new Bundle();
                    // getId must hold digits only, or parseInt throws NumberFormatException.
                    bundle.putInt("id", Integer.parseInt(kahani.getId()));
                    bundle.putString("title", kahani.getTitle());
                    bundle.putInt("number", position);
                    bundle.putString("type", "favorite");
                    Fragment fragment1 = new StoryFragment1();
                    fragment1.setArguments(bundle);
                    showFragment(fragment1, "StoryFragment1");
                }
            }
        });
    }

    /**
     * Caches the views of list_item_category so binding does not repeat the findViewById lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView txtDetail;
        TextView txtTitle;
        ImageView imageView;
        ImageView ivProfile;

        public MyHolder(View itemView) {
            super(itemView);

            txtDetail = itemView.findViewById(R.id.tv_detail);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_fav);
            ivProfile = itemView.findViewById(R.id.iv_profile);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * commit() throws if the activity has already saved its state, unlike replaceFragmentWithBack,
     * which uses commitAllowingStateLoss.
     */
    private void showFragment(Fragment frag, String tag) {
        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.container, frag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * The dialog is not cancelable and stays up until a listener callback dismisses it. The story
     * opens only on close or on load failure, so it appears after the user leaves the ad, or
     * straight away when no ad is available.
     */
    private void createAdMobFullScreen(final int position) {

        mProgressDialog = ProgressDialog.show(context,
                "",
                "");
        mProgressDialog.setContentView(R.layout.progress_loader_new);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);


        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mProgressDialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putInt("totalsize", data.size());
                bundle.putInt("number", position);
                // Reads the entry at the tapped index when the ad finishes, not at tap time; the
                // id must be numeric for parseInt.
                bundle.putInt("id", Integer.parseInt(data.get(position).getId()));
                bundle.putString("title", data.get(position).getTitle());
                bundle.putString("type", "favorite");

                Fragment fragment1 = new StoryFragment1();
                fragment1.setArguments(bundle);
                replaceFragmentWithBack(fragment1, "StoryFragment1");
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                mProgressDialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putInt("totalsize", data.size());
                bundle.putInt("number", position);
                bundle.putInt("id", Integer.parseInt(data.get(position).getId()));
                bundle.putString("title", data.get(position).getTitle());
                bundle.putString("type", "favorite");

                Fragment fragment1 = new StoryFragment1();
                fragment1.setArguments(bundle);
                replaceFragmentWithBack(fragment1, "StoryFragment1");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                mProgressDialog.dismiss();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mProgressDialog.dismiss();
                // show() runs only if isLoaded is true; otherwise nothing opens, and the dialog is
                // already gone.
                showInterstitial(mInterstitialAd);
            }
        });

    }

    private void showInterstitial(InterstitialAd mInterstitialAd) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Tagged replace added to the back stack; commitAllowingStateLoss does not throw if the
     * activity has already saved its state, which ad callbacks that arrive late can run into.
     */
    public void replaceFragmentWithBack(Fragment targetFragment, String className) {
        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, targetFragment, className);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(className);
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns true only when an active network exists and reports connected; no network, or any
     * exception such as a null ConnectivityManager, returns false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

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
