package com.taldevan.joybuy.utii;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.taldevan.joybuy.core.constant.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, compressing and saving pictures before upload, and saving shared pictures to the album.
 */
public class BitmapUtil {

    /** Longest side a picture is decoded at. */
    private static final int MAX_SIDE = 1280;
    /** Size a compressed picture is brought under. */
    private static final int MAX_BYTES = 100 * 1024;

    /** Decodes at a bounded size, then lowers the JPEG quality until the picture is about 100 KB. */
    public static Bitmap compressImage(String path) {
        Bitmap bitmap = obtionsBitmap(path);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return compressed == null ? bitmap : compressed;
    }

    /** Decodes a picture sampled down so that its longest side is at most {@link #MAX_SIDE}. */
    public static Bitmap obtionsBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the picture as JPEG to path, over any file there. Returns whether it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves the picture under a new name in the app's picture folder and has the album pick it up. */
    public static void saveBitmapToFile(Context context, Bitmap bitmap) {
        String path = Constant.APP_CACHE_IMAGE + File.separator + "IMG_" + System.currentTimeMillis()
                + "_" + System.nanoTime() % 100000 + ".jpg";
        if (saveBitmap(bitmap, path)) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
        }
    }
}
