/* Stand-in for the ad service, which is not to be had here: no ad server is reached and no ad is shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: nothing is ever loaded into it. */
public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
