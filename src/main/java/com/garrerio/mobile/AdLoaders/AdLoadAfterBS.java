/*
 * One eagerly built instance, shared through getInstance, keeps a banner apart from AdLoadSDActi's
 * own.
 */
package com.garrerio.mobile.AdLoaders;

/**
 * Preloads the ad of AfterBS.
 */
public class AdLoadAfterBS extends AdLoadSDActi {
    private static final AdLoadAfterBS instance = new AdLoadAfterBS();

    public static AdLoadAfterBS getInstance() {
        return instance;
    }
}
