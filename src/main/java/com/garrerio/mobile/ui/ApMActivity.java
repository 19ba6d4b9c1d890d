/*
 * Builds two parallel lists from RBActivity.userApps in onCreate, the package names in a field and
 * the labels in the rows, so a row's position finds its package. A tap goes through onAppClick,
 * which AppShareMain overrides, and by default it asks the system to uninstall that package.
 */
package com.garrerio.mobile.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrerio.mobile.R;
import com.garrerio.mobile.RB.RBActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Uninstaller: lists the installed apps, but system apps and this one, by label; tapping one asks
 * to uninstall it. AppShareMain shows the same list.
 */
public class ApMActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listApps;
    final List<String> packageNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        // The list is read once here, so an app removed through this screen stays listed until the
        // activity is created again.
        for (ApplicationInfo app : RBActivity.userApps(this)) {
            packageNames.add(app.packageName);
            labels.add(app.loadLabel(pm).toString());
        }

        listApps = findViewById(R.id.list_items);
        listApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listApps.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onAppClick(packageNames.get(position));
    }

    protected void onAppClick(String packageName) {
        // ACTION_DELETE with a package: URI opens the system uninstall prompt, and removal happens
        // only if the user confirms.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
