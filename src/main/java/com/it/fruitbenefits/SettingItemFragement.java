/*
 * Settings screen. initView sets up the toolbar, banner ad, version text and four clickable rows
 * routed to onClick, and shows the stored font-size choice. Picking a size in the dialog goes
 * through saveFontChoice, which stores a point size and the choice index in AppSessionFontSize;
 * currentSize then reads both back to refresh the label. The other rows open the store rating
 * page, a "more apps" link, or a share chooser. The banner stays visible only when
 * isNetworkAvailable finds a connected network.
 */
package com.it.fruitbenefits;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.it.fruitbenefits.utils.AppSessionFontSize;

public class SettingItemFragement extends Fragment implements View.OnClickListener {
    private LinearLayout linerFont,linerRateMe,linerSeeMoreApp,linerShare;
    private TextView txtFontSize, txtVersion,txtCurrentFontSize;
    private AdView mAdView;
    private float currentfontsize;
    /**
     * Holds -1 until initView reads the stored choice.
     */
    private int currentChoice = -1;
    /**
     * Held as a field so the single-choice listener, which is built before the dialog exists, can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    private AppSessionFontSize appSessionFontSize;

    /**
     * Builds a plain-text ACTION_SEND whose text is a store link ending in this app's package
     * name; it needs only a Context, so it can be static.
     */
    public static void shareApp(Context context) {
        String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download The App : https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_item,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initView must run first because it assigns mAdView, which both branches use.
        if (isNetworkAvailable()) {
            bannerAdd();
        }else{
            mAdView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        Toolbar toolbar=view.findViewById(R.id.toolbar_story);
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle("सेटिंग्स");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow delegates to the activity, so MainActivity's back-stack rules
                // apply here too.
                getActivity().onBackPressed();
            }
        });
        mAdView = view.findViewById(R.id.s_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        txtFontSize=view.findViewById(R.id.txt_font);
        txtCurrentFontSize=view.findViewById(R.id.txt_current_font_size);
        linerFont=view.findViewById(R.id.liner_font);
        linerRateMe=view.findViewById(R.id.liner_rate);
        linerSeeMoreApp=view.findViewById(R.id.liner_see_more_app);
        linerShare=view.findViewById(R.id.liner_friend);
        txtVersion=view.findViewById(R.id.txt_version);
        // If the package lookup fails, the name is empty and only the version prefix and a space
        // are shown.
        txtVersion.setText(getString(R.string.version)+" "+getAppVersionName());
        linerFont.setOnClickListener(this);
        linerRateMe.setOnClickListener(this);
        linerSeeMoreApp.setOnClickListener(this);
        linerShare.setOnClickListener(this);
        appSessionFontSize = new AppSessionFontSize(getContext());
        // The stored choice indexes the five labels in getChoiceLabel and must be 0–4.
        currentChoice=appSessionFontSize.getCurrentChoice();
        currentfontsize = appSessionFontSize.getFontSize();
        String choice = getChoiceLabel(currentChoice);
        txtCurrentFontSize.setText("("+choice+")");
    }

    private String getChoiceLabel(int currentChoice) {
        String[] items = {" बहुत छोटा ", " छोटा ", " सामान्य ", " बड़ा ", " बहुत बड़ा "};
        // For example, a choice of 2 returns the third label; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return items[currentChoice];
    }

    private String getAppVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return pInfo.versionName;
    }
@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.liner_font:
            // Re-read from storage so the dialog preselects the last saved choice, even if it
            // changed after initView ran.
            currentChoice = appSessionFontSize.getCurrentChoice();
            // These labels must stay in the same order as getChoiceLabel, because the picked
            // index is stored and later looked up there.
            final CharSequence[] fontLabels = {" बहुत छोटा ",
                    " छोटा ",
                    " सामान्य ",
                    " बड़ा ",
                    " बहुत बड़ा "};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("फॉण्ट साइज");
            builder.setSingleChoiceItems(fontLabels, currentChoice, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Tapping an item saves it at once and closes the dialog; there is no confirm
                    // step.
                    saveFontChoice(item);
                    alertDialog.dismiss();
                }
            });
            builder.setNegativeButton("कैंसिल करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
            break;
        case R.id.liner_rate:
            rateApp();
            break;
        case R.id.liner_see_more_app:
            Intent moreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app)));
            startActivity(moreAppIntent);
            break;
        case R.id.liner_friend:
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Download The App" + "\n" + getResources().getString(R.string.app_link));
            startActivity(Intent.createChooser(share, "Share with"));
            break;
        default:
            break;
    }
}
    private void saveFontChoice(int item) {
        // A fresh instance is put in the field because currentSize reads through this field.
        appSessionFontSize=new AppSessionFontSize(getContext());
        // Each index maps to 16 + 2 × index points, e.g. 3 gives 22; every case writes the size
        // first and the index second, then currentSize reads both back for the label. Any other
        // index writes nothing.
        switch (item) {
            case 0:
                size(16);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 1:
                size(18);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 2:
                size(20);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 3:
                size(22);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 4:
                size(24);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 5:
                size(26);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            default:
                break;
        }
    }
    public void size(float font) {
        // Writes the point size through a separate AppSessionFontSize built from the same context.
        AppSessionFontSize appSessionFontSize = new AppSessionFontSize(getContext());
        appSessionFontSize.setFont(font);
    }
    public void currentSize() {
        currentfontsize = appSessionFontSize.getFontSize();
        currentChoice = appSessionFontSize.getCurrentChoice();
        String choice = getChoiceLabel(currentChoice);
        // This label is padded with spaces inside the parentheses, unlike the one set in initView.
        txtCurrentFontSize.setText("( " + choice + " )");
    }
    public boolean isNetworkAvailable(){
        try {
            // Any exception, such as getActivity() returning null after the fragment is detached,
            // yields false rather than a crash.
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Needs both an active network and a connected state; with no active network,
            // NetworkInfo is null.
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    private void bannerAdd() {
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    public void rateApp()
    {
        try
        {
            // The market scheme opens the store app; if no app handles it,
            // ActivityNotFoundException leads to the web store page instead.
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }
    private Intent rateIntentForUrl(String url)
    {
        // String.format appends "?id=" and this app's package name to the given base URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getContext().getPackageName())));
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it;
        // MULTIPLE_TASK combined with the document flag opens it as a separate task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older versions get
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        }
        else
        {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }
}
