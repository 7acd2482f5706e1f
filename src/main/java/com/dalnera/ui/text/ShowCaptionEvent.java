package com.dalnera.ui.text;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

/**
 * The default span of a text overlay (SpanToggles adds one over the whole text): a soft dark
 * shadow under the letters so that light text stays readable over any photo.
 */
public final class ShowCaptionEvent extends CharacterStyle implements UpdateAppearance {
    private static final int SHADOW_COLOR = Color.argb(0x66, 0, 0, 0);

    private final float radius;

    public ShowCaptionEvent(View host) {
        this(host.getResources());
    }

    public ShowCaptionEvent(Drawable host) {
        this(Resources.getSystem());
    }

    private ShowCaptionEvent(Resources resources) {
        this.radius = 2f * resources.getDisplayMetrics().density;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius, 0f, this.radius / 2f, SHADOW_COLOR);
    }
}
