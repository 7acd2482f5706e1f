/*
 * Adds a highlight frame on top of IgImageButton's drawing. setHighlighted ignores calls that
 * change nothing and otherwise reports to the coordinator, if one is set. The coordinator may call
 * setHighlighted(false) on the cell that had the highlight before. The visibility setters forward
 * to the inherited badge setters.
 */
package com.dalnera.ui.widget.imagebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A grid cell that can be highlighted (framed) and that names its badges by visibility. Cells of
 * one grid may share an {@link ImageButtonCoordinator}, which keeps one highlight at a time.
 */
public class IgMultiImageButton extends IgImageButton {
    /**
     * A white stroke four density-independent pixels wide, set up in the constructor.
     */
    private final Paint framePaint = new Paint();
    private ImageButtonCoordinator coordinator;
    private boolean highlighted;

    public IgMultiImageButton(Context context) {
        this(context, null);
    }

    public IgMultiImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCoordinator(ImageButtonCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public void setHighlighted(boolean highlighted) {
        // Without this return, the coordinator would be told of changes that did not happen.
        if (this.highlighted == highlighted) {
            return;
        }
        this.highlighted = highlighted;
        if (this.coordinator != null) {
            // Switching a cell on may make the coordinator switch the previous cell off.
            this.coordinator.onHighlightChanged(this, highlighted);
        }
        invalidate();
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setVideoIconVisible(boolean visible) {
        setVideoIconEnabled(visible);
    }

    public void setCarouselIconVisible(boolean visible) {
        setCarouselIconEnabled(visible);
    }

    public void setShoppingIconVisible(boolean visible) {
        setShoppingIconEnabled(visible);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is drawn after the image, veils and badge, so it lies on top.
        super.onDraw(canvas);
        if (this.highlighted) {
            // Half the stroke as inset keeps the frame inside the cell: at density 2 the stroke is
            // 8 px and the inset 4 px.
            float inset = this.framePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, this.framePaint);
        }
    }
}
