/*
 * Binds a list of Category entries into a RecyclerView with two kinds of row, chosen by each
 * entry's own getItemViewType: banner-ad rows and story rows. A story row shows a title, a
 * subtitle, a drawable named "fruit" plus the entry id, and a favorite toggle that is stored
 * through AppSession. Tapping a story row while online shows a loading dialog and an interstitial
 * ad, then opens StoryFragment1 once the ad closes or fails to load. Offline, the tap opens
 * StoryFragment1 at once. Fragments are swapped into R.id.container of the host activity, so the
 * context passed in must be a MainActivity.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.it.fruitbenefits.MainActivity;
import com.it.fruitbenefits.R;
import com.it.fruitbenefits.StoryFragment1;
import com.it.fruitbenefits.dto.Category;
import com.it.fruitbenefits.utils.AppSession;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rebuilt on every story bind as the indexes 0 to size-1; the row click handler searches it to
     * get the "number" it passes on.
     */
    int[] value;
    /**
     * Loading dialog shown while an interstitial loads; each tap creates a new one, and the ad
     * listener dismisses whichever is current.
     */
    ProgressDialog mProgressDialog;
    private LayoutInflater inflater;
    private List<Category> data;
    private Context context;
    private Fragment frag;

    /**
     * View-type codes; they must match the values Category.getItemViewType returns, because
     * onCreateViewHolder throws on any other value.
     */
    private static final int TYPE_STORY = 0;
    private static final int TYPE_AD = 1;

    public CustomAdapter(Context context, Fragment frag, List<Category> data) {
        this.context = context;
        this.frag = frag;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        // Layout and holder follow the view type; an unknown type throws here, so a bad entry
        // fails when its row is created instead of binding the wrong layout.
        if (viewType == TYPE_AD) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_container, parent, false);
            holder = new AdViewHolder(v);

        } else if (viewType == TYPE_STORY) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
            holder = new MyHolder(v);

        } else {
            throw new RuntimeException("No match for " + viewType + ".");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Ad rows need nothing per bind, because AdViewHolder starts its ad request in its
        // constructor.
        if (!(holder instanceof AdViewHolder)) {
            // With 4 entries, for example, value becomes {0, 1, 2, 3}.
            value = new int[data.size()];
            for (int i = 0; i < data.size(); i++) {
                value[i] = i;
            }
            final Category kahani = data.get(position);
            final MyHolder myHolder = (MyHolder) holder;
            final AppSession appSession = new AppSession(context);

            // Reset to the unfav icon first because a recycled holder may still show fav from an
            // earlier row; the isFav check below sets fav only for favorite entries.
            myHolder.imageView.setImageResource(R.drawable.unfav);
            myHolder.txtTitle.setText(kahani.getTitle());
            myHolder.txtDetail.setText(kahani.getStoryTitle());
            String id = kahani.getId();
            try {
                // getIdentifier returns 0 when no drawable named "fruit" plus the id exists (id
                // "7" looks up fruit7); the try block keeps any exception from this load from
                // stopping the rest of the bind. The callback only logs.
                Picasso.with(context).load(context.getResources().getIdentifier("fruit" + id, "drawable", context.getPackageName())).into(myHolder.ivProfile, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.i(getClass().getName(), "onSuccess: ");
                    }

                    @Override
                    public void onError() {
                        Log.i(getClass().getName(), "onError: ");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (kahani.isFav()) {
                myHolder.imageView.setImageResource(R.drawable.fav);
            }

            // Toggles the favorite by updating the icon, the in-memory flag on the Category and
            // the ids stored in AppSession, so a later rebind of this row shows the new state.
            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (kahani.isFav()) {
                        myHolder.imageView.setImageResource(R.drawable.unfav);
                        kahani.setFav(false);
                        appSession.removeFavIds(kahani.getId());
                    } else {
                        myHolder.imageView.setImageResource(R.drawable.fav);
                        appSession.setFavIds(kahani.getId());
                        kahani.setFav(true);
                    }
                }
            });

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Because value[i] equals i, the search stops at i == position, so index ends
                    // up equal to position; tapping row 2 of 5 gives index 2.
                    int index = 0;
                    for (int i = 0; i < value.length; i++) {
                        if (value[i] == value[position]) {
                            index = i;
                            break;
                        }
                    }
                    bundleData(kahani, index);
                }
            });
        }
    }

    /**
     * Replaces the container's fragment with a tag and adds it to the back stack, so Back returns
     * to the list. commitAllowingStateLoss does not throw if the activity has already saved its
     * state, which ad callbacks that arrive later can run into.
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
     * Caches the views of list_item_category so binding does not repeat the findViewById lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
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

    @Override
    public int getItemViewType(int position) {
        // Each entry decides whether its row is an ad or a story, so ad placeholders sit in the
        // same data list and count toward getItemCount.
        return data.get(position).getItemViewType();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Plain replace onto the back stack with no fragment tag; commit() throws if the activity has
     * already saved its state, unlike replaceFragmentWithBack.
     */
    private void showFragment(Fragment frag, String tag) {
        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.container, frag);
        ft.addToBackStack(tag);
        ft.commit();
    }


    /**
     * Online taps go through the interstitial flow, which rebuilds the same bundle from
     * data.get(number); offline taps build it here. The id must parse as an int, or parseInt
     * throws NumberFormatException.
     */
    private void bundleData(Category kahani, int number) {
        if (isNetworkAvailable()) {
            createAdMobFullScreen(number);


        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("totalsize", data.size());
            bundle.putInt("number", number);
            bundle.putInt("id", Integer.parseInt(kahani.getId()));
            bundle.putString("title", kahani.getTitle());
            Fragment fragment = new StoryFragment1();
            fragment.setArguments(bundle);

            showFragment(fragment, "StoryFragment1");
        }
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

    /**
     * The banner request is sent once, when the holder is created; recycling the holder keeps the
     * ad it already loaded.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView mAdView;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdView = itemView.findViewById(R.id.adView);
            createAdMob(mAdView);
        }
    }

    /**
     * Exceptions from building or loading the request are printed and swallowed, so they do not
     * abort the holder's construction.
     */
    private void createAdMob(AdView mAdView) {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so it stays up until a listener callback dismisses it: on
     * load, on open, on close or on failure. Navigation happens only on close or on failure, so
     * the story opens after the user leaves the ad, or straight away when no ad could load.
     */
    private void createAdMobFullScreen(final int position) {

        mProgressDialog = ProgressDialog.show(context,
                "",
                "");
        mProgressDialog.setContentView(R.layout.progress_loader_new);
        // A transparent window background leaves only the custom progress_loader_new layout
        // visible.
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

                // position is the index from the row click; data.get(position) reads the entry
                // when the ad finishes, not at tap time.
                Bundle bundle = new Bundle();
                bundle.putInt("totalsize", data.size());
                bundle.putInt("number", position);
                bundle.putInt("id", Integer.parseInt(data.get(position).getId()));
                bundle.putString("title", data.get(position).getTitle());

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
                // showInterstitial shows the ad only if isLoaded is true; otherwise nothing opens,
                // and the dialog is already dismissed.
                showInterstitial(mInterstitialAd);
            }
        });

    }

    private void showInterstitial(InterstitialAd mInterstitialAd) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
