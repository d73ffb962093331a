/* Stand-in for the StartApp ad service, which is not to be had here: no ad is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
