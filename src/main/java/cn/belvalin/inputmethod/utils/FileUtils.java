/*
 * Places app files under the cache directory, preferring external cache: a pic subfolder for
 * images and a raw subfolder for copies of raw resources. saveRawFile works out a file name for
 * the resource, then hands its stream to saveFile, which creates parent folders, overwrites the
 * target and closes the stream.
 */
package cn.belvalin.inputmethod.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: 文件工具
 */
public class FileUtils {

    private static final String PIC_DIR = "pic";
    private static final String RAW_DIR = "raw";

    /**
     * 应用缓存目录（优先外部缓存，其他应用如裁剪、分享也能读写）
     */
    private static File getCacheDir(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 图片缓存目录，保证存在，返回以分隔符结尾的路径
     */
    public static String getCachePicPath(Context context) {
        File dir = new File(getCacheDir(context), PIC_DIR);
        // A failed mkdirs is only logged; the path is still returned, so later writes there can
        // fail.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e("FileUtils", "mkdirs failed: " + dir);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把输入流写到 path（建好父目录，覆盖旧文件），流读完后关闭
     */
    public static File saveFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create directory " + parent);
        }
        // The caller's stream is adopted into try-with-resources, so it is closed even when
        // reading or writing throws; FileOutputStream truncates any existing file.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
        return file;
    }

    /**
     * 把 raw 资源复制到缓存目录（文件名同资源原文件名），返回绝对路径；失败返回 null
     */
    public static String saveRawFile(Context context, int rawResId) {
        try {
            TypedValue value = new TypedValue();
            context.getResources().getValue(rawResId, value, true);
            // With resolveRefs true, value.string holds the packaged file path, and getName keeps
            // its last segment with the extension; the entry-name fallback has no extension.
            String fileName = value.string != null ? new File(value.string.toString()).getName() : null;
            if (TextUtils.isEmpty(fileName)) {
                fileName = context.getResources().getResourceEntryName(rawResId);
            }
            File file = new File(new File(getCacheDir(context), RAW_DIR), fileName);
            return saveFile(context.getResources().openRawResource(rawResId), file.getAbsolutePath()).getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("FileUtils", "saveRawFile failed: " + e.getMessage());
            return null;
        }
    }
}
