/*
 * Compresses each image path in turn on the caller's thread, then passes the result paths to the
 * listener once, in the same order and count as the input.
 */
package com.bridador.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridador.base.interfaces.LuBanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: 缩小到 1280 像素以内, 以 JPEG 存入缓存目录
 */
public class LuBanUtils {

    public static void compress(Context context, List<String> paths, LuBanListener listener) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            result.add(compress(context, paths.get(i), i));
        }
        listener.image(result);
    }

    private static String compress(Context context, String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: for 4000 by 3000 the longer side
        // goes 4000, 2000, 1000, so inSampleSize is 4 and the decode is about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded keeps its original path.
        if (bitmap == null) return path;
        // The time plus the index keeps file names distinct within one batch.
        File file = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            // If writing fails, the original path is returned; the bitmap is recycled in either
            // case.
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
