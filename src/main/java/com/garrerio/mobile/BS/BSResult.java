/*
 * Shows the result screen after battery saving, with an animated layout and circle, and offers
 * shortcuts to display, Bluetooth, Wi-Fi, mobile data and battery usage settings. Each time the
 * screen starts, the Wi-Fi, mobile data and Bluetooth rows are shown only if that connection is
 * currently on, so returning from a settings screen refreshes them. The Back key and the action
 * bar Up arrow both restart MainActivity with the task cleared above it and finish this screen.
 * Clicks share a one-second debounce.
 */
package com.garrerio.mobile.BS;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrerio.mobile.MainActivity;
import com.garrerio.mobile.R;

public class BSResult extends AppCompatActivity implements View.OnClickListener {
    Button BtnSettingdisplayaa;
    Button BtnSettingdisplaybb;
    Button Btnbluetoothset;
    Button BtnWifiSet;
    Button BtnMobileData;
    Button BtnBtryUsage;
    public static final String TAG = "Battery Saver";
    /**
     * Static, so the values outlive this activity and are shared by all instances; they are
     * overwritten on each connected check and left as they were when no network is connected.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;
    LinearLayout lyBlutooth;
    LinearLayout lyMobileData;
    LinearLayout lyWifi;
    LinearLayout layoutMainPSR;
    Animation LayoutAnimation;
    ImageView Circle;
    Animation CircleAnimation;
    /**
     * Time of the last accepted tap from elapsedRealtime; 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.acti_bs_result);
        BtnSettingdisplayaa = findViewById(R.id.btn_display_settings_aa_ps);
        BtnSettingdisplaybb = findViewById(R.id.btn_display_settings_bb_psr);
        Btnbluetoothset = findViewById(R.id.btn_bluetooth_set_psr);
        BtnWifiSet = findViewById(R.id.btn_wifi_set_psr);
        BtnMobileData = findViewById(R.id.btn_mobile_data_psr);
        BtnBtryUsage = findViewById(R.id.btn_btryusage_bsr);

        BtnSettingdisplayaa.setOnClickListener(this);
        BtnSettingdisplaybb.setOnClickListener(this);
        Btnbluetoothset.setOnClickListener(this);
        BtnWifiSet.setOnClickListener(this);
        BtnMobileData.setOnClickListener(this);
        BtnBtryUsage.setOnClickListener(this);

        lyBlutooth = findViewById(R.id.layout_bluetooth_psr);
        lyMobileData = findViewById(R.id.layout_mobiledata_psr);
        lyWifi = findViewById(R.id.layout_wifi_psr);
        layoutMainPSR = findViewById(R.id.layout_main_psr);

        // The main layout and the shield circle each run their own animation, started once in
        // onCreate.
        LayoutAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_main_layout);
        layoutMainPSR.startAnimation(LayoutAnimation);

        Circle = findViewById(R.id.img_circle_psr);
        Circle.setImageResource(R.drawable.circle_of_sheild_png);
        CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        Circle.startAnimation(CircleAnimation);

    }


    @Override
    public void onStart() {
        super.onStart();

        // Run in onStart instead of onCreate so the rows match the current radio state after the
        // user toggles a setting and comes back.
        checkNetworkConnection();
        checkBluetooth();

    }

    private void checkBluetooth() {

        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null adapter means the device has no Bluetooth, which hides the row just as when
        // Bluetooth is off.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){

            lyBlutooth.setVisibility(View.VISIBLE);
        } else {

            lyBlutooth.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back restarts MainActivity with CLEAR_TOP, dropping activities above it, and finishes
        // this one; the event still goes to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(BSResult.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BSResult.this.startActivity(intent);
            BSResult.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkNetworkConnection() {

        // Both rows start hidden so a connection lost since the last check removes its row.
        lyWifi.setVisibility(View.GONE);
        lyMobileData.setVisibility(View.GONE);


        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getType returns one type, so at most one flag is true: a Wi-Fi network shows only the
        // Wi-Fi row, a mobile one only the mobile row, and any other connected type such as
        // Ethernet leaves both hidden.
        if (networkInfo != null && networkInfo.isConnected()) {
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (wifiConnected){

                lyWifi.setVisibility(View.VISIBLE);

                if (mobileConnected){

                    lyMobileData.setVisibility(View.VISIBLE);

                } else {

                    lyWifi.setVisibility(View.VISIBLE);

                }

            }else if (mobileConnected){

                lyMobileData.setVisibility(View.VISIBLE);
                lyWifi.setVisibility(View.GONE);

            } else{

                lyWifi.setVisibility(View.GONE);
                lyMobileData.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Taps within 1000 ms of the last accepted tap are ignored.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()){

            case R.id.btn_display_settings_aa_ps:
                Opensettingsdisplay();
                break;

            case R.id.btn_bluetooth_set_psr:
                Opensettingsbluetooth();
                break;

            case R.id.btn_mobile_data_psr:
                OpensettingsMobileData();
                break;

            case R.id.btn_wifi_set_psr:
                Opensettingswifi();
                break;

            // Both display buttons open the same display settings screen.
            case R.id.btn_display_settings_bb_psr:
                Opensettingsdisplay();
                break;
            case R.id.btn_btryusage_bsr:
                Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                startActivity(intentBatteryUsage);
                break;

        }
    }

    private void Opensettingsdisplay(){

        final Intent DisplaysettingsIntent = new Intent("android.settings.DISPLAY_SETTINGS");
        startActivity(DisplaysettingsIntent);

    }

    private void Opensettingsbluetooth(){
        final Intent intentOpenBluetoothSettings = new Intent();
        intentOpenBluetoothSettings.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intentOpenBluetoothSettings);
    }

    private void Opensettingswifi(){

        final Intent DisplaysettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(DisplaysettingsIntent);
    }

    private void OpensettingsMobileData() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Targets the data usage screen by explicit component name in the system settings package
        // rather than by a settings action.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation mirrors the Back key: MainActivity is brought forward with the stack above
        // it cleared and this screen finished; returning true marks Up as handled.
        Intent intent = new Intent(BSResult.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BSResult.this.startActivity(intent);
        BSResult.this.finish();
        return true;
    }
}
