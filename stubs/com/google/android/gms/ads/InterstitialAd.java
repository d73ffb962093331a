/* Stand-in for the ad service, which is not to be had here: no ad server is reached and no ad is shown. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads: isLoaded() stays false, so show() is never reached. */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
