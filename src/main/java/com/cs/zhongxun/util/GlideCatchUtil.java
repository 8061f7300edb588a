/*
 * Measures and clears Glide's image caches. Both the size and the deletion walk the folder from
 * cacheDir, recursing into subfolders, and getFormatSize turns the byte total into a readable
 * string. Glide clears memory on the main thread and disk on a worker thread, so each clear method
 * first checks the current Looper.
 */
package com.cs.zhongxun.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：大小与清理
 */
public class GlideCatchUtil {
    /**
     * Lazily created singleton; the instance keeps no state of its own.
     */
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * 图片磁盘缓存大小，空时为 "0.0B"
     */
    public static String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(cacheDir(context)));
    }

    /**
     * 清除全部图片缓存（磁盘目录同步删除）
     */
    public void clearImageAllCache(Context context) {
        clearImageMemoryCache(context);
        deleteFolderFile(cacheDir(context));
    }

    /**
     * 清除磁盘缓存：Glide 要求在子线程执行
     */
    public void clearImageDiskCache(final Context context) {
        // On the main thread the clear runs on a new thread, so this method returns before the
        // files are gone.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 清除内存缓存：须在主线程执行
     */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread this method does nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * This is the folder Glide uses for its default internal disk cache, under the app cache
     * directory.
     */
    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a missing folder, which counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Children are deleted depth first, so each subfolder is empty before its own delete; the top
     * folder itself stays.
     */
    private static void deleteFolderFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFolderFile(f);
                }
                f.delete();
            }
        }
    }

    /**
     * For example, 1536 bytes gives kiloByte 1.5, so the result is "1.50KB"; 512 gives "512.0B"
     * because the byte case prints the raw double.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
