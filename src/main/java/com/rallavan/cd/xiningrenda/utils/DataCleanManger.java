/*
 * Measures and empties the app's internal cache directory, and the external one when external
 * storage is mounted. Both public methods walk the directory trees recursively. The total size is
 * turned into a short K, M or G text.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class DataCleanManger {

    /**
     * For example "0K", "512K", "1.2M".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while the storage is mounted. getExternalCacheDir may
        // also return null, which getFolderSize treats as 0.
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The size is the sum of file lengths under the directory. A missing file or a null argument
     * counts as 0, and a directory whose listing fails counts as 0 bytes.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * The directory's contents are deleted, but the directory itself is kept, so the cache
     * directory still exists afterwards.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child's contents are emptied before the child is deleted, because File.delete
            // fails on a directory that is not empty. A failed delete is ignored.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Below 1024 KB the result is whole kilobytes with the fraction cut off. For example, 1536
     * bytes gives 1.5 KB and prints "1K", 0 bytes prints "0K", and 1258291 bytes gives 1228.8 KB,
     * which is 1.2 MB, printed as "1.2M".
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return (long) kb + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            // Locale.US keeps the decimal point as "." on devices whose language uses a comma.
            return String.format(Locale.US, "%.1fM", mb);
        }
        return String.format(Locale.US, "%.1fG", mb / 1024);
    }
}
