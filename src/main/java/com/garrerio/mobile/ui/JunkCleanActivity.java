/*
 * Empties the internal and external cache folders in onCreate, stores the freed size as text in
 * the static jnkString for AfterCC to read, then opens AfterCC and finishes.
 */
package com.garrerio.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;

import com.garrerio.mobile.after.AfterCC;

import java.io.File;

/**
 * Junk cleaner: deletes the files in the app's cache folders, keeps their total size for AfterCC
 * and opens it.
 */
public class JunkCleanActivity extends AppCompatActivity {
    public static String jnkString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long cleaned = clean(getCacheDir()) + clean(getExternalCacheDir());
        jnkString = Formatter.formatFileSize(this, cleaned);

        startActivity(new Intent(this, AfterCC.class));
        finish();
    }

    /**
     * Deletes what the folder holds, not the folder, and returns the bytes of the files deleted.
     */
    private static long clean(File dir) {
        long size = 0;
        // getExternalCacheDir can give null, and listFiles gives null for a folder it cannot read,
        // and both count as 0 bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += clean(file);
                    file.delete();
                } else {
                    // The length is read before deleting and counted only if the delete succeeds.
                    // Files of 100, 200 and 300 bytes with the 200-byte one failing give 400.
                    long length = file.length();
                    if (file.delete()) {
                        size += length;
                    }
                }
            }
        }
        return size;
    }
}
