/*
 * Runs a 100-step progress screen that shows ads and build details, then sends the user to
 * ShareActivity. onCreate logs Build details, reads the ad settings from AppSettings, loads a
 * banner and an interstitial, starts the StartApp SDK with the stored id, and starts a thread that
 * posts one UI update per percent every 200 ms. Steps 20, 60 and 100 show a StartApp ad and try
 * the interstitial. Step 100 also shows the device name and Android version and enables Next. Each
 * interstitial loaded here leads to a show attempt as soon as it finishes loading, through its
 * listener.
 */
package com.zentelio.ppssppred;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

public class VerifyRootActivity extends AppCompatActivity {

    Button btnNext;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    /**
     * Created on the UI thread, so posts from the progress thread run where views may be changed.
     */
    private Handler handler = new Handler();
    private Thread progressThread;
    private InterstitialAd mInterstitialAd;
    private TextView progressMessage, progressPercent;
    /**
     * These hold placeholder text while the bar runs. Only the 100 % step puts build data in them.
     */
    TextView tvDeviceName, tvVersion;

    String deviceId;
    AdView mAdView;
    AdRequest adRequest;
    String bannerID;
    String interstitialID;
    String startAppID;
    String screenNo;
    /**
     * Read once in onCreate and kept for the 100 % step text.
     */
    int version;
    String versionRelease;
    private AppSettings mAppSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        initializeVariables();

        // The manufacturer and model are only logged here. getDeviceName reads Build again at the
        // 90 and 100 % steps; the version fields also show at 100 %.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        version = Build.VERSION.SDK_INT;
        versionRelease = Build.VERSION.RELEASE;

        // Logged at error level under the tag "MyActivity".
        Log.e("MyActivity",
                "manufacturer " + manufacturer
                        + " \n model " + model
                        + " \n version " + version
                        + " \n versionRelease " + versionRelease
        );

        // Adding AdMob Ads
        mAppSettings = AppSettings.getInstance(this);
        bannerID = mAppSettings.getBannerAds();
        interstitialID = mAppSettings.getInterstitialAd();
        startAppID = mAppSettings.getStartAppIdAd();
        screenNo = mAppSettings.getScreenNo();

        Log.i("bannerID: ", "" + bannerID);
        Log.i("interstitialID: ", "" + interstitialID);
        Log.i("startAppID: ", "" + startAppID);
        Log.i("screenNo: ", "" + screenNo);

        // The Play services call blocks, so it runs off the main thread. Its exceptions are
        // swallowed, which leaves deviceId null.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(VerifyRootActivity.this);
                    deviceId = (adInfo != null ? adInfo.getId() : null);
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                }
            }
        });

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);

        ViewGroup adViewContainer = findViewById(R.id.adView);
        adViewContainer.addView(mAdView);

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // initializeVariables already looked up this same view.
        btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() removes this screen, so Back from ShareActivity does not return here.
                Intent intent = new Intent(VerifyRootActivity.this, ShareActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The listener shows this interstitial as soon as it loads, which can be before any
        // progress step.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // Starts StartApp with the stored id before the StartAppAd.showAd calls in the progress
        // steps.
        StartAppSDK.init(this, startAppID, false);
        // screenNo must not be null here, and the default "" counts as not "0". With "0" the
        // button stays hidden, because the 100 % step only enables it. Any other value shows the
        // button but keeps it disabled until 100 %.
        if(screenNo.equals("0")) {
            btnNext.setVisibility(View.INVISIBLE);
        } else{
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setEnabled(false);
        }

        // These placeholders last only until the 1 % update replaces them, right after the thread
        // starts.
        progressMessage.setText("VERIFYING ROOT PLEASE WAIT....");
        tvDeviceName.setText("...");
        tvVersion.setText("...");
        // Start lengthy operation in a background thread
        progressThread = new Thread(new Runnable() {
            public void run() {
                // 100 passes of post-then-sleep take about 20 seconds. progressStatus is changed
                // only by this thread.
                while (progressStatus < 100) {
                    progressStatus += 1;
                    // Each update shows the step it was posted for, however late the UI thread
                    // runs it.
                    final int progress = progressStatus;
                    // Update the progress bar and percent progress on the UI thread.
                    handler.post(new Runnable() {
                        public void run() {
                            String strProgress = String.valueOf(progress) + " %";

                            progressBar.setProgress(progress);
                            progressPercent.setText(strProgress);

                            // Steps other than those listed only move the bar and the percent
                            // text.
                            if(progress == 1){
                                progressMessage.setText("VERIFYING PPSSPP RED Version WAIT....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if( progress == 20){
                                progressMessage.setText("Getting PPSSPP RED files Please WAIT....");
                                StartAppAd.showAd(VerifyRootActivity.this); // Show start app ad
                                showInterstitial();
                                tvDeviceName.setText("PPSSPP RED Version");
                                tvVersion.setText("V1.0");
                            }else if(progress == 30) {
                                progressMessage.setText("PPSSPP RED PLEASE WAIT....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 40) {
                                progressMessage.setText("Getting All PPSSPP RED Files PLEASE WAIT....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 50) {
                                progressMessage.setText("Checking Device Compatible ....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 60) {
                                progressMessage.setText("PPSSPP RED Files PLEASE WAIT....");
                                StartAppAd.showAd(VerifyRootActivity.this); // Show start app ad
                                showInterstitial();
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 70) {
                                progressMessage.setText("PPSSPP RED PLEASE WAIT....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 80) {
                                progressMessage.setText("GETTING FILES WAIT....");
                                tvDeviceName.setText("PPSSPP RED");
                                tvVersion.setText("V1.0");
                            }else if(progress == 90) {
                                progressMessage.setText("PPSSPP RED ALMOST READY....");
                                tvDeviceName.setText(getDeviceName());
                                tvDeviceName.setText("..........");
                                tvVersion.setText("PPSSPP RED V1.0");

                            }else if(progress == 100) {
                                // If the ad is not loaded at 100 %, a fresh load starts here.
                                // Through onAdLoaded, it can show whenever that load completes,
                                // even after Next is enabled.
                                StartAppAd.showAd(VerifyRootActivity.this); // Show start app ad
                                showInterstitial();
                                // For example, "samsung" with "SM-G960F" shows "Samsung SM-G960F".
                                tvDeviceName.setText(getDeviceName());
                                // For example, versionRelease "9" with version 28 gives "Android 9
                                // API 28".
                                tvVersion.setText("Android " + versionRelease + " API " + version);

                                // Once progress is 100% - enable the next button
                                btnNext.setEnabled(true);
                            }
                        }
                    });
                    // An interrupt from onDestroy arrives during the sleep. The thread prints the
                    // trace and returns, so no more updates are posted.
                    try {
                        // Sleep for 200 milliseconds.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        progressThread.start();

    }

    /**
     * Leaving the screen ends the progress thread and drops its pending updates, so no ad shows on
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        progressThread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Must run before onCreate sets the placeholder texts and before the progress thread touches
     * these views.
     */
    private void initializeVariables(){
        btnNext = findViewById(R.id.btnNext);
        progressBar = findViewById(R.id.progressBar);
        progressMessage = findViewById(R.id.tvMessage);
        progressPercent = findViewById(R.id.progressPercent);
        tvDeviceName = findViewById(R.id.tvDeviceName);
        tvVersion = findViewById(R.id.tvVersion);
    }

    /**
     * Avoids repeating the brand when the model already begins with it. The check is
     * case-sensitive. Manufacturer "motorola" with model "motorola one" gives "Motorola One",
     * since capitalize uppercases each word of the model. Manufacturer "samsung"
     * with model "SM-G960F" gives "Samsung SM-G960F".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter at the start and after each whitespace, and keeps every other
     * character unchanged. For example, "lg electronics" gives "Lg Electronics". Null or empty
     * input comes back unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The flag stays set across non-letters, so "1plus" gives "1Plus": the digit is copied
            // and the p is uppercased.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * onAdLoaded calls showInterstitial, which checks the current mInterstitialAd rather than the
     * instance that just loaded. If an older instance finishes after being replaced and the
     * current one is not ready, the check fails, shows a toast and starts yet another instance.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialID);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }

    /**
     * Called from the 20, 60 and 100 % steps and from each instance's onAdLoaded.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise toast and reload the ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            newloadInterstitial();
        }
    }

    /**
     * mInterstitialAd must already be set. The request agent only tags the request.
     */
    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces the field, so a load still running on the old instance no longer counts for later
     * isLoaded checks.
     */
    private void newloadInterstitial() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
}
