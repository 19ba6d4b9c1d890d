/*
 * Opens one of three screens from the home buttons, all routed through the shared onClick, which
 * first drops taps that come too soon after the last accepted one.
 */
package com.garrerio.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.garrerio.mobile.ui.JunkCleanActivity;

/**
 * Launcher and home screen: the junk cleaner, the tools hub and the widgets screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout btnclean;
    LinearLayout btntools;
    LinearLayout btnwidgets;
    /**
     * Time of the last accepted tap on the elapsedRealtime clock, and its start value of 0 lets
     * the first tap through once that clock is past 1000.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnclean = findViewById(R.id.btn_clean_main);
        btntools = findViewById(R.id.btn_tools_main);
        btnwidgets = findViewById(R.id.btn_widgets_main);

        btnclean.setOnClickListener(this);
        btntools.setOnClickListener(this);
        btnwidgets.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Taps under 1000 ms after an accepted one are ignored and do not move the mark. A tap
        // accepted at 5000 makes one at 5600 ignored and one at 6000 accepted, since 1000 is not
        // below 1000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_clean_main:
                startActivity(new Intent(this, JunkCleanActivity.class));
                break;

            case R.id.btn_tools_main:
                startActivity(new Intent(this, SDActivity.class));
                break;

            case R.id.btn_widgets_main:
                startActivity(new Intent(this, WidgetsTellActivity.class));
                break;
        }
    }
}
