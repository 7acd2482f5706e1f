/*
 * Renders canvas text: setText applies bold, italic, underline and strikethrough spans over ranges
 * of a string, and setTextDescriptor applies color, font, size, line limits and line height from a
 * Theme.
 */
package com.bririnix.canvas.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bririnix.canvas.document.fonts.FontRegistry;
import com.bririnix.canvas.section.ImageSource;
import com.bririnix.canvas.section.Region;
import com.bririnix.canvas.section.Theme;

public class RichTextView extends TextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RichTextView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public void setText(ImageSource imageSource) {
        SpannableString spannableString = new SpannableString(imageSource.url);
        StyleSpan styleSpan;
        int traceId;
        // Null regions and regions without a shape are skipped, and shapes other than the four
        // handled cases add no span.
        for (Region region : imageSource.regions) {
            if (region == null || region.shape == null) {
                continue;
            }
            // top is the start offset and left the length, so top 3 and left 4 style characters 3
            // to 6, with the end at 7 exclusive; both ends must lie within the text or setSpan
            // throws.
            switch (region.shape) {
                case BOLD:
                    styleSpan
                            = new StyleSpan(Typeface.BOLD);
                    traceId = region.top;
                    int traceId2 = region.top;
                    int i = region.left;
                    spannableString.setSpan(styleSpan, traceId, (traceId2 + i), 0);
                    break;
                case ITALIC:
                    styleSpan
                            = new StyleSpan(Typeface.ITALIC);
                    traceId = region.top;
                    traceId2 = region.top;
                    i = region.left;
                    spannableString.setSpan(styleSpan, traceId, (traceId2 + i), 0);
                    break;
                case UNDERLINE:
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    traceId = region.top;
                    traceId2 = region.top;
                    i = region.left;
                    spannableString.setSpan(underlineSpan, traceId, (traceId2 + i), 0);
                    break;
                case STRIKETHROUGH:
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    traceId = region.top;
                    traceId2 = region.top;
                    i = region.left;
                    spannableString.setSpan(strikethroughSpan, traceId, (traceId2 + i), 0);
                    break;
            }
        }
        this.setText(spannableString);
    }

    public void setTextDescriptor(Theme theme) {
        this.setTextColor(theme.alignment);

        // Fonts not in the registry fall back to the default typeface.
        Typeface typeface = (FontRegistry.typefaces.containsKey(theme.title)) ? FontRegistry.typefaces
                .get(theme.title) : Typeface.DEFAULT;
        this.setTypeface(typeface);

        // subtitle must parse as a float and is taken as a size in sp; typeface and size come
        // before the line-height step below because getLineHeight depends on them.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(theme.subtitle));

        // width 0 or less means unlimited lines; 1 means a single line; any larger value caps the
        // lines; every positive value ellipsizes at the end.
        if (theme.width <= 0) {
            this.setMaxLines(Integer.MAX_VALUE);
            this.setSingleLine(false);
        } else {
            if (theme.width == 1) {
                this.setSingleLine(true);
            } else {
                this.setMaxLines(theme.width);
            }
            this.setEllipsize(TextUtils.TruncateAt.END);
        }

        // caption is in sp and is rounded to pixels: caption "20" at scaledDensity 2.0 gives 40.5,
        // truncated to 40.
        int n2 = (int) ((float) Integer
                .parseInt(theme.caption) * this.getContext()
                .getResources().getDisplayMetrics().scaledDensity + 0.5f);
        if (n2 <= 0) {
            this.setLineSpacing(0.0f, 1.0f);
        } else {
            // Extra spacing so that each line takes the requested height.
            int n = n2 - (this.getLineHeight() - (int) this.getLineSpacingExtra());
            this.setLineSpacing((float) n, 1.0f);
        }
    }
}
