/*
 * Static image compression: reads the bounds first, then decodes at a reduced size and writes a
 * JPEG.
 */
package com.daltelor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    /** 压缩后长边不超过此值 */
    private static final int MAX_SIDE = 1280;

    private static final int QUALITY = 80;

    /**
     * Decodes src at a power-of-two sample size that keeps the long side within MAX_SIDE and
     * writes it to dst as JPEG.
     */
    public static void compressImage(File src, File dst) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int sampleSize = 1;
        // E.g. for 4000x3000, 4000 and 2000 exceed 1280 but 1000 does not, so sampleSize is 4; an
        // undecodable file leaves the size at -1, skips the loop and fails below.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + src.getAbsolutePath());
        }
        FileOutputStream out = new FileOutputStream(dst);
        try {
            // Always JPEG, so any transparency in the source is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } finally {
            // Runs even if compress throws, so the stream is closed and the bitmap memory freed.
            out.close();
            bitmap.recycle();
        }
    }
}
