/*
 * Keeps four ad-related strings (banner unit, interstitial unit, StartApp id and a screen number)
 * in memory and mirrors them in a private SharedPreferences file. The constructor reads the stored
 * values once, and each setter updates its field and then rewrites all four keys. Activities share
 * one instance through getInstance, so a value set anywhere is seen by later getters in the same
 * process.
 */
package com.zentelio.ppssppred;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {


    /**
     * Name of the preferences file. The constructor and save must use the same name, or saved
     * values are not read back.
     */
    private static final String PREF_SETTINGS = "SETTINGS";

    private static final String PREF_BANNER ="BANNER";
    private static final String PREF_INTERSTITIALAD = "INTERSTITIALAD";
    private static final String PREF_STARTAPPID = "STARTAPPID";
    private static final String PREF_SCREENNO = "SCREENNO";

    /**
     * These start as "". load passes them as defaults, so a key that was never stored reads back
     * as "".
     */
    private String banner = "";
    private String interstitialAd = "";
    private String startAppId = "";
    private String screenNo = "";
    private Context mContext;

    public AppSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_SETTINGS,
                Context.MODE_PRIVATE);
        load(pref);
        this.mContext = context;
    }

    /**
     * Each key falls back to the field's current value. It can run before mContext is set, because
     * it only uses the given preferences.
     */
    void load(SharedPreferences pref) {
        banner = pref.getString(PREF_BANNER, banner);
        interstitialAd = pref.getString(PREF_INTERSTITIALAD, interstitialAd);
        startAppId = pref.getString(PREF_STARTAPPID, startAppId);
        screenNo = pref.getString(PREF_SCREENNO, screenNo);
    }

    /**
     * Writes all four values, not just the one that changed. apply writes to disk in the
     * background and returns at once.
     */
    private void save(){
        SharedPreferences pref = mContext.getSharedPreferences(PREF_SETTINGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(PREF_BANNER, banner);
        edit.putString(PREF_INTERSTITIALAD, interstitialAd);
        edit.putString(PREF_STARTAPPID, startAppId);
        edit.putString(PREF_SCREENNO, screenNo);
        edit.apply();
    }

    /**
     * Each setter returns the value it just stored.
     */
    public String setBannerAds(String bannerAds){
        banner = bannerAds;
        save();
        return banner;
    }

    public String getBannerAds(){
        return banner;
    }

    public String setInterstitialAd(String interstitial){
        interstitialAd = interstitial;
        save();
        return interstitialAd;
    }

    public String getInterstitialAd(){
        return interstitialAd;
    }

    public String setStartAppIdAd(String startApp){
        startAppId = startApp;
        save();
        return startAppId;
    }

    public String getStartAppIdAd(){
        return startAppId;
    }

    public String setScreenNo(String screen){
        screenNo = screen;
        save();
        return screenNo;
    }

    public String getScreenNo(){
        return screenNo;
    }

    private static AppSettings mAppSettings = null;
    /**
     * The first call's context is kept, as its application context, for every later save, so no
     * activity is held. Contexts passed on later calls are ignored.
     */
    public static AppSettings getInstance(Context context){
        if(mAppSettings == null){
            mAppSettings = new AppSettings(context.getApplicationContext());
        }
        return mAppSettings;
    }
 }
