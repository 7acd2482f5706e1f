/*
 * Draws a grid of load states for a list of reels: each reel is a column, and each of its media is
 * a cell stacked upward from the bottom, colored by the state last recorded for that media id. The
 * preload callbacks write states into statusById and request a redraw. draw() then rebuilds the
 * whole grid into a Picture and shifts it so the selected item's column sits at the horizontal
 * center and the grid's bottom meets the canvas bottom. Videos are circles marked V, photos are
 * squares marked P, and media already seen are dimmed.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelPreloadListener;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a {@link Drawable} that displays the states of media items.
 */
public final class SegmentProgressDrawable extends Drawable
        implements
            ReelPreloadListener {

    /**
     * Scratch HSV array reused by each draw when dimming a seen item's color.
     */
    private final float[] hsvBuffer = new float[3];

    private final List<ReelViewModel> items = new ArrayList<>();

    /**
     * Maps a media id to its last recorded state; ids never reported are drawn as NOT_STARTED, in
     * white.
     */
    private final Map<String, ReelLoadState> statusById =
            new HashMap<String, ReelLoadState>();

    /**
     * Id of the media to outline in magenta and center horizontally. A null or unmatched id leaves
     * selected at 0, so the grid's left edge lands at the center.
     */
    public String selectedId;

    private final Paint fillPaint;
    private final Paint textPaint;
    private final Rect textBounds;

    /**
     * Cell side and gap in pixels, converted from 9 dp and 3 dp.
     */
    private final float cellSize;
    private final float cellGap;

    public SegmentProgressDrawable(Context context) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This 2 dp stroke width is what the selected item's outline uses.
        fillPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textBounds = new Rect();

        cellSize = DisplayUtil.dpToPx(context, 9);
        cellGap = DisplayUtil.dpToPx(context, 3);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void onReelReady() {
        invalidateSelf();
    }

    @Override
    public void onReelFailed() {
        invalidateSelf();
    }

    @Override
    public void onMediaReady(String mediaId) {
        // A media id already marked SUCCESS keeps that state, and no redraw is requested.
        if (statusById.get(mediaId) != ReelLoadState.SUCCESS) {
            statusById.put(mediaId, ReelLoadState.IN_PROGRESS);
            invalidateSelf();
        }
    }

    @Override
    public void onMediaReadyWithFlag(String id, boolean isFull) {
        invalidateSelf();
    }

    /**
     * Copies the given reels into this drawable's own list, so later changes to the caller's list
     * are not seen until the next call.
     */
    public void setItems(List<ReelViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
        invalidateSelf();
    }

    @Override
    public void onMediaFailed(String mediaId) {
        statusById.put(mediaId, ReelLoadState.SUCCESS);
        invalidateSelf();
    }

    @Override
    public void onMediaCancelled(String mediaId) {
        statusById.put(mediaId, ReelLoadState.FAILED);
        invalidateSelf();
    }

    @Override
    public void onMediaSkipped(String mediaId) {
        statusById.put(mediaId, ReelLoadState.CANCELED);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Example with cellSize 9 px and cellGap 3 px: three reels give width round(3 × 12 + 9) =
        // 45, and a reel with four media gives height round(3 × 12 + 9) = 45; the tallest column
        // sets the height.
        int width = Math.round(items.size() * (cellSize + cellGap) + cellSize);
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            ReelViewModel reel = items.get(i);
            for (int j = 0; j < reel.getMedia().size(); j++) {
                height = Math.max(Math.round(j * (cellSize + cellGap) + cellSize), height);
            }
        }

        Picture picture = new Picture();
        Canvas c = picture.beginRecording(width, height);
        Paint p = fillPaint;
        c.save();
        // Moves the origin to the bottom of the recorded area, so rows use negative y and grow
        // upward.
        c.translate(0, c.getHeight());

        float selected = 0;
        for (int i = 0; i < items.size(); i++) {
            ReelViewModel reel = items.get(i);
            for (int j = 0; j < reel.getMediaCount(); j++) {
                ReelItem item = reel.getMediaAt(j);
                ReelLoadState status;
                String id = item.id;
                status = statusById.get(id);
                if (status == null) {
                    status = ReelLoadState.NOT_STARTED;
                }
                int color;
                switch (status) {
                    case NOT_STARTED :
                        color = Color.WHITE;
                        break;
                    case IN_PROGRESS :
                        color = Color.YELLOW;
                        break;
                    case SUCCESS :
                        color = Color.GREEN;
                        break;
                    case FAILED :
                        color = Color.RED;
                        break;
                    case CANCELED :
                        color = Color.DKGRAY;
                        break;
                    default :
                        color = Color.WHITE;
                }
                float x1 = (cellSize + cellGap) * i;
                // Example with 9 px cells and 3 px gaps: row 0 spans y −12 to −3 and row 1 spans
                // −24 to −15, so each row sits one cell plus one gap above the last, and row 0
                // leaves a 3 px gap at the bottom.
                float y1 = (cellSize + cellGap) * (j + 1) * -1;
                float x2 = x1 + cellSize;
                float y2 = y1 + cellSize;
                float radius = (x2 - x1) / 2;
                // selected keeps the x of the last matching item, which is the left edge of its
                // reel's column.
                boolean selectedPost = item.id.equals(selectedId);
                if (selectedPost) {
                    selected = x1;
                }
                // Media taken at or before the reel's seen timestamp count as seen. For example,
                // pure green with value 1.0 becomes value 0.75.
                if (item.getTakenAt() <= reel.reel.seenTimestamp) {
                    // darken the color to 75% brightness
                    Color.colorToHSV(color, hsvBuffer);
                    hsvBuffer[2] = (float) (hsvBuffer[2] * .75);
                    color = Color.HSVToColor(hsvBuffer);
                }
                p.setStyle(Paint.Style.FILL);
                p.setColor(color);
                // The circle's radius is half the cell, so it fits the same square that a photo's
                // rectangle fills.
                if (item.isVideo()) {
                    c.drawCircle(x1 + radius, y1 + radius, radius, p);
                } else {
                    c.drawRect(x1, y1, x2, y2, p);
                }

                String text = item.isVideo() ? "V" : "P";
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // Centers the letter: x is the cell's middle minus half the text width, and the
                // baseline is the cell's vertical middle plus half the glyph bounds' height, since
                // drawText places text by its baseline.
                c.drawText(text, x1 + ((x2 - x1) / 2) - (textPaint.measureText(text) / 2),
                        y2 + ((y1 - y2) / 2) + (textBounds.height() / 2f), textPaint);
                // The outline is drawn after the fill and the letter so it stays on top. p keeps
                // STROKE style until the next cell sets FILL again.
                if (selectedPost) {
                    p.setStyle(Paint.Style.STROKE);
                    p.setColor(Color.MAGENTA);

                    if (item.isVideo()) {
                        c.drawCircle(x1 + radius, y1 + radius, radius, p);
                    } else {
                        c.drawRect(x1, y1, x2, y2, p);
                    }
                }
            }
        }
        c.restore();
        canvas.save();
        // Example: on a canvas 300 px wide and 200 px tall, with a grid 45 px tall and the
        // selected column at x 24, the picture shifts right by 150 − 24 = 126 and down by 155.
        canvas.translate((canvas.getWidth() / 2f) - selected, canvas.getHeight() - height);
        canvas.drawPicture(picture);
        canvas.restore();
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
