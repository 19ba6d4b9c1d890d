/*
 * Drives the home screen and the tool hub under Robolectric through the ScreenTestBase helpers.
 * Each test starts a screen, clicks views by id and reads the intent that screen started to see
 * which screen it opens. The tests also cover the store link's web fallback, the one-second click
 * guard, and the ad loaders' preloaded ads, each of which goes to its own screen's slot once. The
 * loaders are shared singletons and AdView's fill flag is static, so the base class's @After step
 * resets both between tests.
 */
package com.garrerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garrerio.mobile.AdLoaders.AdLoadAfterBS;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCC;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCD;
import com.garrerio.mobile.AdLoaders.AdLoadAfterRb;
import com.garrerio.mobile.AdLoaders.AdLoadAfterRbPro;
import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.garrerio.mobile.BS.BSMain;
import com.garrerio.mobile.Battery.BatteryActivity;
import com.garrerio.mobile.CC.CCjActivity;
import com.garrerio.mobile.DT.DTMain;
import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.after.AfterBS;
import com.garrerio.mobile.after.AfterCC;
import com.garrerio.mobile.after.AfterCD;
import com.garrerio.mobile.after.AfterRBPro;
import com.garrerio.mobile.after.AfterRBi;
import com.garrerio.mobile.appshare.AppShareMain;
import com.garrerio.mobile.dinfo.DInfoActivity;
import com.garrerio.mobile.ui.ApMActivity;
import com.garrerio.mobile.ui.JunkCleanActivity;
import com.garrerio.mobile.ui.MemoryCleanActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, the hub and the ad slots. */
public class HomeHubTest extends ScreenTestBase {

    @Test
    public void launcherOpensHomeWhoseButtonsOpenCleanerHubAndWidgets() throws Exception {
        // The class is taken from the manifest's launcher entry, so the test checks what the
        // system would really start rather than naming MainActivity itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(home instanceof MainActivity);

        // click idles a second first, so each of the three clicks gets past the debounce, and
        // assertOpened consumes the intent each click started, so every check sees only its own
        // click's intent.
        click(home, R.id.btn_clean_main);
        assertOpened(home, JunkCleanActivity.class);
        click(home, R.id.btn_tools_main);
        assertOpened(home, SDActivity.class);
        click(home, R.id.btn_widgets_main);
        assertOpened(home, WidgetsTellActivity.class);
    }

    @Test
    public void hubButtonsOpenTheirToolsAndHomeAndBackGoHome() {
        SDActivity hub = start(SDActivity.class);
        // Each row pairs a hub button id with the screen it must open.
        Object[][] tools = {
                {R.id.btn_apps_share_sdone, AppShareMain.class}, {R.id.btn_battery_saver_sdone, BSMain.class},
                {R.id.btn_booster_sdone, RBActivity.class}, {R.id.btn_device_info_sdone, DInfoActivity.class},
                {R.id.btn_battery_info_sdone, BatteryActivity.class}, {R.id.btn_uninstaller_sdone, ApMActivity.class},
                {R.id.btn_status_sdone, CCjActivity.class}, {R.id.btn_device_testing_sdone, DTMain.class},
                {R.id.btn_task_manager_sdone, MemoryCleanActivity.class}};
        // The task manager row is clicked here although it is GONE, because performClick runs the
        // listener whatever the view's visibility.
        for (Object[] tool : tools) {
            click(hub, (Integer) tool[0]);
            assertOpened(hub, (Class<?>) tool[1]);
        }
        // From API 24 the task manager button is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.btn_task_manager_sdone).getVisibility());

        // The home button must both open MainActivity and finish the hub.
        click(hub, R.id.btn_home_sdone);
        assertOpened(hub, MainActivity.class);
        assertTrue(hub.isFinishing());

        // A fresh hub is needed because the first is already finishing. Back must start
        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
        // home screen.
        SDActivity other = start(SDActivity.class);
        back(other);
        Intent home = started(other);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A bitmask test, so the flag passes whatever other flags are set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(other.isFinishing());
    }

    @Test
    public void prankOpensTheStoreAppOrElseTheWebPage() {
        SDActivity hub = start(SDActivity.class);
        click(hub, R.id.btn_pranks_sd);
        assertEquals("market://details?id=com.love.prank", started(hub).getDataString());

        // With no app for market:// links, the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.love.prank")),
                new android.content.pm.ResolveInfo());
        click(hub, R.id.btn_pranks_sd);
        assertEquals("https://play.google.com/store/apps/details?id=com.love.prank", started(hub).getDataString());
    }

    @Test
    public void secondClickWithinOneSecondOpensNothing() {
        // click idles and then clicks the booster, but the device info click comes at once, inside
        // the one-second window, so after the booster intent is consumed none may remain.
        SDActivity hub = start(SDActivity.class);
        click(hub, R.id.btn_booster_sdone);
        hub.findViewById(R.id.btn_device_info_sdone).performClick();
        assertOpened(hub, RBActivity.class);
        assertNull(started(hub));
    }

    @Test
    public void slotsShowTheirLoadersPreloadedAdElseHideTheBannerThatGetsNone() {
        // Fill is off here, so every banner request ends in no-fill, and with no preloaded ad both
        // slots stay empty.
        SDActivity without = start(SDActivity.class);
        assertEquals(View.GONE, without.findViewById(R.id.ad_SdActi_bb).getVisibility());
        assertEquals(0, ((ViewGroup) without.findViewById(R.id.ad_SdActi_aa)).getChildCount());

        // Each row gives a loader singleton, the screen that takes its ad, the container that must
        // receive that ad, and the banner that must then be hidden.
        Object[][] slots = {
                {AdLoadSDActi.getInstance(), SDActivity.class, R.id.ad_SdActi_aa, R.id.ad_SdActi_bb},
                {AdLoadAfterBS.getInstance(), AfterBS.class, R.id.ad_AfterBS_aa, R.id.ad_AfterBS_bb},
                {AdLoadAfterCC.getInstance(), AfterCC.class, R.id.ad_AfterCC_aa, R.id.ad_AfterCC_bb},
                {AdLoadAfterCD.getInstance(), AfterCD.class, R.id.ad_AfterCD_aa, R.id.ad_AfterCD_bb},
                {AdLoadAfterRb.getInstance(), AfterRBi.class, R.id.ad_AfterRb_aa, R.id.ad_AfterRb_bb},
                {AdLoadAfterRbPro.getInstance(), AfterRBPro.class, R.id.ad_AfterRbpro_aa, R.id.ad_AfterRbpro_bb}};
        // Fill is turned on before the loaders request, so their requests succeed.
        AdView.setFill(true);
        for (Object[] slot : slots) {
            // Every loader is cast to AdLoadSDActi, so each must be that class or extend it, or
            // the test fails with ClassCastException.
            AdLoadSDActi loader = (AdLoadSDActi) slot[0];
            loader.setContext(context);
            loader.loadAd("unit");
            // The loader's answer is posted on the main looper, so idling delivers it before the
            // screen starts and asks for the ad.
            idle();
            Activity screen = start(((Class<?>) slot[1]).asSubclass(Activity.class));
            assertEquals(1, ((ViewGroup) screen.findViewById((Integer) slot[2])).getChildCount());
            assertEquals(View.GONE, screen.findViewById((Integer) slot[3]).getVisibility());
        }
        // The ad was handed out once: the next screen requests its own banner, which shows.
        AfterBS after = start(AfterBS.class);
        // Fill is still true from the loop, so this screen's own banner request succeeds and stays
        // VISIBLE while the other slot stays empty.
        assertEquals(0, ((ViewGroup) after.findViewById(R.id.ad_AfterBS_aa)).getChildCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.ad_AfterBS_bb).getVisibility());
    }
}
