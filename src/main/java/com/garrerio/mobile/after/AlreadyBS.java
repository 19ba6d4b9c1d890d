/*
 * Shows a screen whose tick mark and action buttons stay hidden behind a chasing-dots spinner
 * until the banner ad either loads or fails. Either ad callback then removes the spinner, reveals
 * the tick and buttons, swaps the circle image and fades it in. They differ only in whether the
 * banner becomes visible. All five buttons share one onClick. It ignores taps that come within a
 * second of the last accepted one, then goes back or opens SDActivity, RBActivity or DTMain.
 */
package com.garrerio.mobile.after;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.ChasingDots;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrerio.mobile.DT.DTMain;
import com.garrerio.mobile.R;
import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.SDActivity;

public class AlreadyBS extends AppCompatActivity implements View.OnClickListener{
    LinearLayout btnhome,btnPboost,btnmore,btnhomebig,btnDT,LyBtns,LyTick;
    Context mcontext =this;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; 0 until the first click.
     */
    private long mLastClickTime = 0;
    private AdView mAdView;
    private ProgressBar probarWaveBS;
    Animation CircleAnimation;
    ImageView Circle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_bs);

        probarWaveBS=findViewById(R.id.ProbWave_alreadybs);
        // The spinner's indeterminate drawable is replaced with a ChasingDots animation from the
        // SpinKit library.
        ChasingDots chasingdots = new ChasingDots();
        probarWaveBS.setIndeterminateDrawable(chasingdots);

        LyTick=findViewById(R.id.ly_tick_alreadyBs);
        LyTick.setVisibility(View.GONE);
        Circle=findViewById(R.id.img_circle_alreadybs);
        LyBtns=findViewById(R.id.ly_btn_alreadybs);
        LyBtns.setVisibility(View.GONE);

        mAdView =  findViewById(R.id.ad_Already_bs);
        // The banner starts hidden and is shown only from onAdLoaded, so its space stays empty
        // while the request runs.
        mAdView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                probarWaveBS.setVisibility(View.GONE);

                mAdView.setVisibility(View.VISIBLE);

                LyTick.setVisibility(View.VISIBLE);
                LyBtns.setVisibility(View.VISIBLE);
                Circle.setImageResource(R.drawable.circle_of_sheild_png);
                // mcontext is the activity itself, kept in a field so that the anonymous listener
                // can load the fade animation.
                CircleAnimation = AnimationUtils.loadAnimation(mcontext,  R.anim.fade_anim);
                Circle.startAnimation(CircleAnimation);
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load still reveals the tick and buttons, so a failed request does not
                // leave the screen on the spinner; only the banner stays gone.
                probarWaveBS.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);

                LyTick.setVisibility(View.VISIBLE);
                LyBtns.setVisibility(View.VISIBLE);
                Circle.setImageResource(R.drawable.circle_of_sheild_png);
                CircleAnimation = AnimationUtils.loadAnimation(mcontext,  R.anim.fade_anim);
                Circle.startAnimation(CircleAnimation);
            }
            @Override
            public void onAdOpened() {
            }
        });


        btnhome = findViewById(R.id.btn_home_alreadybs);
        btnmore = findViewById(R.id.btn_more_alreadybs);
        btnPboost = findViewById(R.id.btn_pboost_alreadybs);
        btnhomebig = findViewById(R.id.btn_homebig_alreadybs);
        btnDT = findViewById(R.id.btn_dt_alreadybs);

        btnhome.setOnClickListener(this);
        btnmore.setOnClickListener(this);
        btnPboost.setOnClickListener(this);
        btnhomebig.setOnClickListener(this);
        btnDT.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // For example, an accepted click at 5000 ms stores 5000. A tap at 5600 gives 600, which is
        // under 1000, so it is dropped without updating the time. A tap at 6100 gives 1100 and
        // passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btn_home_alreadybs:
                // super.onBackPressed gives the normal back behaviour; the big home button does
                // the same.
                super.onBackPressed();
                break;
            case R.id.btn_more_alreadybs:
                Intent intent = new Intent(AlreadyBS.this, SDActivity.class);
                // Each of the three navigation cases starts its target with CLEAR_TOP and
                // NEW_TASK, which clears the activities above an existing instance, then finishes
                // this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pboost_alreadybs:
                Intent intent1 = new Intent(AlreadyBS.this, RBActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_dt_alreadybs:
                Intent intent2 = new Intent(AlreadyBS.this, DTMain.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                finish();
                break;
            case R.id.btn_homebig_alreadybs:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }
}
