/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): an ad service
 * that has no ad to give. Every request ends in onAdFailedToLoad with the no-fill code, posted on
 * the main looper as a real response would be; only a test's own call to setFill(true) makes it
 * serve an ad, and then onAdLoaded is called instead.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static boolean fill;
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For tests only: whether the following requests get an ad. */
    public static void setFill(boolean serve) {
        fill = serve;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request and the unit ID are never checked, unlike Google Mobile Ads' AdView, which
     * throws IllegalStateException when loadAd runs before the ad size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (served) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
