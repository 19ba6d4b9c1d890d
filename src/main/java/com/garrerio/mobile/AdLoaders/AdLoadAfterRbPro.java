/*
 * One eagerly made instance, reached through getInstance, holds a banner kept apart from the rest.
 */
package com.garrerio.mobile.AdLoaders;

/**
 * Preloads the ad of AfterRBPro.
 */
public class AdLoadAfterRbPro extends AdLoadSDActi {
    private static final AdLoadAfterRbPro instance = new AdLoadAfterRbPro();

    public static AdLoadAfterRbPro getInstance() {
        return instance;
    }
}
