/* Stand-in for the ad service, which is not to be had here: no ad server is reached and no ad is shown. */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
