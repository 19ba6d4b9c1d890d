/*
 * Holds at most one loaded banner per instance: loadAd builds an AdView with the stored context
 * and keeps it only when its load succeeds, and getNativeAd takes it away. setContext must come
 * before loadAd.
 */
package com.garrerio.mobile.AdLoaders;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Preloads a banner for SDActivity so it can show at once. The other loaders of this package
 * extend it, each with an instance of its own.
 */
public class AdLoadSDActi {
    private static final AdLoadSDActi instance = new AdLoadSDActi();
    private Context mContext;
    /**
     * Stays null until onAdLoaded runs, so getNativeAd returns null while a request is still
     * pending or after it failed.
     */
    private AdView loadedAd;

    public static AdLoadSDActi getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Requests a banner for the given ad unit; it is kept once it has loaded.
     */
    public void loadAd(String unitId) {
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A later successful load replaces an earlier one that has not yet been taken.
                loadedAd = adView;
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hands the loaded ad out once, since a view joins one parent only; null when none is loaded.
     */
    public AdView getNativeAd() {
        AdView ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
