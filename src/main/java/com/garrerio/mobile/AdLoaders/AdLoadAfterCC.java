/*
 * A single eager instance behind getInstance holds its own banner, separate from the other
 * loaders.
 */
package com.garrerio.mobile.AdLoaders;

/**
 * Preloads the ad of AfterCC.
 */
public class AdLoadAfterCC extends AdLoadSDActi {
    private static final AdLoadAfterCC instance = new AdLoadAfterCC();

    public static AdLoadAfterCC getInstance() {
        return instance;
    }
}
