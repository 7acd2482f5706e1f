/*
 * Builds, once, three text layout parameter sets for feed comments that share one anti-aliased
 * TextPaint (medium font size, themed text and link colours) and the same line-spacing extra,
 * differing only in width. getInstance keeps the first instance, so all widths reflect the screen
 * width at that first call.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.ui.text.TextLayoutParamsBuilder;
import com.dalnera.ui.theme.ThemeUtils;

public final class FeedTextLayouts {
  public final TextLayoutParams mainLayout;
  public final TextLayoutParams wideLayout;
  public final TextLayoutParams narrowLayout;
  /** The layout of the feed's comment previews (mainLayout), under the names their binder reads. */
  public final TextLayoutParams labelCache;
  public final TextLayoutParams weakTextCache;
  private static FeedTextLayouts instance;

  private FeedTextLayouts(Context context) {
    // v becomes the paint's text colour and c its link colour below.
    int v = GB.PostColorMain(context, ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorPrimary));
    int c = GB.TagColorMain(context, ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorRegularLink));
    Resources resources = context.getResources();
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.density = resources.getDisplayMetrics().density;
    textPaint.linkColor = c;
    textPaint.setTextSize(resources.getDimension(R.dimen.font_medium));
    textPaint.setColor(v);
    // Screen width less feed_feedback_padding on both sides, e.g. 1080 - 2*16 = 1048 px; used by
    // mainLayout.
    int rawWidth = resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.feed_feedback_padding) * 2);
    // Further leaves room for the row text padding, the like button and both its margins: 1048 - 8
    // - 48 - 2*4 = 984; used by narrowLayout.
    int adjustedWidth = rawWidth - resources.getDimensionPixelSize(R.dimen.row_text_padding) - resources.getDimensionPixelSize(R.dimen.like_or_x_button_size) - (resources.getDimensionPixelSize(R.dimen.like_or_x_button_margin) * 2);
    // Screen width less feed_text_horizontal_padding on both sides; used by wideLayout.
    int rawDock = resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(com.gb.atnfas.R.dimen.feed_text_horizontal_padding) * 2);

    // A fresh builder per layout; only the width changes between the three.
    TextLayoutParamsBuilder builder = new TextLayoutParamsBuilder();
    builder.paint = textPaint;
    builder.width = rawWidth;
    builder.lineSpacingExtra = context.getResources().getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
    mainLayout = builder.build();

    builder = new TextLayoutParamsBuilder();
    builder.paint = textPaint;
    builder.width = rawDock;
    builder.lineSpacingExtra = context.getResources().getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
    wideLayout = builder.build();

    builder = new TextLayoutParamsBuilder();
    builder.paint = textPaint;
    builder.width = adjustedWidth;
    builder.lineSpacingExtra = context.getResources().getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
    narrowLayout = builder.build();
    labelCache = mainLayout;
    weakTextCache = mainLayout;
  }

  public static synchronized FeedTextLayouts getInstance(Context context) {
    FeedTextLayouts feedTextLayouts;
    // Later calls return the cached instance and ignore their context; synchronized keeps two
    // threads from building two instances.
    if (instance != null) {
      feedTextLayouts = instance;
    } else {
      feedTextLayouts = new FeedTextLayouts(context);
    }
    FeedTextLayouts layouts = feedTextLayouts;
    instance = layouts;
    return layouts;
  }
}
