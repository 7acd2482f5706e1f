package com.dalnera.common.ui.blur;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps with box blurs in Java: one pass of each direction, or, with
 * iterativeBoxBlurEnabled, three (which comes close to a Gaussian blur).
 */
public final class BlurUtil {
    /** Three box passes in place of one. */
    public static boolean iterativeBoxBlurEnabled;

    private BlurUtil() {
    }

    /**
     * Readies the blur at start. The blur here is plain Java and needs no native library, so
     * there is nothing to load.
     */
    public static void loadLibraries() {
    }

    /**
     * A blurred copy of the bitmap, made at scale (0.3 gives 30% of its width and height, which
     * is both faster and blurrier) with the given radius in pixels of that copy.
     */
    public static Bitmap blur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = scaled.isMutable() && scaled != source ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
        blurInPlace(result, radius);
        return result;
    }

    /** Blurs a mutable bitmap with the given radius in pixels. */
    public static void blurInPlace(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (radius < 1 || width == 0 || height == 0) {
            return;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int passes = iterativeBoxBlurEnabled ? 3 : 1;
        for (int i = 0; i < passes; i++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** One box pass along rows (horizontal) or columns, from source to target, edges clamped. */
    private static void boxBlur(int[] source, int[] target, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int k = -radius; k <= radius; k++) {
                int pixel = source[index(line, clamp(k, length), width, horizontal)];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int pos = 0; pos < length; pos++) {
                target[index(line, pos, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = source[index(line, clamp(pos - radius, length), width, horizontal)];
                int in = source[index(line, clamp(pos + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }
}
