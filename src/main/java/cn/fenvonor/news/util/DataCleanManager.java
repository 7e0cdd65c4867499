package cn.fenvonor.news.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存: empties the application's cache folders and any other folders given.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
        for (String path : filepath) {
            deleteFilesIn(new File(path));
        }
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    private static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}
