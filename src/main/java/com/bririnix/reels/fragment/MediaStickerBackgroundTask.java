package com.bririnix.reels.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.gb.atnfas.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.image.loader.decode.BitmapLoader;
import com.dalnera.common.logging.ErrorLogger;
import com.dalnera.util.gallery.MediaNaming;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Renders a screen-sized JPEG background from the item's thumbnail. It uses a palette gradient, or
 * a flat default colour when there is no bitmap. On success the file goes to IconDrawables; on
 * failure ReportFileErrorRunnable runs.
 */
public final class MediaStickerBackgroundTask implements Runnable
{
    final ReelHost host;
    final FeedItem feedItem;
    final Context context;
    final ReelTransitionParams params;

    public MediaStickerBackgroundTask(ReelHost reelHost, FeedItem item, Context ctx, ReelTransitionParams param)
    {

        host = reelHost;
        feedItem = item;
        context = ctx;
        params = param;
    }

    @Override
    public final void run()
    {
        DisplayMetrics displayMetrics;
        String backgroundSaveDirectory;
        String backgroundInputPath;
        int width;
        int height;
        Bitmap inputBitmap;
        Bitmap outputBitmap;
        Canvas canvas;
        File backgroundFile;
        FileOutputStream fileOutputStream;
        inputBitmap = BitmapLoader.load(feedItem.getThumbnail(context).image, false, false);
        displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // The millisecond timestamp keeps files from successive runs apart. Two runs in the same
        // millisecond share a name.
        backgroundInputPath = "media_sticker_background_" + System.currentTimeMillis() + ".jpg";
        backgroundSaveDirectory = MediaNaming.getDirectory(context, false);
        // The mkdirs result is ignored. If the directory is missing, opening the stream below
        // throws FileNotFoundException, which is handled there.
        new File(backgroundSaveDirectory).mkdirs();
        backgroundFile = new File(backgroundSaveDirectory, backgroundInputPath);
        // Full screen at 4 bytes per pixel, e.g. 1080x1920 is 8,294,400 bytes.
        outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(outputBitmap);
        int defaultColor = ContextCompat.getColor(context, R.color.blue_5);
        if (inputBitmap != null)
        {
            // Inlined palette generation: the gradient runs from the vibrant to the dark vibrant color
            Paint paint = new Paint(Paint.DITHER_FLAG);
            android.support.v7.a.f builder = new android.support.v7.a.f(inputBitmap);
            android.support.v7.a.d palette;
            int startGradient, endGradient;

            // With builder.b null, the palette comes straight from builder.a and builder.c, and
            // the scaling and pixel steps are skipped.
            if (builder.b == null) {
                palette = new android.support.v7.a.d(builder.a, builder.c);
            } else {
                Bitmap scaledBitmap;
                List<android.support.v7.a.a> swatches;
                // Stays -1, meaning no downscale, unless a limit below applies. e_3 takes priority
                // over f.
                double scale = -1;

                if (builder.e_3 > 0) {
                    int area = builder.b.getWidth() * builder.b.getHeight();

                    if (area > builder.e_3) {
                        // Scales by area, e.g. 2000x1500 = 3,000,000 pixels with e_3 = 750,000
                        // gives sqrt(0.25) = 0.5, so 1000x750.
                        scale = Math.sqrt((double) builder.e_3 / area);
                    }
                } else if (builder.f > 0) {
                    // This is the larger side, e.g. 1200 with f = 600 gives scale 0.5.
                    int minDimen = Math.max(builder.b.getWidth(), builder.b.getHeight());

                    if (minDimen > builder.f) {
                        scale = (double) builder.f / (double) minDimen;
                    }
                }

                if (scale <= 0) {
                    scaledBitmap = builder.b;
                } else {
                    // Ceil keeps each side at least 1 pixel for any positive scale.
                    int width2 = (int) (Math.ceil(builder.b.getWidth() * scale));
                    int height2 = (int) (Math.ceil(scale * builder.b.getHeight()));

                    scaledBitmap = Bitmap.createScaledBitmap(builder.b, width2, height2, false);
                }

                // builder.h is rewritten in place into scaled coordinates. This must happen before
                // the crop below, which indexes the scaled pixels. Floor and ceil widen the
                // region, and it is clamped to the scaled size.
                Rect rect = builder.h;
                if (scaledBitmap != builder.b && rect != null)
                {
                    double widthRatio = (double) scaledBitmap.getWidth() / builder.b.getWidth();
                    rect.left = (int) Math.floor(rect.left * widthRatio);
                    rect.top = (int) Math.floor(rect.top * widthRatio);
                    rect.right = Math.min((int) Math.ceil(rect.right * widthRatio), scaledBitmap.getWidth());
                    rect.bottom = Math.min((int) Math.ceil(widthRatio * rect.bottom), scaledBitmap.getHeight());
                }

                int width3;
                int height3;
                int bitmapPixels[];
                width3 = scaledBitmap.getWidth();
                height3 = scaledBitmap.getHeight();
                bitmapPixels = new int[width3 * height3];
                scaledBitmap.getPixels(bitmapPixels, 0, width3, 0, 0, width3, height3);

                // Crop the pixels to the region, if one is set
                if (builder.h != null) {
                    int bitmapWidth2, bitmapHeight;
                    int[] croppedBitmapPixelArray;
                    bitmapWidth2 = builder.h.width();
                    bitmapHeight = builder.h.height();
                    croppedBitmapPixelArray = new int[bitmapWidth2 * bitmapHeight];
                    for (int row = 0; row < bitmapHeight; row++) {
                        // Row offset example: width3 100, top 10, left 5, row 0 gives index 1005.
                        System.arraycopy(bitmapPixels,
                                ((builder.h.top + row) * width3) + builder.h.left, croppedBitmapPixelArray,
                                row * bitmapWidth2,
                                bitmapWidth2);
                    }
                    bitmapPixels = croppedBitmapPixelArray;
                }

                int maxColors = builder.d_3;

                android.support.v7.a.b filters[] = null;
                if (!builder.g.isEmpty()) {
                    filters = new android.support.v7.a.b[builder.g.size()];
                    builder.g.toArray(filters);
                }

                android.support.v7.a.h quantizer = new android.support.v7.a.h(bitmapPixels, maxColors, filters);
                // Only the scaled copy is recycled. The original builder.b is never recycled here.
                if (scaledBitmap != builder.b) {
                    scaledBitmap.recycle();
                }

                swatches = quantizer.c;

                List<android.support.v7.a.e> targets = builder.c;

                palette = new android.support.v7.a.d(swatches, targets);
            }

            float usefull;
            int size = palette.b.size();
            android.support.v7.a.e target;
            float[] hslA2;
            float maxScore, targetScore;
            android.support.v7.a.a maxScoreSwatch, swatch;

            // Targets are handled in list order. Because chosen swatches can be excluded for later
            // targets, the order affects the result.
            for (int i = 0; i < size; i++) {
                target = palette.b.get(i);
                usefull = 0.0F;

                int length = target.i.length;

                // sum of the positive weights
                for (int i1 = 0; i1 < length; i1++) {
                    if (target.i[i1] > 0.0F) usefull += target.i[i1];
                }
                // Example weights 1, 2, 1 become 0.25, 0.5, 0.25. After one pass they sum to 1, so
                // running it again changes nothing. With no positive weight they are left as they
                // are.
                if (usefull != 0.0F) {
                    int length2 = target.i.length;

                    for (int i2 = 0; i2 < length2; i2++) {
                        if (target.i[i2] > 0.0F) target.i[i2] /= usefull;
                    }

                }

                maxScoreSwatch = null;
                maxScore = 0.0F;
                int swatchCount = palette.a.size();
                for (int j = 0; j < swatchCount; j++) {
                    swatch = palette.a.get(j);
                    hslA2 = swatch.a();
                    // Bounds are inclusive. Swatches already marked in palette.d are skipped.
                    if ((hslA2[1] >= target.g[0] && hslA2[1] <= target.g[2] && hslA2[2] >= target.h[0] && hslA2[2] <= target.h[2] && !palette.d.get(swatch.a)) ? true : false) {
                        hslA2 = swatch.a();
                        // Falls back to 1 when palette.e is null. Example: swatch.b 300 over 1200
                        // gives 0.25 times i[2].
                        int paletteScoreTotal = palette.e != null ? palette.e.b : 1;
                        float weightedPopulationScore;
                        float weightedLumaScore;
                        float weightedSaturationScore;

                        // Each term is 0 unless its weight is positive. Example: i[0] 0.5, hsl 0.6
                        // against g[1] 0.5 gives 0.5 * 0.9 = 0.45.
                        weightedPopulationScore = target.i[0] > 0.0F ? target.i[0] * (1.0F - Math.abs(hslA2[1] - target.g[1])) : 0.0F;
                        weightedLumaScore = target.i[1] > 0.0F ? target.i[1] * (1.0F - Math.abs(hslA2[2] - target.h[1])) : 0.0F;
                        weightedSaturationScore = target.i[2] > 0.0F ? target.i[2] * ((float) swatch.b / paletteScoreTotal) : 0.0F;

                        targetScore = weightedLumaScore + weightedPopulationScore + weightedSaturationScore;

                        // The first eligible swatch is taken even with a zero score. Ties keep the
                        // earlier one.
                        if (maxScoreSwatch == null || targetScore > maxScore) {
                            maxScore = targetScore;
                            maxScoreSwatch = swatch;
                        }
                    }

                }

                // When target.j is set, the winner is marked so later targets cannot pick it. A
                // null winner is still stored for the target.
                if (maxScoreSwatch != null && target.j) palette.d.append(maxScoreSwatch.a, true);
                palette.c.put(target, maxScoreSwatch);
            }

            // Marks are cleared so they apply only within this pass.
            palette.d.clear();

            int dominantColor;
            if (palette.e != null) {
                dominantColor = palette.e.a;
            } else {
                dominantColor = defaultColor;
            }
            // A real swatch whose colour equals defaultColor is treated the same as a missing one.
            startGradient = palette.a(android.support.v7.a.e.a, defaultColor);
            endGradient = palette.a(android.support.v7.a.e.b, defaultColor);
            // Fall back to a flat dominant color when either target has no swatch
            if (endGradient == defaultColor || startGradient == defaultColor) {
                endGradient = dominantColor;
                startGradient = dominantColor;
            }

            Paint p = paint;
            float gradientHeight = height;
            Shader.TileMode tile = Shader.TileMode.CLAMP;

            // Vertical gradient from y = 0 to the full screen height. CLAMP holds the end colours
            // beyond that range.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, gradientHeight, startGradient, endGradient, tile);

            p.setShader(gradient);
            canvas.drawPaint(p);
        } else
        {
            canvas.drawColor(defaultColor);
        }
        try
        {
            fileOutputStream = new FileOutputStream(backgroundFile);
            // JPEG at quality 90. Only FileNotFoundException from opening the stream is caught
            // here.
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            BackgroundExecutor.execute(new IconDrawables(this, backgroundFile));
        } catch (FileNotFoundException fileNotFoundException)
        {
            ErrorLogger.getInstance().logError("unable to create background input file", fileNotFoundException, true);
            BackgroundExecutor.execute(new ReportFileErrorRunnable(this, fileNotFoundException));
        }
    }
}
