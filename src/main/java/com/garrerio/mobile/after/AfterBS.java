/*
 * Shows a completion screen with one ad slot and a back route that depends on how the screen was
 * opened. onCreate fills the ad slot, sets the status text through detectActivities and wires the
 * back button. The button and the hardware back key both go through backii. detectActivities and
 * backii read the same "BStoAfterCC" string extra from the launching intent, so only a launch that
 * carries it gets the success text and the return to BSResult.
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
import com.garrerio.mobile.AdLoaders.AdLoadAfterBS;
import com.garrerio.mobile.BS.BSResult;
import com.garrerio.mobile.R;

public class AfterBS extends AppCompatActivity {
    LinearLayout BtnBack;
private AdView mAdView;
    TextView junk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_bs);

        mAdView = findViewById(R.id.ad_AfterBS_bb);
        LinearLayout AdContainer=findViewById(R.id.ad_AfterBS_aa);

        // A ready ad from the AdLoadAfterBS singleton takes priority: it goes into the container
        // and the fallback banner is hidden. Only when none is ready does the banner make its own
        // request, becoming visible on load and staying gone on failure.
        AdView ad= AdLoadAfterBS.getInstance().getNativeAd();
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



        junk = findViewById(R.id.tx_junk_afterbs);
        detectActivities();

        BtnBack = findViewById(R.id.btn_back_afterbs);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backii();
            }
        });
    }
    private void detectActivities(){
        String actBStoAfter= getIntent().getStringExtra("BStoAfterCC");
        if (actBStoAfter!=null) {
            junk.setText(getString(R.string.successfully_done));
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backii(){
        String actBStoAfter= getIntent().getStringExtra("BStoAfterCC");
        // Without the extra nothing happens here: the button does nothing, and the back key falls
        // through to super.onKeyDown.
        if (actBStoAfter!=null) {
            Intent intent = new Intent(this, BSResult.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

}
