/*
 * Drives the battery saver screens through ScreenTestBase helpers. Each test starts an activity,
 * sets shadowed system state such as the battery broadcast, memory, Bluetooth or the active
 * network, clicks views and checks the text, visibility or intent each screen produces. The tests
 * start a fresh activity after each change of state. The optimizer test also covers the stored
 * hour that decides between BsOptActi and AlreadyBS.
 */
package com.garrerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrerio.mobile.BS.BSMain;
import com.garrerio.mobile.BS.BSResult;
import com.garrerio.mobile.BS.BsOptActi;
import com.garrerio.mobile.Battery.BatteryActivity;
import com.garrerio.mobile.DT.DTMain;
import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.after.AfterBS;
import com.garrerio.mobile.after.AlreadyBS;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;

/** The battery saver, the optimizer and its result screens, and battery details. */
public class BatterySaverTest extends ScreenTestBase {

    /**
     * Sets whether the shadowed default Bluetooth adapter reports itself enabled.
     */
    private void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    @Test
    public void saverShowsTheBatteryBroadcastAndItsButtonsOpenDetailsAndSettings() {
        BSMain saver = start(BSMain.class);
        // The same broadcast feeds both screens: a temperature of 315 reads 31 on the saver but
        // 31.5 in the details, which divide by 10f.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // Lets queued work run, so the broadcast is handled before the checks.
        idle();
        assertEquals("57 %", text(saver, R.id.text_battery_percentage_saver));
        assertEquals(57, ((ProgressBar) saver.findViewById(R.id.progressbar_battery_saver)).getProgress());
        assertEquals("31 \u00B0C temperature", text(saver, R.id.txt_battery_temp_saver));

        click(saver, R.id.btn_btrydetail_bs);
        BatteryActivity details = next(saver, BatteryActivity.class);
        assertEquals("Level: 57 %\nStatus: Charging\nHealth: Good\nPlugged: USB\nVoltage: 4200 mV"
                + "\nTemperature: 31.5 \u00B0C\nTechnology: Li-ion", text(details, R.id.tx_info));

        // Each settings button is checked only by the action of the intent it starts.
        click(saver, R.id.btn_displaySet_bs);
        assertEquals("android.settings.DISPLAY_SETTINGS", started(saver).getAction());
        click(saver, R.id.btn_btryusage_bs);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started(saver).getAction());
        click(saver, R.id.btn_back_bs);
        assertTrue(saver.isFinishing());
    }

    @Test
    public void statusIsExcellentOnlyWithMemoryToSpareAndBluetoothOff() {
        // Excellent in green needs both conditions, and losing either one gives Fast Draining in
        // red.
        memory(2_040_000_000L, 4_500_000_000L);
        bluetooth(false);
        TextView status = start(BSMain.class).findViewById(R.id.txt_battery_status_saver);
        assertEquals("Excellent", status.getText().toString());
        assertEquals(Color.GREEN, status.getCurrentTextColor());

        bluetooth(true);
        status = start(BSMain.class).findViewById(R.id.txt_battery_status_saver);
        assertEquals("Fast Draining", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());

        // 2000 free against 2000 from the total is not strictly above it.
        memory(2_040_000_000L, 9_000_000_000L);
        bluetooth(false);
        assertEquals("Fast Draining", text(start(BSMain.class), R.id.txt_battery_status_saver));

        // A phone with no Bluetooth at all counts as Bluetooth off.
        memory(2_040_000_000L, 4_500_000_000L);
        // Called on the shadow class, this setting holds for the rest of the test.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals("Excellent", text(start(BSMain.class), R.id.txt_battery_status_saver));
    }

    @Test
    public void optimizeRunsOncePerHourThenShowsAlreadyOptimized() {
        SharedPreferences preferences = context.getSharedPreferences("com.garrerio.mobile", Context.MODE_PRIVATE);
        BSMain saver = start(BSMain.class);
        // The first optimize opens BsOptActi, which records the hour. AfterBS then reports
        // success, and its back button opens BSResult.
        click(saver, R.id.btn_optimize_saver);
        BsOptActi optimizer = next(saver, BsOptActi.class);
        // isFinishing is already true after creation because RBActivity calls finish inside
        // onCreate.
        assertTrue(optimizer.isFinishing());
        String hour = DateFormat.format("HH", new Date()).toString();
        assertEquals(hour, preferences.getString("BSAlreadEntry", ""));

        AfterBS done = next(optimizer, AfterBS.class);
        assertEquals(context.getString(R.string.successfully_done), text(done, R.id.tx_junk_afterbs));
        click(done, R.id.btn_back_afterbs);
        assertOpened(done, BSResult.class);

        // The same hour is stored, so a second optimize opens AlreadyBS.
        click(saver, R.id.btn_optimize_saver);
        assertOpened(saver, AlreadyBS.class);

        // Storing the next hour, for example 23 becoming (23 + 1) % 24 = 0 and printed as 00,
        // makes the stored hour differ, so optimizing runs again. commit writes synchronously,
        // before the click.
        preferences.edit().putString("BSAlreadEntry", String.format("%02d", (Integer.parseInt(hour) + 1) % 24)).commit();
        click(saver, R.id.btn_optimize_saver);
        assertOpened(saver, BsOptActi.class);
    }

    @Test
    public void resultShowsARowForEachRadioInUse() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row holds a network type, or -1 for no active network, then the expected visibility
        // of the Wi-Fi row and of the mobile data row.
        int[][] cases = {{ConnectivityManager.TYPE_WIFI, View.VISIBLE, View.GONE},
                {ConnectivityManager.TYPE_MOBILE, View.GONE, View.VISIBLE}, {-1, View.GONE, View.GONE}};
        for (int[] c : cases) {
            // A negative type sets no active network, so both rows must be gone.
            shadowOf(connectivity).setActiveNetworkInfo(c[0] < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, c[0], 0, true, NetworkInfo.State.CONNECTED));
            BSResult result = start(BSResult.class);
            assertEquals(c[1], result.findViewById(R.id.layout_wifi_psr).getVisibility());
            assertEquals(c[2], result.findViewById(R.id.layout_mobiledata_psr).getVisibility());
        }
        // The Bluetooth row shows only while the adapter is enabled, and both off and unsupported
        // hide it.
        bluetooth(true);
        assertEquals(View.VISIBLE, start(BSResult.class).findViewById(R.id.layout_bluetooth_psr).getVisibility());
        bluetooth(false);
        assertEquals(View.GONE, start(BSResult.class).findViewById(R.id.layout_bluetooth_psr).getVisibility());
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(View.GONE, start(BSResult.class).findViewById(R.id.layout_bluetooth_psr).getVisibility());
    }

    @Test
    public void resultButtonsOpenSettingsAndBackAndUpGoHome() {
        BSResult result = start(BSResult.class);
        // Pairs of a button id and the action its intent must carry, where two display buttons
        // open the same settings.
        Object[][] buttons = {{R.id.btn_display_settings_aa_ps, "android.settings.DISPLAY_SETTINGS"},
                {R.id.btn_display_settings_bb_psr, "android.settings.DISPLAY_SETTINGS"},
                {R.id.btn_bluetooth_set_psr, Settings.ACTION_BLUETOOTH_SETTINGS},
                {R.id.btn_wifi_set_psr, "android.settings.WIFI_SETTINGS"},
                {R.id.btn_btryusage_bsr, Intent.ACTION_POWER_USAGE_SUMMARY}};
        for (Object[] button : buttons) {
            click(result, (Integer) button[0]);
            assertEquals(button[1], started(result).getAction());
        }
        // Mobile data is checked by the target class name and not by an action.
        click(result, R.id.btn_mobile_data_psr);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                started(result).getComponent().getClassName());

        // Back and Up both lead to MainActivity and finish the result screen. Up is tried on a
        // fresh instance because the first is already finishing.
        back(result);
        assertOpened(result, MainActivity.class);
        assertTrue(result.isFinishing());
        BSResult other = start(BSResult.class);
        other.onSupportNavigateUp();
        assertOpened(other, MainActivity.class);
        assertTrue(other.isFinishing());
    }

    @Test
    public void alreadyOptimizedShowsTickAndButtonsWithOrWithoutAnAd() {
        // With no ad, the wave is hidden while the tick, the buttons and the circle image show.
        AlreadyBS already = start(AlreadyBS.class);
        assertEquals(View.GONE, already.findViewById(R.id.ProbWave_alreadybs).getVisibility());
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_tick_alreadyBs).getVisibility());
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_btn_alreadybs).getVisibility());
        assertNotNull(((ImageView) already.findViewById(R.id.img_circle_alreadybs)).getDrawable());

        // Pairs of a button id and the activity it must open.
        Object[][] buttons = {{R.id.btn_more_alreadybs, SDActivity.class},
                {R.id.btn_pboost_alreadybs, RBActivity.class}, {R.id.btn_dt_alreadybs, DTMain.class}};
        for (Object[] button : buttons) {
            click(already, (Integer) button[0]);
            assertOpened(already, (Class<?>) button[1]);
        }
        // Each home button is tried on its own new screen, since a click finishes the screen it is
        // on.
        for (int home : new int[]{R.id.btn_home_alreadybs, R.id.btn_homebig_alreadybs}) {
            AlreadyBS other = start(AlreadyBS.class);
            click(other, home);
            assertTrue(other.isFinishing());
        }

        // With ad fill on, the ad view becomes visible and the buttons stay visible alongside it.
        AdView.setFill(true);
        already = start(AlreadyBS.class);
        assertEquals(View.VISIBLE, already.findViewById(R.id.ad_Already_bs).getVisibility());
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_btn_alreadybs).getVisibility());
    }
}
