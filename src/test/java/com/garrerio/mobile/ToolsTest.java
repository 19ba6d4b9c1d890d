/*
 * Tests the junk cleaner, device info, device testing and the share and uninstall lists. Each test
 * seeds device state through Robolectric shadows or real files, starts the screen, and checks its
 * text or the intent it starts. cleanFromHome walks home, then JunkCleanActivity, then AfterCC by
 * following each started intent, and returns AfterCC's summary text.
 */
package com.garrerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Formatter;
import android.widget.ListView;

import com.garrerio.mobile.DT.DTMain;
import com.garrerio.mobile.after.AfterCC;
import com.garrerio.mobile.appshare.AppShareMain;
import com.garrerio.mobile.dinfo.DInfoActivity;
import com.garrerio.mobile.ui.ApMActivity;
import com.garrerio.mobile.ui.JunkCleanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.RandomAccessFile;

/** The junk cleaner and the tools. */
public class ToolsTest extends ScreenTestBase {

    /**
     * setLength gives the file exactly that many bytes, so the expected sizes are known. mkdirs
     * creates the thumbs folder that the external file needs.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
    }

    private String cleanFromHome() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.btn_clean_main);
        // JunkCleanActivity is built from home's intent and must itself start AfterCC, which is
        // built from that intent in turn.
        AfterCC cleaned = next(next(home, JunkCleanActivity.class), AfterCC.class);
        click(cleaned, R.id.btn_back_aftercc);
        assertOpened(cleaned, MainActivity.class);
        // The text is read after back is clicked, from views that are still present.
        return text(cleaned, R.id.tx_junk_aftercc);
    }

    @Test
    public void junkCleanDeletesTheCacheFilesAndShowsTheirSize() throws Exception {
        File inCache = new File(context.getCacheDir(), "a.tmp");
        // One file sits directly in the internal cache and one a level down in the external cache,
        // so the cleaner must reach both and recurse.
        File inExternal = new File(context.getExternalCacheDir(), "thumbs/b.tmp");
        write(inCache, 1000);
        write(inExternal, 2500);

        // 1000 + 2500 = 3500 bytes, formatted by Formatter.formatFileSize and followed by the
        // junk_cleaned string; the cache directory itself must survive.
        assertEquals(Formatter.formatFileSize(context, 3500) + " " + context.getString(R.string.junk_cleaned), cleanFromHome());
        assertFalse(inCache.exists());
        assertFalse(inExternal.exists());
        assertTrue(context.getCacheDir().exists());

        // A second run on the emptied caches must report 0 bytes.
        assertEquals(Formatter.formatFileSize(context, 0) + " " + context.getString(R.string.junk_cleaned), cleanFromHome());
    }

    @Test
    public void deviceInfoShowsTheDevice() {
        ShadowBuild.setModel("Test Phone");
        // 0 bytes free of 4,000,000,000 total; only the total is checked.
        memory(0, 4_000_000_000L);
        String info = text(start(DInfoActivity.class), R.id.tx_info);
        // The hard-coded API level 35 holds only while Robolectric runs this test at SDK 35.
        assertTrue(info, info.contains("Model: Test Phone\nAndroid version: " + Build.VERSION.RELEASE + "\nAPI level: 35"));
        assertTrue(info, info.contains("Total memory: " + Formatter.formatFileSize(context, 4_000_000_000L)));
    }

    @Test
    public void deviceTestingShowsEachFeatureAsPresentOrMissing() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        String info = text(start(DTMain.class), R.id.tx_info);
        assertTrue(info, info.contains("Camera: present"));
        assertTrue(info, info.contains("NFC: missing"));
    }

    @Test
    public void appListsShowUserAppsToShareOrUninstall() {
        install("com.example.notes", "Notes", false);
        install("com.example.music", "Music", false);
        // Two user apps and one system app; only the two user apps must be listed, Notes at 0 and
        // Music at 1.
        install("com.android.phone", "Phone", true);

        AppShareMain share = start(AppShareMain.class);
        ListView list = share.findViewById(R.id.list_items);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Notes", list.getAdapter().getItem(0));
        assertEquals("Music", list.getAdapter().getItem(1));
        // Position 0 is Notes. The share must come as a chooser, with the wrapped send intent in
        // EXTRA_INTENT carrying the Play Store link.
        list.performItemClick(null, 0, 0);
        Intent chooser = started(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", send.getStringExtra(Intent.EXTRA_TEXT));

        // Position 1 is Music, which must start ACTION_DELETE with a package: URI.
        ApMActivity uninstaller = start(ApMActivity.class);
        ((ListView) uninstaller.findViewById(R.id.list_items)).performItemClick(null, 1, 1);
        Intent delete = started(uninstaller);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.music", delete.getDataString());
    }
}
