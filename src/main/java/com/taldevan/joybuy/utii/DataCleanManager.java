/*
 * Measures and empties the app's internal and external cache folders. folderSize walks a tree and
 * adds up its file lengths. deleteContents walks it and removes what is inside. formatSize turns
 * the byte total into the text the callers show.
 */
package com.taldevan.joybuy.utii;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders. An empty cache (under 1 KB)
 * reads exactly "0 KB", which the web bridges compare against.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache folders themselves stay in place for later use.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            // Children were emptied first, because a folder must be empty before it can be
            // deleted.
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) return "0 KB";
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // For example, 1,572,864 bytes is 1536 KB, which passes 1024 once and becomes 1.5 MB. TB
        // is the last unit, so larger sizes stay in TB.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", kb, units[unit]);
    }
}
