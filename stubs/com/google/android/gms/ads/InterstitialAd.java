// Stand-in for the Google Mobile Ads SDK full-screen ad. There is no ad server, so a load never
// succeeds: the listener hears onAdFailedToLoad on the main looper after the calling code has
// returned, and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server: the unit id has nothing to address.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdView.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, so onAdOpened and onAdClosed never fire, unlike a shown SDK ad.
     */
    public void show() {
    }
}
