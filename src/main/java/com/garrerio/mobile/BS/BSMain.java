/*
 * Shows live battery level and temperature with a shimmer effect and a one-off status label, and
 * sends its buttons to settings, detail screens or the optimizer. Battery data arrives through a
 * receiver registered in onStart and removed in onStop, which writes into the level and
 * temperature fields, the progress bar and the text views. The status label is computed once in
 * onCreate from memory figures and the Bluetooth state. The optimize button reads a stored hour
 * from shared preferences to choose between the optimizer screen and the already-optimized screen.
 */
package com.garrerio.mobile.BS;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrerio.mobile.Battery.BatteryActivity;
import com.garrerio.mobile.R;
import com.garrerio.mobile.after.AlreadyBS;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Date;

public class BSMain extends AppCompatActivity implements View.OnClickListener {
    ShimmerTextView textbatterypercent;
    ShimmerTextView txBatteryStatus;
    int level;
    int temperature;
    ProgressBar pb;
    Shimmer shimmer;
    TextView textbatterytemprature;
    LinearLayout Settingdisplay;
    LinearLayout BtnBack;
    LinearLayout BtnOptimize;
    LinearLayout btnBtryDetail;
    LinearLayout btnBtryUsage;
    private long mLastClickTime = 0;

    /**
     * Fires for each battery-changed broadcast, including the sticky one delivered right after
     * registration, so the views fill in as soon as the screen starts.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to 0, and the value is used unchanged as both the
            // percentage text and the progress.
            level = intent.getIntExtra("level", 0);
            // The temperature extra is in tenths of a degree Celsius and integer division
            // truncates it, so 287 becomes 28.
            temperature = intent.getIntExtra("temperature", 0) / 10;

            pb.setProgress(level);
            textbatterypercent.setText(level +  " %");
            textbatterytemprature.setText(temperature + " \u00B0C temperature");


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bs_main);

        textbatterypercent  = findViewById(R.id.text_battery_percentage_saver);
        txBatteryStatus = findViewById(R.id.txt_battery_status_saver);
        shimmer = new Shimmer();
        // One Shimmer instance animates both text views.
        shimmer.start(textbatterypercent);
        shimmer.start(txBatteryStatus);
        showBatteryStatus();

        Settingdisplay = findViewById(R.id.btn_displaySet_bs);
        BtnBack = findViewById(R.id.btn_back_bs);
        BtnOptimize = findViewById(R.id.btn_optimize_saver);
        btnBtryDetail = findViewById(R.id.btn_btrydetail_bs);
        btnBtryUsage= findViewById(R.id.btn_btryusage_bs);

        Settingdisplay.setOnClickListener(this);
        BtnBack.setOnClickListener(this);
        BtnOptimize.setOnClickListener(this);
        btnBtryDetail.setOnClickListener(this);
        btnBtryUsage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Taps within 1000 ms of the last accepted tap are dropped, and only accepted taps reset
        // the timer, so with taps at 5000 and 5600 ms the second is dropped and a tap at 6100 ms
        // is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()){

            case R.id.btn_back_bs:

              goback();
                break;

            case R.id.btn_optimize_saver:

                optimize();
                break;

            case R.id.btn_displaySet_bs:

                Opensettingsdisplay();
                break;
            case R.id.btn_btrydetail_bs:
                Intent intent = new Intent(BSMain.this, BatteryActivity.class);
                BSMain.this.startActivity(intent);
                break;

            case R.id.btn_btryusage_bs:
                // Opens the system battery usage summary screen rather than an in-app one.
                Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                startActivity(intentBatteryUsage);
                break;

        }
    }

    /**
     * Decides by the hour stored under BSAlreadEntry: with no entry the optimizer opens, otherwise
     * the stored value is compared with the current hour as two-digit 24-hour text.
     */
    private void optimize() {

        SharedPreferences preferences = getSharedPreferences("com.garrerio.mobile", Context.MODE_PRIVATE);
        String storedHour = preferences.getString("BSAlreadEntry", "");

        if ("".equals(storedHour)) {

            openBSopt();

        } else {

            // Only the hour is compared, so a stored "14" matches any time from 14:00 to 14:59 on
            // any day.
            final String dateStringNow = DateFormat.format("HH", new Date()).toString();


            if (storedHour.equals(dateStringNow)) {

                openAlreadyBS();

            } else if (!storedHour.equals(dateStringNow)) {

                openBSopt();
            }

        }

    }

    private void openAlreadyBS() {

        startActivity(new Intent(BSMain.this, AlreadyBS.class));
    }

    private void openBSopt() {

        Intent intent = new Intent(BSMain.this, BsOptActi.class);
        startActivity(intent);
    }

    private void goback(){

        // Calls the superclass back handling directly, so this button behaves like the system Back
        // key.
        super.onBackPressed();
    }

    private void Opensettingsdisplay(){

        final Intent DisplaysettingsIntent = new Intent("android.settings.DISPLAY_SETTINGS");
        startActivity(DisplaysettingsIntent);

    }

    private void showBatteryStatus() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ActivityManager newActivityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
        newActivityManager.getMemoryInfo(minfo);

        int freeram = (int) (minfo.availMem / 1020000L);
        int exactram;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Example: availMem of 2,040,000,000 bytes gives 2000 and totalMem of 4,500,000,000
            // gives 1000, so the free figure is larger and the label then depends only on
            // Bluetooth.
            exactram = (int) (minfo.totalMem / 4500000L);

            // The status is "Excellent" only when the free figure is strictly above the
            // total-based figure and Bluetooth is off or absent. Below API 16 no label is set.
            if (freeram > exactram && (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())) {

                txBatteryStatus.setText("Excellent");
                txBatteryStatus.setTextColor(Color.GREEN);

            } else {
                txBatteryStatus.setText("Fast Draining");
                txBatteryStatus.setTextColor(Color.RED);
            }
        }
    }

    private void registerBatteryReceiver() {

        // onReceive writes into pb and textbatterytemprature, which are looked up here rather than
        // in onCreate; the receiver runs on the main thread after this method returns, so both are
        // set before the first update.
        this.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        textbatterytemprature  = findViewById(R.id.txt_battery_temp_saver);
        pb = findViewById(R.id.progressbar_battery_saver);

    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop keeps the calls paired, so each
        // onStop undoes the registration of the matching onStart and updates stop while the screen
        // is hidden.
        registerBatteryReceiver();
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }
}
