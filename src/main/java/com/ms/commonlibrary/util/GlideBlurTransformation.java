/*
 * Glide calls transform with the decoded bitmap. transform shrinks it to a quarter of each side,
 * runs three passes of a horizontal and then a vertical box blur on the pixel array, and scales
 * the result back to the source size. Repeated box passes approximate a Gaussian blur. Working at
 * quarter size makes each pass 16 times cheaper and widens the effective radius fourfold. equals,
 * hashCode and updateDiskCacheKey all depend only on radius, so Glide caches one result per
 * radius.
 */
package com.ms.commonlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (box blur, three passes, over a quarter-size copy).
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private final int radius;

    public GlideBlurTransformation(Context context, int radius) {
        // A radius below 1 is raised to 1, so each pixel is averaged with at least its direct
        // neighbours.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 1080x720 becomes 270x180; a side under 4 px becomes 1 px instead of 0.
        int w = Math.max(1, toTransform.getWidth() / 4), h = Math.max(1, toTransform.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blur(px, w, h, 1, w);
            // The first call blurs rows: each line is a row of w pixels 1 apart, and rows are w
            // apart. This call blurs columns: each line is h pixels w apart, and columns are 1
            // apart.
            blur(px, h, w, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(out, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    /** Averages each pixel with its neighbours within radius along one axis (step), per line (stride). */
    private void blur(int[] px, int len, int lines, int step, int stride) {
        // Each line is copied first so the averages read the values from before this pass, not
        // pixels already blurred earlier in the same line.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * stride;
            for (int i = 0; i < len; i++) {
                line[i] = px[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends, and n counts the pixels actually summed.
                // With radius 2, the pixel at i=0 averages indexes 0 to 2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0-255 even for opaque pixels, whose top
                    // bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                px[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key has to change with radius; otherwise the disk cache would return an image
        // blurred with a different radius.
        messageDigest.update(("GlideBlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("GlideBlurTransformation" + radius).hashCode();
    }
}
