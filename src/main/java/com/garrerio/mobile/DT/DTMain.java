/*
 * Checks each row of FEATURES against the package manager once in onCreate and lists the answers
 * in table order, one per line.
 */
package com.garrerio.mobile.DT;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.garrerio.mobile.R;

/**
 * Device testing: shows each piece of hardware as present or missing.
 */
public class DTMain extends AppCompatActivity {
    /**
     * Each row is a label followed by a feature name passed to hasSystemFeature. Adding a row adds
     * a line, and every row must keep exactly two entries.
     */
    static final String[][] FEATURES = {
            {"Camera", PackageManager.FEATURE_CAMERA},
            {"Flash", PackageManager.FEATURE_CAMERA_FLASH},
            {"Bluetooth", PackageManager.FEATURE_BLUETOOTH},
            {"Wi-Fi", PackageManager.FEATURE_WIFI},
            {"NFC", PackageManager.FEATURE_NFC},
            {"GPS", PackageManager.FEATURE_LOCATION_GPS},
            {"Accelerometer", PackageManager.FEATURE_SENSOR_ACCELEROMETER},
            {"Fingerprint", PackageManager.FEATURE_FINGERPRINT},
    };
    TextView txInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        PackageManager pm = getPackageManager();
        StringBuilder text = new StringBuilder();
        for (String[] feature : FEATURES) {
            text.append(feature[0]).append(": ")
                    .append(pm.hasSystemFeature(feature[1]) ? "present" : "missing").append('\n');
        }
        txInfo = findViewById(R.id.tx_info);
        // trim drops the newline appended after the last row.
        txInfo.setText(text.toString().trim());
    }
}
