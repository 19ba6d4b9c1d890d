/*
 * Gathers the device facts once in onCreate from Build, the runtime, the activity manager and the
 * display metrics, and joins them into one text view.
 */
package com.garrerio.mobile.dinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.garrerio.mobile.R;

/**
 * Device info: manufacturer, model, Android version, API level, CPU cores, total memory and
 * screen size.
 */
public class DInfoActivity extends AppCompatActivity {
    TextView txInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // getMemoryInfo fills this object in place, and totalMem holds bytes, which formatFileSize
        // turns into a readable size.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // These are the current pixel dimensions, so width and height swap when the screen turns.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        txInfo = findViewById(R.id.tx_info);
        // availableProcessors counts the processors the VM can use at this moment.
        txInfo.setText("Manufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL
                + "\nAndroid version: " + Build.VERSION.RELEASE
                + "\nAPI level: " + Build.VERSION.SDK_INT
                + "\nCPU cores: " + Runtime.getRuntime().availableProcessors()
                + "\nTotal memory: " + Formatter.formatFileSize(this, memoryInfo.totalMem)
                + "\nScreen: " + metrics.widthPixels + " x " + metrics.heightPixels + " pixels");
    }
}
