package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import com.bririnix.android.R;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.ui.text.TextLayoutParamsBuilder;
import com.dalnera.ui.theme.ThemeUtils;

/**
 * The one text style of the feed's comment lines: a paint in the theme's primary and link colours
 * at the medium font size, laid out across the screen less the content padding, with the comment
 * line spacing. Made once from the first context asked for it; callers name the same params
 * layoutParams, defaultParams, style or textStyle.
 */
public final class TextStyleProvider {
    private static TextStyleProvider instance;

    public final TextLayoutParams layoutParams;
    public final TextLayoutParams defaultParams;
    public final TextLayoutParams style;
    public final TextLayoutParams textStyle;

    private TextStyleProvider(Context context) {
        Resources res = context.getResources();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = res.getDisplayMetrics().density;
        paint.linkColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorRegularLink);
        paint.setTextSize(res.getDimension(R.dimen.font_medium));
        paint.setColor(ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorPrimary));
        TextLayoutParamsBuilder builder = new TextLayoutParamsBuilder();
        builder.paint = paint;
        builder.width = res.getDisplayMetrics().widthPixels - (res.getDimensionPixelSize(R.dimen.feed_content_padding) * 2);
        builder.lineSpacingExtra = res.getDimension(R.dimen.feed_comment_text_extra_spacing);
        builder.includePad = true;
        this.layoutParams = builder.build();
        this.defaultParams = this.layoutParams;
        this.style = this.layoutParams;
        this.textStyle = this.layoutParams;
    }

    public static synchronized TextStyleProvider getInstance(Context context) {
        if (instance == null) {
            instance = new TextStyleProvider(context);
        }
        return instance;
    }

    public static TextStyleProvider forContext(Context context) {
        return getInstance(context);
    }

    public static TextStyleProvider fromContext(Context context) {
        return getInstance(context);
    }

    public static TextStyleProvider get(Context context) {
        return getInstance(context);
    }
}
