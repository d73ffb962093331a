package com.zentelio.ppssppred;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (the README's start command, -Dtest=AppRun; no Surefire pattern picks it up):
 * runs the app under Robolectric as a phone would, from the launcher activity to the last screen.
 * It prints what each screen shows as it changes, presses the screen's button once it is shown and
 * enabled, and starts the activity that the press started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private String shown = "";
    private int toasts = 0;
    private Button button;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent.getComponent() != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            Activity activity = controller.create().get();
            boolean fullScreen = (activity.getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
            System.out.println("== " + activity.getClass().getSimpleName() + (fullScreen ? " (full screen)" : ""));
            View content = activity.findViewById(android.R.id.content);
            shown = "";
            // The first showing under Robolectric takes about a second; the progress thread has
            // started in onCreate, so its first step is shown before the rest of the start.
            MainLooper.runUntil(() -> watch(content) || !shown.isEmpty(), 10000);
            controller.start().postCreate(null).resume().visible();
            MainLooper.runUntil(() -> watch(content), 60000);
            System.out.println("-> press " + button.getText());
            button.performClick();
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("   " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : " stays"));
        }
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("== " + intent.getAction() + ": " + shared.getAction() + " " + shared.getType()
                + " \"" + shared.getStringExtra(Intent.EXTRA_TEXT) + "\"");
    }

    /** Prints what the screen shows when it changes, and new toasts; true once a button can be pressed. */
    private boolean watch(View content) {
        button = null;
        StringBuilder line = new StringBuilder();
        describe(content, line);
        if (!line.toString().equals(shown)) {
            shown = line.toString();
            System.out.println("   " + shown);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        return button != null;
    }

    /** Adds the visible texts to line; the first shown and enabled button becomes the one to press. */
    private void describe(View view, StringBuilder line) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), line);
            }
        } else if (view instanceof Button) {
            line.append(line.length() > 0 ? " [" : "[").append(((Button) view).getText()).append(view.isEnabled() ? "]" : " (disabled)]");
            if (view.isEnabled() && button == null) {
                button = (Button) view;
            }
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
    }
}
