/*
 * Runs RBActivity's process closing unchanged, and differs only in that resultIntent opens AfterCD
 * afterwards.
 */
package com.garrerio.mobile.CC;

import android.content.Intent;

import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.after.AfterCD;

/**
 * Cools the phone down by closing the background apps as the booster does, then opens AfterCD.
 */
public class CCjActivity extends RBActivity {

    @Override
    protected Intent resultIntent() {
        return new Intent(this, AfterCD.class);
    }
}
