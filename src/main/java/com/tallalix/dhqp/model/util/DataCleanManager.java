/*
 * Measures and empties the app's internal cache directory and, when one exists, its external cache
 * directory. getTotalCacheSize adds up file sizes recursively and formats the total. clearAllCache
 * deletes everything inside each cache directory but keeps the directories themselves.
 */
package com.tallalix.dhqp.model.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理：应用的内部与外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, for example when shared storage is not mounted. In
        // that case only the internal cache is counted.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * listFiles returns null for a plain file, so that file's length is used. A directory adds up
     * its children recursively, and an empty directory counts 0.
     */
    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes depth first so each directory is empty before its own delete call. The dir passed in
     * is only emptied, not deleted.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 小于1K显示0K，其余保留一位小数，如1.5KB、2.0MB
     */
    private static String getFormatSize(long size) {
        // Example: 1536 bytes gives kb = 1.5 and "1.5KB". Anything under 1024 bytes gives "0K".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Example: 2097152 bytes gives kb = 2048, which is divided once to 2.0 and shown as
        // "2.0MB". The units stop at GB, so very large sizes show as large GB values.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.1f%s", kb, units[unit]);
    }
}
