package com.thl.commonframe.config;

import android.content.Context;

import java.io.File;

/**
 * The app's own file folders: a root folder (external app-specific storage when mounted, else
 * internal storage) with a cache and an image folder under it, created by init.
 */
public class AppFileConfig {

    public static String rootPath;
    public static String cachePath;
    public static String imagePath;

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        rootPath = makeDir(root).getAbsolutePath() + File.separator;
        cachePath = makeDir(new File(root, "cache")).getAbsolutePath() + File.separator;
        imagePath = makeDir(new File(root, "image")).getAbsolutePath() + File.separator;
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
