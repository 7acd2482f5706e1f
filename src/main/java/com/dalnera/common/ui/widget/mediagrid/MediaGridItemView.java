/*
 * Draws one square grid cell entirely in onDraw, layering in order the cropped thumbnail or a flat
 * placeholder, the duration text, the selection frame and the disabled veil. bind stores the item,
 * config and selection state and asks the loader for the draft's thumbnail, or else the medium's,
 * with this view as the target. The medium set through onMediumBound decides which thumbnail is
 * accepted, and taps reach the listener only while the cell is enabled.
 */
package com.dalnera.common.ui.widget.mediagrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.IconDrawables;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;

import java.util.Locale;

/**
 * A square cell of a media grid: the medium's thumbnail, cropped to the square, a video's duration
 * in the corner, a frame while selected and a dark veil while disabled. A tap or long press is
 * handed to the {@link MediaGridItemListener} with the item; a disabled cell ignores them.
 */
public class MediaGridItemView extends View implements IconDrawables, View.OnClickListener, View.OnLongClickListener {
    private final MediaGridItemListener listener;
    /**
     * Bitmap filtering smooths the thumbnail as it is scaled to the cell.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint placeholderPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint();
    private final Paint veilPaint = new Paint();
    /**
     * Reused on every draw so that drawing allocates nothing.
     */
    private final Rect source = new Rect();
    private final RectF bounds = new RectF();
    protected GalleryItem item;
    protected Medium medium;
    protected MediaGridItemConfig config = new MediaGridItemConfig();
    /**
     * Null until a matching thumbnail arrives; while null the placeholder colour fills the cell.
     */
    protected Bitmap thumbnail;
    protected boolean selected;
    private boolean disabled;

    public MediaGridItemView(Context context, MediaGridItemListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        placeholderPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        textPaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * density);
        framePaint.setColor(Color.rgb(56, 151, 240));
        veilPaint.setColor(Color.argb(160, 255, 255, 255));
        // The view is its own click and long-click listener, so both go through the disabled check
        // below.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /** Shows item (a medium of the gallery) and starts loading its thumbnail. */
    public void bind(GalleryItem galleryItem, MediaGridItemConfig itemConfig, boolean isSelected, ThumbnailLoader loader) {
        this.item = galleryItem;
        this.config = itemConfig;
        this.selected = isSelected;
        // A draft, when present, takes the place of the medium as the source of the thumbnail.
        if (galleryItem.draft != null) {
            loader.loadThumbnail(galleryItem.draft, this);
        } else {
            loader.loadThumbnail(galleryItem.medium, this);
        }
        invalidate();
    }

    public void setIsDisabled(boolean isDisabled) {
        // Redraws only on a real change, since the veil is the only thing this flag alters.
        if (disabled != isDisabled) {
            disabled = isDisabled;
            invalidate();
        }
    }

    @Override
    public void onClick(View view) {
        if (!disabled && item != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Reports the long press as unhandled when disabled or unbound, without asking the
        // listener.
        return !disabled && item != null && listener.onItemLongClick(item);
    }

    @Override
    public void onMediumBound(Medium boundMedium) {
        this.medium = boundMedium;
        // Dropping the old thumbnail stops it from being drawn over the newly bound medium until
        // its own arrives.
        this.thumbnail = null;
    }

    @Override
    public boolean matchesMedium(Medium other) {
        // With no medium bound nothing matches, so every thumbnail is refused.
        return medium != null && medium.equals(other);
    }

    @Override
    public void setThumbnail(Medium thumbnailMedium, boolean fitCenter, Bitmap bitmap) {
        // Thumbnails for any other medium, such as a late result for one bound earlier, are
        // ignored; a thumbnail is therefore only kept while a medium is bound.
        if (matchesMedium(thumbnailMedium)) {
            this.thumbnail = bitmap;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored so the cell is always as tall as it is wide.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (thumbnail == null) {
            canvas.drawRect(0, 0, width, height, placeholderPaint);
        } else {
            // Centre crop: the larger scale covers the cell and the rest is cut off.
            float scale = Math.max(width / (float) thumbnail.getWidth(), height / (float) thumbnail.getHeight());
            // For a 100-pixel cell and a 200 by 100 thumbnail the scales are 0.5 and 1.0, so it is
            // drawn 200 by 100 from -50 to 150 across, and the clip cuts off the sides.
            float drawnWidth = thumbnail.getWidth() * scale;
            float drawnHeight = thumbnail.getHeight() * scale;
            bounds.set((width - drawnWidth) / 2, (height - drawnHeight) / 2, (width + drawnWidth) / 2, (height + drawnHeight) / 2);
            source.set(0, 0, thumbnail.getWidth(), thumbnail.getHeight());
            canvas.save();
            canvas.clipRect(0, 0, width, height);
            // Medium is non-null here, since a thumbnail is only stored after matchesMedium
            // succeeds; rotation turns the picture about the cell's centre.
            canvas.rotate(medium.rotation, width / 2f, height / 2f);
            canvas.drawBitmap(thumbnail, source, bounds, bitmapPaint);
            canvas.restore();
        }
        if (config.showVideoDuration && medium != null && medium.isVideo() && medium.durationMs > 0) {
            // The text is right-aligned, so x marks its right end, half a text height in from the
            // corner.
            float inset = textPaint.getTextSize() / 2;
            canvas.drawText(formatDuration(medium.durationMs), width - inset, height - inset, textPaint);
        }
        if (config.showSelection && selected) {
            // Half the stroke width in keeps the whole frame inside the cell.
            float half = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, width - half, height - half, framePaint);
        }
        if (disabled) {
            // Drawn last so the veil covers the thumbnail, duration and frame alike.
            canvas.drawRect(0, 0, width, height, veilPaint);
        }
    }

    /** Minutes and seconds, rounded down: 61500 ms gives "1:01". */
    static String formatDuration(int durationMs) {
        // Minutes are not capped at 60: 3725000 ms gives "62:05"; the US locale keeps the digits
        // ASCII.
        int seconds = durationMs / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
