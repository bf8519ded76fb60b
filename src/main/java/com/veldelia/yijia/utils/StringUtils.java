package com.veldelia.yijia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.veldelia.yijia.base.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Text, size and image helpers.
 */
public class StringUtils {

    public static String getText(EditText editText) {
        // Trimmed, so input of only spaces counts as empty.
        return editText.getText().toString().trim();
    }

    /**
     * 11 digits starting with 13-19.
     */
    public static boolean isMobile(String phone) {
        // Must match the whole string, so a country prefix, spaces or dashes fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes the bitmap as a JPEG into the cache dir; null when it can't be written.
     */
    public static File compressImage(Bitmap bitmap) {
        // Named by the millisecond, so two images written in the same millisecond share one file.
        File file = new File(MyApp.context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
