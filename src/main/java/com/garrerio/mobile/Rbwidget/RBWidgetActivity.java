/*
 * Behaves exactly like RBActivity and closes the same apps, differing only in the result screen it
 * opens.
 */
package com.garrerio.mobile.Rbwidget;

import android.content.Intent;

import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.after.AfterRBPro;

/**
 * Opened by the quick boost home screen shortcut: the booster's work, then AfterRBPro.
 */
public class RBWidgetActivity extends RBActivity {

    @Override
    protected Intent resultIntent() {
        return new Intent(this, AfterRBPro.class);
    }
}
