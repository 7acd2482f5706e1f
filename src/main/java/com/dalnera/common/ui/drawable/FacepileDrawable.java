package com.dalnera.common.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces drawn in a row, each overlapping the one before it by a fraction of the face size: the
 * first face is on top. In a right-to-left layout (or when asked) the row runs from the right.
 */
public class FacepileDrawable extends Drawable implements Drawable.Callback {
    private final List<Drawable> faces;
    private final int faceSize;
    private final int step;
    private final boolean fromRight;

    public FacepileDrawable(Context context, List<? extends Drawable> faces, int faceSize, float overlap, boolean reversed) {
        this.faces = new ArrayList<>(faces);
        this.faceSize = faceSize;
        this.step = Math.round(faceSize * (1.0f - overlap));
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL;
        this.fromRight = rtl != reversed;
        for (Drawable face : this.faces) {
            face.setCallback(this);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return faces.isEmpty() ? 0 : faceSize + step * (faces.size() - 1);
    }

    @Override
    public int getIntrinsicHeight() {
        return faces.isEmpty() ? 0 : faceSize;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getIntrinsicWidth();
        // The last face is drawn first, so the first one ends up on top.
        for (int i = faces.size() - 1; i >= 0; i--) {
            int offset = i * step;
            int left = getBounds().left + (fromRight ? width - faceSize - offset : offset);
            Drawable face = faces.get(i);
            face.setBounds(left, getBounds().top, left + faceSize, getBounds().top + faceSize);
            face.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable face : faces) {
            face.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable face : faces) {
            face.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
