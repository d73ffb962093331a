/*
 * Tests VerifyRootActivity's progress run, the device text it shows, the effect of the screen
 * number on Next, and how getDeviceName builds a name from the build fields. The build fields and
 * the screen number are set before the activity is built. The first test then waits, with the main
 * looper lagging a second behind, until Next is enabled, and checks that Next opens ShareActivity
 * and finishes this screen.
 */
package com.zentelio.ppssppred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyRootActivityTest {

    @Test
    public void runsToHundredShowingTheDeviceThenNextOpensShare() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        ShadowBuild.setVersionRelease("9");
        // With screen number "1", Next is visible but disabled until the run ends; with "0" it is
        // hidden, as screenNoZeroHidesNext shows.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setScreenNo("1");
        VerifyRootActivity activity = Robolectric.buildActivity(VerifyRootActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.btnNext.getVisibility());
        assertFalse(activity.btnNext.isEnabled());

        // The main thread lags a second behind the progress thread; each step still shows once, so
        // the ads at 20, 60 and 100 % toast three times.
        MainLooper.runUntil(() -> activity.btnNext.isEnabled(), 40000, 1000);
        assertEquals(3, ShadowToast.shownToastCount());
        // The manufacturer is capitalised as Samsung and put before the model, which stays
        // SM-G960F.
        assertEquals("Samsung SM-G960F", activity.tvDeviceName.getText().toString());
        // The release "9" comes from ShadowBuild; this test does not set the API number.
        assertEquals("Android 9 API 35", activity.tvVersion.getText().toString());

        activity.btnNext.performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenNoZeroHidesNext() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setScreenNo("0");
        VerifyRootActivity activity = Robolectric.buildActivity(VerifyRootActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.btnNext.getVisibility());
    }

    @Test
    public void deviceNameDropsARepeatedManufacturer() {
        ShadowBuild.setManufacturer("motorola");
        ShadowBuild.setModel("motorola one");
        // The model already begins with the manufacturer, so the manufacturer is not repeated, and
        // the name comes out as Motorola One.
        assertEquals("Motorola One", VerifyRootActivity.getDeviceName());

        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        assertEquals("Samsung SM-G960F", VerifyRootActivity.getDeviceName());
    }
}
