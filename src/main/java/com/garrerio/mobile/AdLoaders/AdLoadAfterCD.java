/*
 * One shared instance, returned by getInstance, keeps a loaded banner apart from every other
 * loader.
 */
package com.garrerio.mobile.AdLoaders;

/**
 * Preloads the ad of AfterCD.
 */
public class AdLoadAfterCD extends AdLoadSDActi {
    private static final AdLoadAfterCD instance = new AdLoadAfterCD();

    public static AdLoadAfterCD getInstance() {
        return instance;
    }
}
