package com.dalnera.ui.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** An emphasised range of text (drawn bold); a screen's tint colours it like its bold ranges. */
public class CustomSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(true);
    }
}
