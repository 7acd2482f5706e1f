package com.dalnera.ui.widget.imagebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.bririnix.feed.items.MediaGatingInfo;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

/**
 * A grid cell's media preview. Over the image it draws a dark veil while pressed, a tint and a
 * tick when checked, and in its top right corner the badge of the media's kind: video, carousel,
 * shopping or tagged people.
 */
public class IgImageButton extends ConstrainedImageView {
    private static final int BADGE_NONE = 0;
    private static final int BADGE_VIDEO = 1;
    private static final int BADGE_CAROUSEL = 2;
    private static final int BADGE_SHOPPING = 3;
    private static final int BADGE_TAG = 4;

    /** Darkens the image while it is pressed. */
    public boolean showPressedOverlay = true;
    /** Shows the cell as selected. */
    public boolean checked;
    /** The media can play in place (a video). */
    public boolean playable;
    private boolean overlayEnabled = true;
    /** Set while the media is gated (sensitive content): the image is then covered. */
    private MediaGatingInfo mediaGating;
    private int badge = BADGE_NONE;
    private final Paint veilPaint = new Paint();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public IgImageButton(Context context) {
        this(context, null);
    }

    public IgImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setClickable(true);
        this.badgePaint.setColor(Color.WHITE);
        this.badgePaint.setShadowLayer(2, 0, 0, 0x66000000);
    }

    /** Turns the badges on or off as a whole. */
    public void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
        invalidate();
    }

    public void setVideoIconEnabled(boolean enabled) {
        setBadge(BADGE_VIDEO, enabled);
    }

    public void setCarouselIconEnabled(boolean enabled) {
        setBadge(BADGE_CAROUSEL, enabled);
    }

    public void setShoppingIconEnabled(boolean enabled) {
        setBadge(BADGE_SHOPPING, enabled);
    }

    public void setTagIconEnabled(boolean enabled) {
        setBadge(BADGE_TAG, enabled);
    }

    /** The same as setVideoIconEnabled. */
    public void setShowVideoIcon(boolean show) {
        setVideoIconEnabled(show);
    }

    /** The same as setShoppingIconEnabled: the badge of media with product tags. */
    public void setProductTagVisible(boolean visible) {
        setShoppingIconEnabled(visible);
    }

    /** Covers the image while the media is gated; null shows it again. */
    public void setMediaOverlay(MediaGatingInfo gating) {
        this.mediaGating = gating;
        invalidate();
    }

    private void setBadge(int kind, boolean enabled) {
        if (enabled) {
            this.badge = kind;
        } else if (this.badge == kind) {
            this.badge = BADGE_NONE;
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (this.mediaGating != null) {
            this.veilPaint.setColor(0xF0262626);
            canvas.drawRect(0, 0, w, h, this.veilPaint);
        }
        if (this.checked) {
            this.veilPaint.setColor(0x80FFFFFF);
            canvas.drawRect(0, 0, w, h, this.veilPaint);
        } else if (this.showPressedOverlay && isPressed()) {
            this.veilPaint.setColor(0x4D000000);
            canvas.drawRect(0, 0, w, h, this.veilPaint);
        }
        if (!this.overlayEnabled || this.badge == BADGE_NONE) {
            return;
        }
        float size = Math.min(w, h) / 8f;
        float right = w - size / 2;
        float top = size / 2;
        float left = right - size;
        float bottom = top + size;
        this.badgePaint.setStyle(Paint.Style.FILL);
        switch (this.badge) {
            case BADGE_VIDEO:
                this.path.reset();
                this.path.moveTo(left, top);
                this.path.lineTo(right, (top + bottom) / 2);
                this.path.lineTo(left, bottom);
                this.path.close();
                canvas.drawPath(this.path, this.badgePaint);
                break;
            case BADGE_CAROUSEL:
                this.badgePaint.setStyle(Paint.Style.STROKE);
                this.badgePaint.setStrokeWidth(size / 8);
                canvas.drawRect(left, top + size / 4, right - size / 4, bottom, this.badgePaint);
                canvas.drawRect(left + size / 4, top, right, bottom - size / 4, this.badgePaint);
                break;
            case BADGE_SHOPPING:
                canvas.drawRect(left, top + size / 3, right, bottom, this.badgePaint);
                break;
            default:
                canvas.drawCircle((left + right) / 2, top + size / 3, size / 3, this.badgePaint);
                canvas.drawRect(left, top + size * 2 / 3, right, bottom, this.badgePaint);
                break;
        }
    }
}
