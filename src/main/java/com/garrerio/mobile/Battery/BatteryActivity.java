/*
 * Reads the last battery-changed broadcast once, in onCreate, and writes its fields into one text
 * view, while status, health and plug turn the platform's integer codes into words. Nothing
 * updates the text while the screen stays open.
 */
package com.garrerio.mobile.Battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.garrerio.mobile.R;

/**
 * Battery details read from the sticky battery broadcast.
 */
public class BatteryActivity extends AppCompatActivity {
    TextView txInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // ACTION_BATTERY_CHANGED is sticky: registering no receiver returns its last value.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no broadcast yet, an empty intent makes every int read fall back to 0 and the
        // technology read to null, which the string prints as null.
        if (battery == null) {
            battery = new Intent();
        }

        txInfo = findViewById(R.id.tx_info);
        // Code 0 shows as Unknown for status and health and as Unplugged for plug, since none of
        // their cases match it. A temperature of 315 divided by 10f prints 31.5, where integer
        // division would drop the .5.
        txInfo.setText("Level: " + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + " %"
                + "\nStatus: " + status(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0))
                + "\nHealth: " + health(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0))
                + "\nPlugged: " + plug(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0))
                + "\nVoltage: " + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV"
                // The broadcast gives tenths of a degree Celsius.
                + "\nTemperature: " + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " \u00B0C"
                + "\nTechnology: " + battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    /**
     * Codes not listed here, BATTERY_STATUS_UNKNOWN among them, read as Unknown.
     */
    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            default:
                return "Unknown";
        }
    }

    /**
     * Only five health codes get a word, and any other code reads as Unknown.
     */
    private static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    /**
     * 0 means running on battery, and it reads as Unplugged, as does any source not listed here.
     */
    private static String plug(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Unplugged";
        }
    }
}
