/*
 * Shows one story in a collapsing app bar, with a title, an image and HTML text in a WebView, plus
 * previous and next arrows, a banner ad that loads only when online, and share and settings menu
 * items. onCreate reads the starting id, index, title and text from the arguments. initView then
 * points dataList at TitleFragment.arrayList and calls showStory, whose setData finds the id,
 * fills the views and records the index and list size. The arrows pick a neighbour by index, set
 * storyId from its id and call showStory again, and the toolbar title, share text and arrows all
 * read these shared fields.
 */
package com.it.fruitbenefits;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.it.fruitbenefits.dao.DataBaseHelper;
import com.it.fruitbenefits.dto.Category;
import com.it.fruitbenefits.utils.AppSessionFontSize;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * Shows one story from the shared title list and lets the user step to the previous or next story.
 */
public class StoryFragment1 extends Fragment implements View.OnClickListener {


    /**
     * Fragment arguments. Each key is read only if present, so a missing key keeps the field's
     * default.
     */
    Bundle bundle = null;
    /**
     * Font size from AppSessionFontSize. It is read in initView before loadWebView so that setFont
     * has a value to map.
     */
    Float font;
    String[] value;
    NestedScrollView scrollView;
    WebView webView;
    ImageView imageView;
    public TextView txtStoryTitle;
    /**
     * Id of the story on screen. setData compares it with each entry's id as a decimal string, so
     * 7 matches the entry whose id is "7".
     */
    int storyId = 0;
    int arrayListposition = 0;
    /**
     * Size of dataList, set in setData. It stays 0 until a non-empty list has been shown.
     */
    int totalSize = 0;
    Toolbar toolbar;
    LinearLayout llMain;
    DataBaseHelper dataBaseHandler;
    /**
     * Position of the shown story in dataList. It starts from the "number" argument and is
     * replaced by setData when an id matches.
     */
    int storyIndex = 0;
    private List<Category> dataList;
    private ImageView floatingForward, floatingBack;
    private CardView cardView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * title and content start from the arguments and are replaced by the matching entry in
     * setData, while titleDesc is shown only once in initView. A type equal to "favorite", in any
     * case, hides the arrows.
     */
    private String title = "", titleDesc = "", content = "", type = "";
    private AdView mAdView;
    private static final int IMAGES[] = {R.drawable.fruit1, R.drawable.fruit2, R.drawable.fruit3,
            R.drawable.fruit4};
    int oldX = 0, oldY = 0;

    /**
     * Starts a plain-text ACTION_SEND intent whose text is a store listing link built from this
     * app's package name. It is static, so any caller with a Context can use it.
     */
    public static void shareApp(Context context) {
        final String appPackageName = context.getPackageName();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download The App : " + "https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys leave empty strings for the text fields and 0 for the id and index.
        bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
            if (bundle.containsKey("titleDesc"))
                titleDesc = bundle.getString("titleDesc");
            if (bundle.containsKey("number"))
                storyIndex = bundle.getInt("number");

            if (bundle.containsKey("content")) {
                content = bundle.getString("content");
                Log.e(getClass().getName(), content);

            }
            if (bundle.containsKey("id"))
                storyId = bundle.getInt("id");
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
            Log.i(getClass().getName(), "onCreate: ==position=>" + storyId);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.story_fragment_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the options menu so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        initView(view);
        // mAdView is assigned in initView, so this check must follow it. When offline, the ad view
        // is removed from the layout instead of an ad being requested.
        if (isNetworkAvailable())
            bannerAdd();
        else
            mAdView.setVisibility(View.GONE);


    }

    private void adListener() {
        mAdView.setAdListener(new AdListener() {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llMain.getLayoutParams();

            @Override
            public void onAdLoaded() {
                params.weight = 1.0f;
                llMain.setLayoutParams(params);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                params.weight = 0;
                llMain.setLayoutParams(params);
            }
        });
    }

    private void bannerAdd() {
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);


        cardView = view.findViewById(R.id.card_view);
        cardView.setCardElevation(1);
        mAdView = view.findViewById(R.id.adView);
        imageView = view.findViewById(R.id.iv_story_image);
        webView = view.findViewById(R.id.webview);
        txtStoryTitle = view.findViewById(R.id.txt_story_title);
        llMain = view.findViewById(R.id.ll_main);
        scrollView = view.findViewById(R.id.scroll);
        floatingForward = view.findViewById(R.id.iv_next);
        floatingBack = view.findViewById(R.id.iv_pre);
        floatingForward.setOnClickListener(this);
        floatingBack.setOnClickListener(this);


        // If opening the database throws, the assignment and showStory are skipped. dataList then
        // stays null and loadWebView shows only the text passed in the arguments.
        try {
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            dbh.openDataBase();
            // Reads the static list that TitleFragment fills, which has no ad placeholders. This
            // keeps storyIndex a true story index. If that list was never filled, showStory shows
            // nothing.
            dataList = TitleFragment.arrayList;
            showStory(storyId);
            dbh.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Favorites open without arrows, while other stories get their starting arrow state and
        // scroll hiding. Both read totalSize, so they must run after showStory has set it.
        if (!type.equalsIgnoreCase("favorite")) {
            floatingButton();
            onScrollFloatingButtonHide();
        } else {
            floatingBack.setVisibility(View.INVISIBLE);
            floatingForward.setVisibility(View.INVISIBLE);
        }

        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitleEnabled(false);

        mAppBarLayout = view.findViewById(R.id.app_bar);


        appBarListener();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        AppSessionFontSize appSessionFontSize = new AppSessionFontSize(getContext());
        font = appSessionFontSize.getFontSize();
        txtStoryTitle.setText(titleDesc);

        // This runs after showStory, so content already holds the matched story's text if an id
        // matched, and the argument text otherwise.
        loadWebView(webView);


    }

    /**
     * Loads the current content as HTML with no base URL, then applies the font size. The field
     * webView is used rather than the parameter.
     */
    private void loadWebView(WebView webview) {

        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        setFont(font);


    }

    /**
     * Hides both arrows while the content scrolls down past 10 pixels and restores them when it
     * scrolls up. View.setOnScrollChangeListener exists only from API 23, so on older devices the
     * arrows never hide.
     */
    private void onScrollFloatingButtonHide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (oldScrollY < scrollY && scrollY > 10) // scrolling down
                        {
                            floatingBack.setVisibility(View.INVISIBLE);
                            floatingForward.setVisibility(View.INVISIBLE);
                        } else if (oldScrollY > scrollY) // scrolling up
                        {

                            // The checks run in order and later ones override earlier ones. For
                            // example, with totalSize 20 and storyId 1, the second check shows
                            // both arrows and the third then hides back; with storyId 20, the last
                            // check hides forward.
                            if (storyId > 1) {
                                floatingBack.setVisibility(View.VISIBLE);
                                floatingForward.setVisibility(View.VISIBLE);
                            }
                            if (storyId < totalSize) {
                                floatingBack.setVisibility(View.VISIBLE);
                                floatingForward.setVisibility(View.VISIBLE);

                            }
                            if (storyId == 1) {
                                floatingBack.setVisibility(View.INVISIBLE);
                                floatingForward.setVisibility(View.VISIBLE);
                            }

                            if (storyId == totalSize) {
                                floatingBack.setVisibility(View.VISIBLE);
                                floatingForward.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Takes the story ids to run from 1 to totalSize.
     */
    private void floatingButton() {

        // Only hides arrows; neither arrow is made visible here.
        if (storyId == 1) {
            floatingBack.setVisibility(View.INVISIBLE);
        }
        if (storyId == totalSize) {
            floatingForward.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                nextStory();
                break;
            case R.id.iv_pre:
                previousStory();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns true only when an active network exists and reports connected. Any exception during
     * the lookup is printed and treated as offline.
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

    private void previousStory() {
        // storyIndex is the current index in dataList. For example, index 3 steps to index 2, and
        // that entry's id becomes the new storyId.
        int previousPosition = storyIndex;
        // At index 0 nothing loads, and the checks below re-apply the edge state. Ids are parsed
        // with Integer.parseInt, so each entry's id must be a decimal integer string.
        if (previousPosition != 0) {
            previousPosition--;
            storyId = Integer.parseInt(dataList.get(previousPosition).getId());
            showStory(storyId);
        }

        // showStory has already updated storyIndex through setData, so these checks reflect the
        // newly shown story.
        if (storyIndex == 0) {
            floatingBack.setVisibility(View.INVISIBLE);
        }


        if (storyIndex < totalSize) {
            floatingForward.setVisibility(View.VISIBLE);
        }

    }

    private void nextStory() {


        // Steps one index forward and uses that entry's id as the new storyId.
        int nextPosition = storyIndex;

        // At the last index, totalSize - 1, nothing loads. For example, with totalSize 10 and
        // storyIndex 8, index 9 is loaded, storyIndex becomes 9 and forward is hidden below.
        if (nextPosition != totalSize - 1) {
            nextPosition++;
            storyId = Integer.parseInt(dataList.get(nextPosition).getId());
            showStory(storyId);
        }
        Log.e(getClass().getName(), "==========" + nextPosition + "========" + dataList.size());


        // storyIndex now holds the index of the story just loaded.
        if (storyIndex > 0) {
            floatingBack.setVisibility(View.VISIBLE);
        }
        if (storyIndex == totalSize - 1) {
            floatingForward.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                String shareStory = String.valueOf(Html.fromHtml(content));
                // Html.fromHtml strips the markup, and the text is cut to its first fifth by
                // integer division, so 1003 characters give 200. The title goes before it, and a
                // fixed prompt with the app link string goes after.
                shareStory = shareStory.substring(0, shareStory.length() / 5);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + shareStory + ".... आगे पढ़ने के लिए ऐप डाउनलोड करे \n" + getResources().getString(R.string.app_link));
                sendIntent.setType("text/plain");
                getActivity().startActivity(sendIntent);
                break;
            case R.id.menu_setting:
                Fragment fragment = new SettingItemFragement();
                FragmentManager fragmentManager = getFragmentManager();
                // Puts the settings screen in the container and adds it to the back stack, so Back
                // returns to this story.
                fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("SettingItemFragement").commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps 16, 18, 20, 22 and 24 to the five WebView text sizes, from smallest to largest. Any
     * other value leaves the current size unchanged.
     */
    private void setFont(Float font) {
        if (font == 16) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

        }

        if (font == 18) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        }

        if (font == 20) {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        }
        if (font == 22) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        if (font == 24) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        }

    }

    private void appBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // scrollRange is read on the first callback, once the app bar has been measured;
                // -1 marks it as not yet read.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    collapsingToolbarLayout.setTitleEnabled(false);
                }
                // Fully collapsed means verticalOffset equals minus the range; for example, a
                // range of 300 and an offset of -300 sum to 0. The story title then shows in the
                // collapsed toolbar and the card is flattened.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitleEnabled(true);
                    collapsingToolbarLayout.setTitle(title);
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                    cardView.setCardElevation(0);
                    isShow = true;
                } else if (isShow) {
                    isShow = false;
                    collapsingToolbarLayout.setTitle("");
                    cardView.setCardElevation(1);


                }
            }
        });
    }


    /**
     * The argument is not read: matching in setData uses the field storyId, so callers set it
     * before calling this.
     */
    private void showStory(int storyId) {

        // Each story starts scrolled to the top. A null or empty list skips setData, so totalSize
        // and storyIndex keep their earlier values.
        scrollView.scrollTo(0, 0);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (dataList != null) {
            if (dataList.size() > 0) {
                setData(dataList);
            }
        }


    }

    /**
     * Finds the entry whose id equals storyId. It loads that entry's title, text and drawable,
     * then records its index in storyIndex.
     */
    private void setData(List<Category> stories) {


        value = new String[stories.size()];
        for (int i = 0; i < stories.size(); i++) {

            value[i] = Integer.toString(i);

        }
        totalSize = stories.size();

        for (int i = 0; i < stories.size(); i++) {

            // The id is compared as a string; for example, storyId 12 is compared with "12".
            if (stories.get(i).getId().equals("" + storyId)) {

                title = stories.get(i).getTitle();
                content = stories.get(i).getStory();
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);


                try {

                    // The image is the drawable named "fruit" plus the id, so id 3 gives fruit3,
                    // resolved by name at runtime. getIdentifier returns 0 when no such drawable
                    // exists, and the callback only logs.
                    Picasso.with(getActivity()).load(getActivity().getResources().getIdentifier(
                            "fruit" + storyId, "drawable", getActivity().getPackageName())).into(imageView, new Callback() {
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
                // previousStory and nextStory step from the index recorded here.
                storyIndex = i;
                // the entry after a match is skipped
                i++;

            }


        }

    }

}
