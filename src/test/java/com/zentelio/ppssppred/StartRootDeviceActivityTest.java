/*
 * Checks that pressing Start records VerifyRootActivity as the next started activity and leaves
 * the start screen finishing.
 */
package com.zentelio.ppssppred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartRootDeviceActivityTest {

    @Test
    public void startOpensVerifyRoot() {
        StartRootDeviceActivity activity = Robolectric.buildActivity(StartRootDeviceActivity.class).setup().get();
        activity.btnStart.performClick();
        // getNextStartedActivity reads the intent that Robolectric recorded; VerifyRootActivity
        // itself is never created here.
        assertEquals(VerifyRootActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
