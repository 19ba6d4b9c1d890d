/*
 * Shows the result of a cleaning run: an ad slot, a line built from a static string of
 * JunkCleanActivity, and a back route to MainActivity. The back button and the hardware back key
 * both call backii, which starts MainActivity with CLEAR_TOP and NEW_TASK and then finishes this
 * screen.
 */
package com.garrerio.mobile.after;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCC;
import com.garrerio.mobile.MainActivity;
import com.garrerio.mobile.R;
import com.garrerio.mobile.ui.JunkCleanActivity;

public class AfterCC extends AppCompatActivity {
    LinearLayout BtnBack;
private AdView mAdView;
    TextView junk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_cc);

        mAdView = findViewById(R.id.ad_AfterCC_bb);
        LinearLayout AdContainer=findViewById(R.id.ad_AfterCC_aa);

        // A preloaded ad from the AdLoadAfterCC singleton is used when one is ready, and the
        // banner is hidden. Otherwise the banner loads its own ad and shows only once that
        // succeeds.
        AdView ad= AdLoadAfterCC.getInstance().getNativeAd();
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



        junk = findViewById(R.id.tx_junk_aftercc);

        BtnBack = findViewById(R.id.btn_back_aftercc);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                backii();

            }
        });

        // JunkCleanActivity.jnkString is read once, when this screen is created, so it must
        // already hold its value before this activity starts. A value X becomes X, a space, then
        // the junk_cleaned text; string concatenation turns a null value into the word null.
        junk.setText(JunkCleanActivity.jnkString +" "+getString(R.string.junk_cleaned));

    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backii(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
