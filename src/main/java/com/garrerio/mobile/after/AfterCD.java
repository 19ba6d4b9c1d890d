/*
 * Shows a finished screen with an ad slot and a slowly rotating image, and returns to MainActivity
 * when the user leaves. onCreate picks the ad source, starts the rotation and wires the back
 * button. The button and the hardware back key share backii.
 */
package com.garrerio.mobile.after;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCD;
import com.garrerio.mobile.MainActivity;
import com.garrerio.mobile.R;

public class AfterCD extends AppCompatActivity {
    LinearLayout BtnBack;
private AdView mAdView;
    ImageView imgsnowi;
    Animation rotateAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_cd);

        mAdView = findViewById(R.id.ad_AfterCD_bb);
        LinearLayout AdContainer=findViewById(R.id.ad_AfterCD_aa);

        // A ready ad from the AdLoadAfterCD singleton is placed in the container and the banner is
        // hidden. Otherwise the banner requests its own ad, becomes visible on load and stays gone
        // on failure.
        AdView ad= AdLoadAfterCD.getInstance().getNativeAd();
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


        imgsnowi = findViewById(R.id.img_snow_aftercd);

        // The rotation comes from the rotaion_anim_slow resource and is started once here; its
        // speed and repeat behaviour live in that resource, since no code here sets them.
        rotateAnim= AnimationUtils.loadAnimation(AfterCD.this,R.anim.rotaion_anim_slow);
        imgsnowi.startAnimation(rotateAnim);

        BtnBack = findViewById(R.id.btn_back_aftercd);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                backii();
            }
        });
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backii(){
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // finish() drops this screen as well.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
