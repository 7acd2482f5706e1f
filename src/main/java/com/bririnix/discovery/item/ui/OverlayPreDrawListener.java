/*
 * Runs once before the overlay's next draw to apply sizes that depend on measured widths. When
 * expanded, the scrim background is sized to the overlay plus extra dimensions, capped by the
 * container, and its image matrix is scaled to match. It then measures the title at the large font
 * against the container width minus the state icon. A title that wraps past one line gets the
 * small font and large header spacing; otherwise it gets the large font and small spacing.
 */
package com.bririnix.discovery.item.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;

/**
 * Listener used to handle layout parameters for the item overlay
 */
final class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  
  final ChannelOverlayHolder holder;
  final boolean expanded;
  /**
   * Holds the title text passed by the binder, which is what gets measured below.
   */
  final String header;
  
  OverlayPreDrawListener(ChannelOverlayHolder channelOverlayHolder, boolean show, String header) {
    holder = channelOverlayHolder;
    expanded = show;
    this.header = header;
  }

  @Override
  public final boolean onPreDraw() {
    // Removed first so it runs once per registration; the final true lets this draw go ahead.
    holder.videoOverlay.getViewTreeObserver().removeOnPreDrawListener(this);
    Context context = holder.videoOverlay.getContext();
    if (expanded) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageOverlayBackground.getLayoutParams();
      int w = holder.videoOverlay.getWidth() + context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_background_extra_width);
      int h = holder.videoOverlay.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_background_extra_height);
      // Capped to the container, e.g. a 300 overlay plus 40 extra gives 340, which becomes 320 in
      // a 320-wide container.
      layoutParams.width = Math.min(holder.container.getWidth(), w);
      layoutParams.height = Math.min(holder.container.getHeight(), h);
      holder.imageOverlayBackground.setLayoutParams(layoutParams);
      Drawable drawable = context.getResources().getDrawable(R.drawable.channel_scrim);
      Matrix matrix = new Matrix();
      // The scale uses the uncapped w and h, e.g. a 340-wide target over a 100-wide drawable
      // scales by 3.4 even when the view was capped to 320.
      matrix.setScale(((float)w) / drawable.getIntrinsicWidth(), ((float)h) / drawable.getIntrinsicHeight());
      holder.imageOverlayBackground.setImageMatrix(matrix);
    }
    
    int titleHeightLarge = context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_title_font_large);
    TextPaint textPaint = holder.titleText.getPaint();
    // The title's own paint is sized large for the measurement, and both branches then set the
    // view's size explicitly.
    textPaint.setTextSize((float)titleHeightLarge);
    // Wraps the title at the width left beside the state icon, with no extra line spacing; more
    // than one line means it would wrap at the large size.
    if (new StaticLayout(header, textPaint, holder.container.getWidth() - holder.videoOverlayStateIcon.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getLineCount() > 1){
      holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_title_font_small));
      DisplayUtil.applySpacing(holder.headerText, context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_header_padding_large));
    } else {
      holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleHeightLarge);
      DisplayUtil.applySpacing(holder.headerText, context.getResources().getDimensionPixelSize(R.dimen.explore_channel_overlay_header_padding_small));
    }
    return true;
  }
}
