/*
 * Builds a full-screen background image from a feed item's thumbnail, saves it as a JPEG and hands
 * the file on. run loads the thumbnail and sizes a bitmap to the display. It fills the bitmap with
 * a vertical gradient taken from the thumbnail's palette, or with a flat default color, and writes
 * it to a timestamped file in the media output directory. On success the file goes to
 * IconDrawables on the background executor. If the file cannot be opened, the error is logged and
 * ReportFileErrorRunnable is queued instead. The thumbnail load, palette work and file write all
 * happen on whichever thread runs this task.
 */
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
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.util.gallery.MediaNaming;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public final class MediaStickerBackgroundTask implements Runnable
{
    final ReelHost host;
    final FeedItem feedItem;
    final Context context;
    /**
     * Holds the transition state; ReportFileErrorRunnable reads its directState when saving fails.
     */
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
        // Loads the thumbnail by URL on the running thread; a null result selects the flat-color
        // branch below.
        inputBitmap = BitmapLoader.load(feedItem.getThumbnail(context).url, false, false);
        displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        backgroundInputPath = "media_sticker_background_" + System.currentTimeMillis() + ".jpg";
        backgroundSaveDirectory = MediaNaming.getOutputDirectory(context, false);
        new File(backgroundSaveDirectory).mkdirs();
        backgroundFile = new File(backgroundSaveDirectory, backgroundInputPath);
        // Sized to the screen in pixels at 4 bytes each, so a 1080 by 1920 display takes 8,294,400
        // bytes.
        outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(outputBitmap);
        // blue_5 is the fallback both for a missing thumbnail and for palette targets that have no
        // swatch.
        int defaultColor = ContextCompat.getColor(context, R.color.blue_5);
        if (inputBitmap != null)
        {
            // Palette generation: the gradient runs from the vibrant to the dark vibrant color
            Paint paint = new Paint(Paint.DITHER_FLAG);
            android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(inputBitmap).generate();
            int startGradient, endGradient;

            int dominantColor;
            if (palette.getDominantSwatch() != null) {
                dominantColor = palette.getDominantSwatch().getRgb();
            } else {
                dominantColor = defaultColor;
            }
            // getColorForTarget returns defaultColor when no swatch matches, which the comparison
            // below depends on.
            startGradient = palette.getColorForTarget(android.support.v7.graphics.Target.VIBRANT, defaultColor);
            endGradient = palette.getColorForTarget(android.support.v7.graphics.Target.DARK_VIBRANT, defaultColor);
            // Fall back to a flat dominant color when either target has no swatch
            if (endGradient == defaultColor || startGradient == defaultColor) {
                endGradient = dominantColor;
                startGradient = dominantColor;
            }

            Paint p = paint;
            float gradientHeight = height;
            Shader.TileMode tile = Shader.TileMode.CLAMP;

            // The gradient runs from y 0 at the top to y height at the bottom. CLAMP keeps the end
            // colors past those bounds, and drawPaint fills the whole canvas.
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
            // JPEG at quality 90. FileNotFoundException from opening the stream is caught
            // here; the stream is closed before the file is read.
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            StreamUtil.closeQuietly(fileOutputStream);
            // This runs only after compress and close, so IconDrawables receives a finished file.
            BackgroundExecutor.execute(new IconDrawables(this, backgroundFile));
        } catch (FileNotFoundException fileNotFoundException)
        {
            ErrorLogger.getInstance().logError("unable to create background input file", fileNotFoundException, true);
            BackgroundExecutor.execute(new ReportFileErrorRunnable(this, fileNotFoundException));
        }
    }
}
