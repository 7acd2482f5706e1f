/*
 * Shows the texture clipped to an oval over the view's bounds, a circle when the view is square,
 * with the content centre-cropped inside it. The crop matrix is rebuilt both when the preview size
 * is given and when the view's size changes, so either may come first; until both sizes are
 * non-zero the CenterCrop helper returns an identity matrix.
 */
package com.dalnera.ui.widget.textureview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A camera preview cut to a circle (the live-with invitation popups). setPreviewSize gives the
 * camera's size, which is then centred and cropped into the circle.
 */
public class CircularTextureView extends TextureView {
    private int previewWidth;
    private int previewHeight;

    public CircularTextureView(Context context) {
        super(context);
        init();
    }

    public CircularTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is read from the view's size each time the outline is asked for, so the
                // clip follows resizes.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        // getWidth and getHeight are zero before the first layout; onSizeChanged then recomputes
        // with the stored preview size.
        setTransform(MaskingTextureView.CenterCrop.matrix(getWidth(), getHeight(), width, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTransform(MaskingTextureView.CenterCrop.matrix(w, h, this.previewWidth, this.previewHeight));
    }
}
