package com.dalnera.ui.widget.textureview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import com.bririnix.filterkit.filter.MaskingTextureFilter;

/**
 * The live camera preview of a selfie sticker: the content (contentWidth by contentHeight) fills
 * the view, centred and cropped (updateTransform), under the sticker's masking filter.
 */
public class MaskingTextureView extends TextureView {
    public int contentWidth;
    public int contentHeight;
    public MaskingTextureFilter filter;

    public MaskingTextureView(Context context) {
        super(context);
    }

    public MaskingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(MaskingTextureFilter filter) {
        this.filter = filter;
        invalidate();
    }

    /** Scales the content to cover the view, centred, keeping its aspect ratio. */
    public void updateTransform() {
        setTransform(CenterCrop.matrix(getWidth(), getHeight(), this.contentWidth, this.contentHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    /** The centre-crop matrix of a content size in a view size. */
    static final class CenterCrop {
        private CenterCrop() {
        }

        static Matrix matrix(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
            Matrix matrix = new Matrix();
            if (viewWidth == 0 || viewHeight == 0 || contentWidth == 0 || contentHeight == 0) {
                return matrix;
            }
            // A TextureView stretches its content to its size; undo that, then scale to cover.
            float scale = Math.max((float) viewWidth / contentWidth, (float) viewHeight / contentHeight);
            matrix.setScale(contentWidth * scale / viewWidth, contentHeight * scale / viewHeight,
                    viewWidth / 2.0f, viewHeight / 2.0f);
            return matrix;
        }
    }
}
