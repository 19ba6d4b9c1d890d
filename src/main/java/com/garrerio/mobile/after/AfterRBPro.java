/*
 * Shows the outcome of a memory-freeing step: an ad slot, the device's currently available memory
 * in gigabytes, and a prompt that more can be done. onCreate also starts a load on the
 * AdLoadSDActi singleton. It then fills this screen's own ad slot, wires the back button and calls
 * freerb to write the memory line. The back button and the hardware back key both call backii,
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
import com.garrerio.mobile.AdLoaders.AdLoadAfterRbPro;
import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.garrerio.mobile.R;
import com.garrerio.mobile.SDActivity;

import java.text.DecimalFormat;

public class AfterRBPro extends AppCompatActivity {
    LinearLayout BtnBack;
    TextView TxMore,junk;
   private AdView mAdView;
    String noteTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_rbpro);

        // The loader is given the application context, which outlives this activity. The context
        // is set first, ahead of loadAd with the adv_sdacti_A unit string.
        AdLoadSDActi.getInstance().setContext(getApplicationContext());
        AdLoadSDActi.getInstance().loadAd(getString(R.string.adv_sdacti_A));

        mAdView = findViewById(R.id.ad_AfterRbpro_bb);
        LinearLayout AdContainer=findViewById(R.id.ad_AfterRbpro_aa);

        // A ready ad from AdLoadAfterRbPro is preferred, and the fallback banner is hidden.
        // Otherwise the banner requests its own ad and is visible only once that ad loads.
        AdView ad= AdLoadAfterRbPro.getInstance().getNativeAd();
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



        TxMore = findViewById(R.id.tx_more_afterrbpro);
        junk = findViewById(R.id.tx_junk_afterrbpro);

        BtnBack = findViewById(R.id.btn_back_afterrbpro);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backii();
            }
        });

        // freerb runs after junk is looked up because it writes into that view; if the lookup gave
        // null, it leaves the text unset.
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
        // The resource text is appended after the digit part of the pattern, so DecimalFormat
        // prints it as a suffix after exactly two decimals.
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
