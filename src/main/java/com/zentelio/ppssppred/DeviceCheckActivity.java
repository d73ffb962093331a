/*
 * Shows a full-screen 0 to 100 % progress screen with a banner, StartApp ads and interstitial ads,
 * then lets the user move on to StartRootDeviceActivity. onCreate reads the ad unit ids from the
 * shared AppSettings, loads the banner and a first interstitial, and starts a background thread.
 * That thread posts one UI update per percent, every 200 ms, about 20 seconds in all. Steps 1, 20
 * to 90 by tens, and 100 change the screen, and steps 20, 40 and 80 show a StartApp ad and try the
 * interstitial. Next stays hidden until the 100 % step, and onDestroy stops the thread and drops
 * queued updates.
 */
package com.zentelio.ppssppred;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import java.io.IOException;

public class DeviceCheckActivity extends AppCompatActivity {

    Button btnNext;
    String deviceId;
    private ProgressBar progressBar;
    /**
     * Written only by the progress thread, which raises it by one per loop from 1 to 100.
     */
    private int progressStatus = 0;
    /**
     * Created on the UI thread during field setup, so runnables posted from the progress thread
     * run on the main looper, where views may be changed.
     */
    private Handler handler = new Handler();
    private Thread progressThread;
    private InterstitialAd mInterstitialAd;
    private TextView progressMessage;
    private TextView progressPercent;
    private AppSettings mAppSettings;

    AdView mAdView;
    AdRequest adRequest;
    String bannerID;
    String interstitialID;
    String startAppID;
    String screenNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so both window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_device_check);

        initializeVariables();

        // Adding AdMob Ads
        mAppSettings = AppSettings.getInstance(this);
        // These stay "" until something has stored them. The banner and the interstitial use them
        // as their ad unit ids.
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
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(DeviceCheckActivity.this);
                    deviceId = (adInfo != null ? adInfo.getId() : null);
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                }
            }
        });

        // The banner is built in code and added to the layout's adView container.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);

        ViewGroup adViewContainer = findViewById(R.id.adView);
        adViewContainer.addView(mAdView);

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // finish() removes this screen from the back stack, so Back from the next screen does not
        // return here.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceCheckActivity.this, StartRootDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The first interstitial starts loading now, so it may be ready by the 20 % step.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // One StartApp ad shows as the screen opens, before any progress step.
        StartAppAd.showAd(DeviceCheckActivity.this); // Show start app ad
        // Only the 100 % step makes the button visible again.
        btnNext.setVisibility(View.INVISIBLE);

        // Start lengthy operation in a background thread
        progressThread = new Thread(new Runnable() {
            public void run() {
                // Each pass posts one update and then sleeps 200 ms. Update 1 is posted at once
                // and update 100 about 99 × 200 ms, or 19.8 s, later.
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

                            // Only the listed percents change the message or show ads. Steps in
                            // between only move the bar and the percent text.
                            if(progress == 1){
                                progressMessage.setText("Checking Your Device");
                            }else if( progress == 20){
                                progressMessage.setText("Checking Your Device");
                                StartAppAd.showAd(DeviceCheckActivity.this); // Show start app ad
                                showInterstitial();
                            }else if(progress == 30) {
                                progressMessage.setText("Prepare the device for Using PPSSPP RED");
                            }else if(progress == 40) {
                                progressMessage.setText("Safe Checking OF your device, Please be patient");
                                StartAppAd.showAd(DeviceCheckActivity.this); // Show start app ad
                                showInterstitial();
                            }else if(progress == 50) {
                                progressMessage.setText("Downloading PPSSPP RED Files compatible Version");
                            }else if(progress == 60) {
                                progressMessage.setText("Safe Checking Of your device, Please be patient");
                            }else if(progress == 70) {
                                progressMessage.setText("Downloading PPSSPP RED Files....");
                            }else if(progress == 80) {
                                progressMessage.setText("Getting PPSSPP RED, Please be patient");
                                StartAppAd.showAd(DeviceCheckActivity.this); // Show start app ad
                                showInterstitial();
                            }else if(progress == 90) {
                                progressMessage.setText("PPSSPP RED Files, Almost Ready");
                            }else if(progress == 100) {
                                // Once progress is 100% - show the next button
                                btnNext.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // An interrupt, sent by onDestroy, prints the trace and ends the loop.
                    try {
                        // Sleep for 200 milliseconds.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // Returning stops further posts. Updates already queued are removed by
                        // onDestroy.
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
     * Must run before onCreate sets up btnNext and before the progress thread touches these views.
     */
    private void initializeVariables(){
        btnNext = findViewById(R.id.btnNext);
        progressBar = findViewById(R.id.progressBar);
        progressMessage = findViewById(R.id.tvMessage);
        progressPercent = findViewById(R.id.progressPercent);
    }



    /**
     * Builds a modal dialog with one OK button that only dismisses it. setCancelable(false) keeps
     * Back and outside taps from closing it.
     */
    public void showAlertMessage(String title,String message){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setTitle(title );
        dialog.setMessage(message);
        dialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Action for "OK".
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Each call makes a new InterstitialAd for interstitialID. Its listener does nothing on load,
     * failure or close, so none of these has a follow-up here.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialID);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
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
     * Called at 20, 40 and 80 %. When the ad is not loaded yet, a new instance replaces
     * mInterstitialAd and starts loading, so a later step may show it.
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
     * The old instance is dropped rather than loaded again.
     */
    private void newloadInterstitial() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
}
