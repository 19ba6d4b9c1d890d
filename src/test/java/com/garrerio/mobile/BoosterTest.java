/*
 * Checks the boosters end to end through ScreenTestBase. Each test installs test packages, sets
 * memory or running processes on the shadowed activity manager and starts a screen. It then
 * follows the chain of started activities with next, reading which package was closed and what
 * each result screen shows. The last test covers the home screen shortcut broadcast and the
 * cleaner toast.
 */
package com.garrerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.garrerio.mobile.CC.CCjActivity;
import com.garrerio.mobile.RB.RBActivity;
import com.garrerio.mobile.Rbwidget.RBWidgetActivity;
import com.garrerio.mobile.after.AfterCD;
import com.garrerio.mobile.after.AfterRBPro;
import com.garrerio.mobile.after.AfterRBi;
import com.garrerio.mobile.tmanager.TaskManagerMainActivty;
import com.garrerio.mobile.ui.MemoryCleanActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The boosters, cool down, the widget shortcut, and the task manager. */
public class BoosterTest extends ScreenTestBase {

    @Test
    public void boostClosesUserAppsShowsFreeMemoryPreloadsTheHubAdAndGoesBackToTheHub() {
        // One user app is installed, so after the boost it is the package reported as closed.
        install("com.example.notes", "Notes", false);
        // 2,147,483,648 bytes is 2 × 1024 × 1024 × 1024, which the result must show as 2.00 before
        // its free-memory text.
        memory(2_147_483_648L, 0);
        // Ad fill is on so the hub's banner loads, and after the round trip the returning hub must
        // hold it as its one ad child.
        AdView.setFill(true);

        SDActivity hub = start(SDActivity.class);
        click(hub, R.id.btn_booster_sdone);
        RBActivity booster = next(hub, RBActivity.class);
        assertEquals("com.example.notes", activityManager().getBackgroundPackage());
        assertTrue(booster.isFinishing());

        AfterRBi result = next(booster, AfterRBi.class);
        assertEquals("2.00" + context.getString(R.string.tx_ram_free_now), text(result, R.id.tx_junk_afterrbi));
        assertEquals(context.getString(R.string.tx_more_to_do), text(result, R.id.tx_more_afterrbi));
        click(result, R.id.btn_back_afterrbi);
        SDActivity back = next(result, SDActivity.class);
        assertEquals(1, ((ViewGroup) back.findViewById(R.id.ad_SdActi_aa)).getChildCount());

        // Here the task manager button opens MemoryCleanActivity, which acts as the booster and
        // also ends on AfterRBi.
        click(back, R.id.btn_task_manager_sdone);
        next(next(back, MemoryCleanActivity.class), AfterRBi.class);
    }

    @Test
    public void boostLeavesSystemAppsAndItself() {
        // A system app and the app itself are both skipped, so nothing is reported closed, yet the
        // result screen still opens.
        install("com.android.phone", "Phone", true);
        Activity booster = start(RBActivity.class);
        assertNull(activityManager().getBackgroundPackage());
        assertOpened(booster, AfterRBi.class);
    }

    @Test
    public void quickBoostAndCoolDownOpenTheirResultsWhoseBackButtonsReturn() {
        install("com.example.notes", "Notes", false);
        // The shortcut target closes the same user app as the plain booster.
        RBWidgetActivity quick = start(RBWidgetActivity.class);
        assertEquals("com.example.notes", activityManager().getBackgroundPackage());
        AfterRBPro quickResult = next(quick, AfterRBPro.class);
        // Only the suffix is checked, since this test sets no memory amount.
        assertTrue(text(quickResult, R.id.tx_junk_afterrbpro).endsWith(context.getString(R.string.tx_ram_free_now)));
        click(quickResult, R.id.btn_back_afterrbpro);
        assertOpened(quickResult, SDActivity.class);

        SDActivity hub = start(SDActivity.class);
        click(hub, R.id.btn_status_sdone);
        // Cool down chains CCjActivity to AfterCD, whose snow image must be animating.
        AfterCD cooled = next(next(hub, CCjActivity.class), AfterCD.class);
        assertNotNull(cooled.findViewById(R.id.img_snow_aftercd).getAnimation());
        click(cooled, R.id.btn_back_aftercd);
        assertOpened(cooled, MainActivity.class);
        assertTrue(cooled.isFinishing());
    }

    @Test
    public void taskManagerListsRunningProcessesAndClosesTheTappedOne() {
        // Two running processes are given by name to the shadowed activity manager.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : new String[]{"com.example.notes", "com.example.music"}) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = name;
            processes.add(process);
        }
        activityManager().setProcesses(processes);
        TaskManagerMainActivty manager = start(TaskManagerMainActivty.class);
        ListView list = manager.findViewById(R.id.list_items);
        assertEquals(2, list.getAdapter().getCount());

        // The system ends the process; the tap closes it and reads the list again.
        activityManager().setProcesses(processes.subList(1, 2));
        // Tapping row 0 must close the first name, then the list is read again from the shortened
        // process list, leaving only the second.
        list.performItemClick(null, 0, 0);
        assertEquals("com.example.notes", activityManager().getBackgroundPackage());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("com.example.music", list.getAdapter().getItem(0));
    }

    @Test
    public void widgetsPinTheQuickBoostShortcutAndShowTheCleanerToast() {
        WidgetsTellActivity widgets = start(WidgetsTellActivity.class);
        // The booster button must send the launcher's install-shortcut broadcast, and the newest
        // broadcast is taken since earlier ones may exist.
        widgets.findViewById(R.id.btn_booster_widget_tell).performClick();
        List<Intent> broadcasts = shadowOf(widgets.getApplication()).getBroadcastIntents();
        Intent pin = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", pin.getAction());
        assertEquals(context.getString(R.string.quick_boost), pin.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = pin.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.garrerio.mobile:mipmap/ic_rbs_shortss", icon.resourceName);
        Intent shortcut = pin.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RBWidgetActivity.class.getName(), shortcut.getComponent().getClassName());
        // The shortcut intent must resolve to an exported activity, since the launcher, another
        // app, has to start it.
        assertTrue(context.getPackageManager().resolveActivity(shortcut, 0).activityInfo.exported);

        widgets.findViewById(R.id.btn_cleaner_widget_tell).performClick();
        // The cleaner button shows a toast with a custom layout, identified by its root view id.
        assertEquals(R.id.custom_toast_layout_widget_cleaner, ShadowToast.getLatestToast().getView().getId());

        // Up finishes the widgets screen.
        widgets.onSupportNavigateUp();
        assertTrue(widgets.isFinishing());
    }
}
