/*
 * Drives DeviceCheckActivity under Robolectric through three cases: the full progress run ending
 * with Next, the banner set up from the stored unit id, and the alert dialog's behaviour. The
 * progress test has MainLooper idle the main looper until Next becomes visible. It then reads the
 * final percent, the message and the last toast, and checks that Next opens
 * StartRootDeviceActivity and finishes this screen.
 */
package com.zentelio.ppssppred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckActivityTest {

    @Test
    public void runsToHundredThenNextOpensStartRootDevice() throws Exception {
        DeviceCheckActivity activity = Robolectric.buildActivity(DeviceCheckActivity.class).setup().get();
        // FLAG_FULLSCREEN must already be set on the window when setup() returns.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Next starts invisible and appears only when the run ends.
        assertEquals(View.INVISIBLE, activity.btnNext.getVisibility());

        // runUntil fails the test if Next is still hidden after 40 seconds.
        MainLooper.runUntil(() -> activity.btnNext.getVisibility() == View.VISIBLE, 40000);
        assertEquals("100 %", ((TextView) activity.findViewById(R.id.progressPercent)).getText().toString());
        assertEquals("PPSSPP RED Files, Almost Ready",
                ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());
        // Only the latest toast is checked: when progress ends it must hold the ad-failure text.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());

        activity.btnNext.performClick();
        assertEquals(StartRootDeviceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerTakesTheStoredUnitIdInItsContainer() {
        // The unit id is stored before setup(), because the assertion right after setup expects
        // the banner to have taken it already.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setBannerAds("banner-unit");
        DeviceCheckActivity activity = Robolectric.buildActivity(DeviceCheckActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.adView);
        // The banner must be the container's first child and the same object as the mAdView field.
        assertSame(activity.mAdView, container.getChildAt(0));
        assertEquals("banner-unit", activity.mAdView.getAdUnitId());
    }

    @Test
    public void alertMessageIsNotCancellableAndClosesOnOk() {
        DeviceCheckActivity activity = Robolectric.buildActivity(DeviceCheckActivity.class).setup().get();
        activity.showAlertMessage("Title", "Message");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back leaves the dialog open, so the dialog must be built as not cancellable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's dismissal is handled through the main looper, so the looper is idled before
        // isShowing() is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
