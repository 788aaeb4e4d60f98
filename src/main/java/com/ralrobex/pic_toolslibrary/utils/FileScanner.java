/*
 * Hands every entry of one directory to the media scanner under a single MIME type, without
 * waiting for or reporting the outcome.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Media-scans every file of a directory.
 */
public class FileScanner {
    public final Context context;

    public FileScanner(Context context) {
        this.context = context;
    }

    public void scan(String dir, String mime) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing path, a non-directory or an unreadable one, and then
        // nothing is scanned.
        if (files == null) {
            return;
        }
        String[] paths = new String[files.length];
        String[] mimes = new String[files.length];
        // Subdirectories are listed too and are passed with the same MIME type; nested files are
        // not visited.
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            mimes[i] = mime;
        }
        MediaScannerConnection.scanFile(context, paths, mimes, null);
    }
}
