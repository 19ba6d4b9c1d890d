/*
 * Saves the hour before super.onCreate, because RBActivity.onCreate closes the apps, opens
 * resultIntent and finishes in that one call. The override sends AfterBS with a tagged extra in
 * place of AfterRBi.
 */
package com.garrerio.mobile.BS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.after.AfterBS;

import java.util.Date;

/**
 * Battery optimizer: stores the current hour, which BSMain compares to open AlreadyBS within the
 * same hour, then closes the background apps as the booster does and opens AfterBS.
 */
public class BsOptActi extends RBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The HH pattern gives a two-digit 24-hour value, from 00 to 23.
        getSharedPreferences("com.garrerio.mobile", Context.MODE_PRIVATE).edit()
                .putString("BSAlreadEntry", DateFormat.format("HH", new Date()).toString())
                .apply();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Intent resultIntent() {
        Intent intent = new Intent(this, AfterBS.class);
        intent.putExtra("BStoAfterCC", "BStoAfterCC");
        return intent;
    }
}
