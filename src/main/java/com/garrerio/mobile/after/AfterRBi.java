/*
 * Shows available memory after a memory-freeing step, alongside an ad slot and a prompt that more
 * can be done. Before its own ad work, onCreate starts a load on the AdLoadSDActi singleton. It
 * then chooses between a preloaded AdLoadAfterRb ad and a banner, wires the back button and writes
 * the memory line through freerb. The back button and the hardware back key both call backii,
 * which opens SDActivity and finishes this screen.
 */
package com.garrerio.mobile.after;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrerio.mobile.AdLoaders.AdLoadAfterRb;
import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.garrerio.mobile.R;
import com.garrerio.mobile.SDActivity;

import java.text.DecimalFormat;

public class AfterRBi extends AppCompatActivity {
    LinearLayout BtnBack;
    TextView TxMore,junk;
   private AdView mAdView;
    String noteTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_rbi);

        // The loader receives the application context rather than this activity, which outlives
        // the screen. That context is set before loadAd runs with the adv_sdacti_A unit string.
        AdLoadSDActi.getInstance().setContext(getApplicationContext());
        AdLoadSDActi.getInstance().loadAd(getString(R.string.adv_sdacti_A));

        mAdView = findViewById(R.id.ad_AfterRb_bb);
        LinearLayout AdContainer=findViewById(R.id.ad_AfterRb_aa);

        // A ready ad from AdLoadAfterRb is added to the container and the banner is hidden.
        // Without one, the banner requests an ad itself and only appears when that load succeeds.
        AdView ad= AdLoadAfterRb.getInstance().getNativeAd();
        if(ad!=null){
            AdContainer.addView(ad);
            mAdView.setVisibility(View.GONE);
        }else {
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



        TxMore = findViewById(R.id.tx_more_afterrbi);
        junk = findViewById(R.id.tx_junk_afterrbi);

        BtnBack = findViewById(R.id.btn_back_afterrbi);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backii();
            }
        });

        // Called only after junk is looked up, because freerb writes the formatted memory value
        // into that view; a null junk leaves the line empty.
        freerb();
        TxMore.setText(getString(R.string.tx_more_to_do));

    }
    /**
     * Free memory in megabytes, then in gigabytes. Example: availMem 2,147,483,648 gives 2048, and
     * 2048 / 1024 prints as "2.00" followed by the resource text.
     */
    private void freerb() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        noteTS =  Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);
        double freeRam = memoryInfo.availMem / 1048576.0;
        // Appending the resource text to "0.00" makes it a fixed suffix, so the output is two
        // decimals followed by that text.
        String ramPattern = "0.00"+getString(R.string.tx_ram_free_now);
        DecimalFormat ramFormat = new DecimalFormat(ramPattern);

        if (junk != null) {
            junk.setText(ramFormat.format(freeRam / 1024));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backii(){
        Intent intent = new Intent(this, SDActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


}
