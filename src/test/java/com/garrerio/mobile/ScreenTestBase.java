/*
 * Shared base for the screen tests. It starts screens through their full lifecycle, clicks and
 * reads views, and follows each started intent through the shadow of the activity that started it.
 * Time moves only by idling the main looper a second at a time, which delivers AdView's posted
 * answers and also gets past the screens' click debounce. The install and memory helpers seed fake
 * device data, and tests call them before starting the screen that reads it.
 */
package com.garrerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garrerio.mobile.AdLoaders.AdLoadAfterBS;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCC;
import com.garrerio.mobile.AdLoaders.AdLoadAfterCD;
import com.garrerio.mobile.AdLoaders.AdLoadAfterRb;
import com.garrerio.mobile.AdLoaders.AdLoadAfterRbPro;
import com.garrerio.mobile.AdLoaders.AdLoadSDActi;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;

/**
 * Starts the app's screens under Robolectric and follows the intents they start to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Robolectric's application for the current test; the package manager and activity manager
     * shadows reached through it are what the screens query.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test. It turns fill off and takes any held ad out of each singleton loader,
     * since an ad is handed out only once, so nothing loaded in one test leaks into the next.
     */
    @After
    public void noAdsLeft() {
        AdView.setFill(false);
        for (AdLoadSDActi loader : new AdLoadSDActi[]{AdLoadSDActi.getInstance(), AdLoadAfterBS.getInstance(),
                AdLoadAfterCC.getInstance(), AdLoadAfterCD.getInstance(), AdLoadAfterRb.getInstance(),
                AdLoadAfterRbPro.getInstance()}) {
            loader.getNativeAd();
        }
    }

    /**
     * setup runs create, start and resume. Idling afterwards delivers the banner's posted answer,
     * so visibility checks made right after start see the settled state.
     */
    protected static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted on the main looper, the ad answers among it, for one second. */
    protected static void idle() {
        // Advances the paused main looper's clock by one second and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks a second after the last, past the screens' one-second click debounce. */
    protected static void click(Activity activity, int id) {
        // The wait comes before the click, so the click lands a second after any earlier helper
        // click. A bare performClick skips this wait and falls inside the debounce.
        idle();
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void back(Activity activity) {
        // Only key-down is sent, straight to onKeyDown, so the screen's own back handling there is
        // what runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The intent the app started last. */
    protected static Intent started(Activity from) {
        // The intent is consumed, so a second call gives the next one or null.
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void assertOpened(Activity from, Class<?> screen) {
        // If nothing was started, started returns null and the test fails with
        // NullPointerException.
        assertEquals(screen.getName(), started(from).getComponent().getClassName());
    }

    /** Checks that the screen started last is the given one, and starts it with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so any extras it carries reach the next screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM marks the package as a system app, which the app lists leave out.
        // nonLocalizedLabel is what loadLabel returns.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Sets the values that ActivityManager.getMemoryInfo reports to the screens.
     */
    protected void memory(long available, long total) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = available;
        memory.totalMem = total;
        activityManager().setMemoryInfo(memory);
    }

    protected ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }
}
