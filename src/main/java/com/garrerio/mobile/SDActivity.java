/*
 * Serves as a hub screen of tiles that each open a feature screen, plus an ad slot at the top.
 * onCreate first tries a preloaded ad view from the AdLoadSDActi singleton and falls back to
 * loading a banner itself, then wires every tile to one click handler. The handler debounces taps
 * and maps each tile id to an activity, choosing the task manager screen by API level. The Home
 * tile and the Back key both return to MainActivity with the stack above it cleared.
 */
package com.garrerio.mobile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.garrerio.mobile.BS.BSMain;
import com.garrerio.mobile.Battery.BatteryActivity;
import com.garrerio.mobile.CC.CCjActivity;
import com.garrerio.mobile.DT.DTMain;
import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.appshare.AppShareMain;
import com.garrerio.mobile.dinfo.DInfoActivity;
import com.garrerio.mobile.tmanager.TaskManagerMainActivty;
import com.garrerio.mobile.ui.ApMActivity;
import com.garrerio.mobile.ui.MemoryCleanActivity;

public class SDActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout btnappshare;
    LinearLayout btnbatterysaver;
    LinearLayout btntaskmanager;
    LinearLayout btnbooster;
    LinearLayout btndeviceinfo;
    LinearLayout btnbatteryinfo;
    LinearLayout btnuninstaller;
    LinearLayout btnhome;
    LinearLayout btnStatus;
    LinearLayout btndevicetesting;
    LinearLayout Btnpranks;
    private AdView mAdView;
    /**
     * Time of the last accepted tap; 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd);

        //ads
        mAdView = findViewById(R.id.ad_SdActi_bb);
        final LinearLayout AdContainer = findViewById(R.id.ad_SdActi_aa);
        // A preloaded ad, if the loader holds one, is added to the container and the separate
        // banner is hidden so only one ad shows.
        final AdView Adviewaa = AdLoadSDActi.getInstance().getNativeAd();

        if (Adviewaa != null) {
            AdContainer.addView(Adviewaa);
            mAdView.setVisibility(View.GONE);
        } else {
            // With no preloaded ad the banner requests its own; it becomes visible when an ad
            // loads and is hidden when loading fails with any error code.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdView.setVisibility(View.GONE);
                }
            });
        }

        btnappshare = findViewById(R.id.btn_apps_share_sdone);
        btnbatterysaver = findViewById(R.id.btn_battery_saver_sdone);
        btntaskmanager = findViewById(R.id.btn_task_manager_sdone);
        btnbooster = findViewById(R.id.btn_booster_sdone);
        btndeviceinfo = findViewById(R.id.btn_device_info_sdone);
        btnbatteryinfo = findViewById(R.id.btn_battery_info_sdone);
        btnuninstaller = findViewById(R.id.btn_uninstaller_sdone);
        btnhome = findViewById(R.id.btn_home_sdone);
        btnStatus = findViewById(R.id.btn_status_sdone);
        btndevicetesting = findViewById(R.id.btn_device_testing_sdone);
        Btnpranks = findViewById(R.id.btn_pranks_sd);

        btnappshare.setOnClickListener(this);
        btnbatterysaver.setOnClickListener(this);
        btntaskmanager.setOnClickListener(this);
        btnbooster.setOnClickListener(this);
        btndeviceinfo.setOnClickListener(this);
        btnbatteryinfo.setOnClickListener(this);
        btnuninstaller.setOnClickListener(this);
        btnhome.setOnClickListener(this);
        btnStatus.setOnClickListener(this);
        btndevicetesting.setOnClickListener(this);
        Btnpranks.setOnClickListener(this);

        // On Android 7.0 (API 24) and above the task manager tile is hidden, so its click case is
        // reached only on API 23 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btntaskmanager.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

        // Taps within 1000 ms of the last accepted tap are dropped so a double tap cannot open two
        // screens.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_home_sdone:

                // CLEAR_TOP drops any activities above an existing MainActivity, and finish
                // removes this hub as well.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_status_sdone:

                startActivity(new Intent(this, CCjActivity.class));
                break;

            case R.id.btn_battery_saver_sdone:

                startActivity(new Intent(this, BSMain.class));
                break;

            case R.id.btn_device_testing_sdone:

                startActivity(new Intent(this, DTMain.class));
                break;

            case R.id.btn_task_manager_sdone:

                // Above KitKat, which means API 20 to 23 because the tile is hidden from API 24,
                // the memory clean screen opens; API 19 and below get the task manager screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    startActivity(new Intent(this, MemoryCleanActivity.class));

                } else {
                    startActivity(new Intent(this,TaskManagerMainActivty.class));
                }

                break;

            case R.id.btn_pranks_sd:
                openPrankApp();
                break;

            case R.id.btn_apps_share_sdone:

                startActivity(new Intent(this, AppShareMain.class));

                break;

            case R.id.btn_battery_info_sdone:

                startActivity(new Intent(this, BatteryActivity.class));
                break;

            case R.id.btn_booster_sdone:

                startActivity(new Intent(this, RBActivity.class));

                break;

            case R.id.btn_device_info_sdone:

                startActivity(new Intent(this, DInfoActivity.class));
                break;

            case R.id.btn_uninstaller_sdone:

                startActivity(new Intent(this, ApMActivity.class));
                break;

        }
    }

    private void openPrankApp() {
        try {
            // Tries the store app's market URI first; if no activity handles it,
            // ActivityNotFoundException switches to the web store page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.love.prank")));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.love.prank")));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back behaves like the Home tile, returning to MainActivity, then still passes the event
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(SDActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SDActivity.this.startActivity(intent);
            SDActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
