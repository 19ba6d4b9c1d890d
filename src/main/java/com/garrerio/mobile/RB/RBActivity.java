/*
 * Does its whole job inside onCreate: it asks the activity manager to kill the background
 * processes of each package from userApps, starts resultIntent and finishes, so the screen never
 * stays. Subclasses change only resultIntent, and ApMActivity reuses userApps for its list.
 */
package com.garrerio.mobile.RB;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garrerio.mobile.after.AfterRBi;

import java.util.ArrayList;
import java.util.List;

/**
 * Booster: closes the background processes of every installed non-system app but this one, then
 * opens its result screen and finishes. The other boosters extend it with another result.
 */
public class RBActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : userApps(this)) {
            activityManager.killBackgroundProcesses(app.packageName);
        }

        // In a subclass, resultIntent runs from within super.onCreate, so an override must not
        // rely on state the subclass sets after that call.
        startActivity(resultIntent());
        finish();
    }

    /**
     * The installed apps that are neither system apps nor this one.
     */
    public static List<ApplicationInfo> userApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Testing the FLAG_SYSTEM bit alone, and not the whole flags value, skips system apps
            // whatever other flags they carry.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * The screen shown once the apps are closed.
     */
    protected Intent resultIntent() {
        return new Intent(this, AfterRBi.class);
    }
}
