/*
 * Keeps processNames in the same order as the list rows. refresh rebuilds both from
 * getRunningAppProcesses, and a tap kills the process named on that row and then calls refresh, so
 * the list shows what is still running.
 */
package com.garrerio.mobile.tmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrerio.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Task manager up to API 19: lists the running app processes; tapping one closes it and the list
 * is read again.
 */
public class TaskManagerMainActivty extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listProcesses;
    ActivityManager activityManager;
    /**
     * Reused across refreshes, and its indexes match the adapter positions passed to onItemClick.
     */
    final List<String> processNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        listProcesses = findViewById(R.id.list_items);
        listProcesses.setOnItemClickListener(this);
        refresh();
    }

    private void refresh() {
        processNames.clear();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The platform may return null, which leaves the list empty.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                processNames.add(process.processName);
            }
        }
        // A new adapter is set each time, so the view shows the cleared and refilled names.
        listProcesses.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, processNames));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A process that survives the kill stays in the list after refresh.
        activityManager.killBackgroundProcesses(processNames.get(position));
        refresh();
    }
}
