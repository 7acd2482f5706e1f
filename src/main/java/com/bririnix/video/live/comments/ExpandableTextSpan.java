/*
 * A clickable label span: each tap redraws its TextView through CommentBinder.setExpandableText
 * with the opposite of the state the span was built for.
 */
package com.bririnix.video.live.comments;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * The "more" / "less" label after a long live comment: tapping it shows the full text or the
 * shortened one again.
 */
final class ExpandableTextSpan extends ClickableSpan {
    private final boolean colored;
    private final int color;
    private final TextView textView;
    private final String fullText;
    private final CharSequence shortText;
    private final Resources resources;
    private final Context context;
    /**
     * A tap passes the negation of this value, so every tap on this span asks for the same
     * opposite state.
     */
    private final boolean collapsed;

    ExpandableTextSpan(boolean colored, int color, TextView textView, String fullText, CharSequence shortText, Resources resources,
        Context context, boolean collapsed) {
        this.colored = colored;
        this.color = color;
        this.textView = textView;
        this.fullText = fullText;
        this.shortText = shortText;
        this.resources = resources;
        this.context = context;
        this.collapsed = collapsed;
    }

    @Override
    public void onClick(View view) {
        CommentBinder.setExpandableText(this.textView, this.fullText, this.shortText, this.resources, this.context,
                !this.collapsed);
    }

    /**
     * Overrides ClickableSpan's default drawing without calling it, so the label is never
     * underlined, and when colored is false it keeps the surrounding text color instead of the
     * link color.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        if (this.colored) {
            paint.setColor(this.color);
        }
        paint.setUnderlineText(false);
    }
}
