/*
 * Reuses the uninstaller list and replaces only the tap action with a plain-text send intent
 * holding the app's store address, wrapped in a chooser so the user picks the target each time.
 */
package com.garrerio.mobile.appshare;

import android.content.Intent;

import com.garrerio.mobile.ui.ApMActivity;

/**
 * Apps share: the uninstaller's list of apps; tapping one shares its store link.
 */
public class AppShareMain extends ApMActivity {

    @Override
    protected void onAppClick(String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        startActivity(Intent.createChooser(share, "Share app"));
    }
}
