/*
 * Presses Share and unwraps the intent it started. The outer intent must be a chooser, and the
 * send intent inside its EXTRA_INTENT must carry plain text holding the store link for
 * com.zentelio.ppssppred.
 */
package com.zentelio.ppssppred;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void shareOffersTheStoreLinkThroughTheChooser() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // btnShare is package-visible, so the test clicks the field directly instead of looking up
        // the view.
        activity.btnShare.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.zentelio.ppssppred",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
