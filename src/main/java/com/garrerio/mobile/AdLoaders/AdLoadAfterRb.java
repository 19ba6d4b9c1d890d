/*
 * The eager instance behind getInstance stores its own banner, independent of AdLoadSDActi's
 * instance.
 */
package com.garrerio.mobile.AdLoaders;

/**
 * Preloads the ad of AfterRBi.
 */
public class AdLoadAfterRb extends AdLoadSDActi {
    private static final AdLoadAfterRb instance = new AdLoadAfterRb();

    public static AdLoadAfterRb getInstance() {
        return instance;
    }
}
