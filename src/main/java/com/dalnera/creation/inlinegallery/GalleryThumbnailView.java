/*
 * Draws one gallery tile. Until a bitmap arrives it draws a placeholder fill; after that it draws
 * the bitmap cropped or stretched into the view and rotated by the medium's rotation. On top it
 * draws either a duration label for video or a scrim with a centred label in view-all mode.
 * InlineGalleryFragment assigns medium and durationText directly and hands the view to a
 * ThumbnailLoader, which reports back through setThumbnail. Paints, text sizes and the two scratch
 * rectangles are created once and reused on every draw.
 */
package com.dalnera.creation.inlinegallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.gallery.IconDrawables;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.lang.objects.IdComparator;

public final class GalleryThumbnailView extends View implements IconDrawables {
    Medium medium;
    String durationText;
    Bitmap thumbnail;
    private boolean fitCenter;
    public boolean viewAllMode;
    private final Paint backgroundPaint;
    private final Paint bitmapPaint;
    private final Paint durationPaint;
    private final int durationTextSize;
    private final Paint scrimPaint;
    private final Paint viewAllPaint;
    private final int viewAllTextSize;
    private String viewAllText;
    private final RectF imageBounds;
    private final Rect sourceRect;

    public GalleryThumbnailView(Context context) {
        this(context, (byte) 0);
    }

    private GalleryThumbnailView(Context context, byte b) {
        this(context, null);
    }

    /**
     * The attributeSet argument is ignored; View always receives null attributes and a zero
     * default style.
     */
    private GalleryThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, null, 0);
        Resources resources = getResources();
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Style.FILL);
        this.backgroundPaint.setColor(-12303292);
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.durationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.durationPaint.setColor(-1);
        this.durationPaint.setTextAlign(Align.RIGHT);
        // 11 dip is converted to pixels for the current density and truncated, for example 33 px
        // at density 3. onDraw also uses half of this value as the label's inset.
        this.durationTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, resources.getDisplayMetrics());
        this.durationPaint.setTextSize((float) this.durationTextSize);
        this.scrimPaint = new Paint();
        this.scrimPaint.setStyle(Style.FILL);
        this.scrimPaint.setColor(-16777216);
        this.scrimPaint.setAlpha(179);
        this.viewAllPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.viewAllPaint.setColor(-1);
        this.viewAllPaint.setTextAlign(Align.CENTER);
        // The same conversion at 14 dip, for example 42 px at density 3; half of it offsets the
        // view-all label's baseline.
        this.viewAllTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, resources.getDisplayMetrics());
        this.viewAllPaint.setTextSize((float) this.viewAllTextSize);
        this.viewAllPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.viewAllText = getResources().getString(R.string.inline_gallery_view_all);
        this.imageBounds = new RectF();
        this.sourceRect = new Rect();
    }

    @Override
    public final boolean matchesMedium(Medium medium) {
        return IdComparator.areEqual(medium, this.medium);
    }

    @Override
    protected final void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.6f : 1.0f);
    }

    public final boolean getViewAllMode() {
        return this.viewAllMode;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        boolean isVideo = false;
        super.onDraw(canvas);
        // If no bitmap has been supplied yet or no medium is bound, only the background fill is
        // drawn, with no overlay.
        if (this.thumbnail == null || this.medium == null) {
            canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), this.backgroundPaint);
            return;
        }
        if (this.fitCenter) {
            // Fit-center fills the whole canvas, so the bitmap is stretched to the view's size
            // whatever its aspect ratio.
            this.imageBounds.set(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        } else {
            // Center-crop the bitmap into the view
            float max = Math.max(((float) canvas.getWidth()) / ((float) this.thumbnail.getWidth()), ((float) canvas.getHeight()) / ((float) this.thumbnail.getHeight()));
            // Example: a 200x200 canvas and a 400x300 bitmap give scales 0.5 and 0.667, so max is
            // 0.667. The scaled size is then 266.7x200 and the bounds start at x -33.3, y 0, so
            // the overflow on both sides falls outside the view.
            float width = max * ((float) this.thumbnail.getWidth());
            max *= (float) this.thumbnail.getHeight();
            float width2 = (((float) canvas.getWidth()) - width) / 2.0f;
            float height = (((float) canvas.getHeight()) - max) / 2.0f;
            this.imageBounds.set(width2, height, width + width2, max + height);
        }
        // save and restore limit the rotation to the bitmap, so the overlays drawn afterwards use
        // the unrotated canvas.
        canvas.save();
        canvas.rotate((float) this.medium.rotation, ((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
        this.sourceRect.set(0, 0, this.thumbnail.getWidth(), this.thumbnail.getHeight());
        canvas.drawBitmap(this.thumbnail, this.sourceRect, this.imageBounds, this.bitmapPaint);
        canvas.restore();
        if (this.viewAllMode) {
            canvas.drawRect(this.imageBounds, this.scrimPaint);
            // Adding half the text size to the centre line places the baseline so the label sits
            // roughly centred. Returning here skips the duration label.
            canvas.drawText(this.viewAllText, (float) (canvas.getWidth() / 2), (float) ((canvas.getHeight() / 2) + (this.viewAllTextSize / 2)), this.viewAllPaint);
            return;
        }
        if (this.medium.type == 3) {
            isVideo = true;
        }
        if (isVideo && this.medium.durationMs > 0) {
            // With right alignment the text ends half a text size from the right edge, and its
            // baseline sits half a text size above the bottom.
            canvas.drawText(this.durationText, (float) (canvas.getWidth() - (this.durationTextSize / 2)), (float) (canvas.getHeight() - (this.durationTextSize / 2)), this.durationPaint);
        }
    }

    @Override
    public final void onMediumBound(Medium medium) {
    }

    public final void setViewAllMode(boolean viewAllMode) {
        this.viewAllMode = viewAllMode;
    }

    @Override
    public final void setThumbnail(Medium medium, boolean fitCenter, Bitmap bitmap) {
        // The medium argument is ignored; the tile keeps the medium assigned by createThumbnail.
        // invalidate schedules a redraw with the new bitmap.
        this.fitCenter = fitCenter;
        this.thumbnail = bitmap;
        invalidate();
    }
}
