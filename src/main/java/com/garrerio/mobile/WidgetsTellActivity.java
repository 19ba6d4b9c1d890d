/*
 * Explains home-screen widgets and offers two buttons: the booster button asks the launcher to add
 * a quick-boost shortcut through the legacy install-shortcut broadcast, while the cleaner button
 * only shows a long custom toast from its own layout. Listeners are attached in onCreate after the
 * layout is set, since both look up their buttons by id. Up navigation acts as Back.
 */
package com.garrerio.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrerio.mobile.Rbwidget.RBWidgetActivity;

public class WidgetsTellActivity extends AppCompatActivity {
    ImageView btnwidgetbooster;
    ImageView btnwidgetcleaner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_widgets_tell);

        // Must follow setContentView, since both methods find their buttons in that layout.
        addListenerOnBtnWidgetbooster();
        addListenerOnBtnWidgetcleaner();
    }


//booster

    public void addListenerOnBtnWidgetbooster() {

        btnwidgetbooster = findViewById(R.id.btn_booster_widget_tell);

        btnwidgetbooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addBoosterShortcut();
            }
        });

    }

//cleaner

    public void addListenerOnBtnWidgetcleaner() {

        btnwidgetcleaner = findViewById(R.id.btn_cleaner_widget_tell);

        btnwidgetcleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanerWidgetToast();

            }
        });
    }


    private void CleanerWidgetToast() {

        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with the toast's root view as parent, and the toast is centred
        // horizontally with no offset.
        View layout = inflater.inflate(R.layout.custom_toast_for_widget_cleaner,
                findViewById(R.id.custom_toast_layout_widget_cleaner));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    private void addBoosterShortcut() {
        Intent shortcutIntent =  new Intent(this,RBWidgetActivity.class);
        // The shortcut launches RBWidgetActivity kept out of the recents list and, where
        // multi-window allows, next to the current app.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_boost));
        Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_rbs_shortss);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);
        // Launchers that listen for this broadcast add a shortcut with the given name and icon;
        // nothing reports back whether one was added.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(intent);

    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
