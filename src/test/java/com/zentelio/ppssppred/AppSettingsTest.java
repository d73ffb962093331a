/*
 * Checks that the four ad and screen settings written through one AppSettings instance are read
 * back by a second instance built on the same application context, so the values outlive the
 * instance that wrote them.
 */
package com.zentelio.ppssppred;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void valuesStoredByOneInstanceAreReadByANewOne() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings first = new AppSettings(context);
        first.setBannerAds("banner");
        first.setInterstitialAd("interstitial");
        first.setStartAppIdAd("startapp");
        first.setScreenNo("0");

        // A separate instance, so a pass shows the values are not held only in the first one's
        // fields.
        AppSettings second = new AppSettings(context);
        assertEquals("banner", second.getBannerAds());
        assertEquals("interstitial", second.getInterstitialAd());
        assertEquals("startapp", second.getStartAppIdAd());
        assertEquals("0", second.getScreenNo());
    }
}
