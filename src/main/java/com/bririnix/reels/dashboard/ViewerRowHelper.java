/*
 * Holds two row helpers for ViewerRowAdapter. One appends a tinted screenshot icon to a subtitle
 * as an inline span. The other sets the hide and unhide button visibility and the row dimming from
 * the reel's source type and the row's hidden state.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.model.ViewerRow;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.model.mediatype.ReelMediaType;
import com.dalnera.ui.text.DrawableSpan;

public final class ViewerRowHelper
{
  static void appendScreenshotIcon(SpannableStringBuilder builder, Context context)
  {
    // mutate() keeps the grey tint off the shared drawable. Intrinsic bounds are set so the span
    // draws the icon at its natural size.
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screenshot_icon).mutate();
    drawable.setColorFilter(ColorFilters.ofColor(ContextCompat.getColor(context, R.color.grey_5)));
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    DrawableSpan span = new DrawableSpan(drawable);
    // A bullet separates the icon from existing text. On an empty builder, the icon stands alone.
    if (builder.length() > 0)
    {
      builder.append(" \u2022 ");
    }
    builder.append(" ");
    // The span covers only the single appended space, so that space is drawn as the icon.
    // EXCLUSIVE_EXCLUSIVE keeps later appends outside the span.
    builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  static void applyRowState(ViewerRow viewer, boolean hide, ViewerRowHolder holder)
  {
    // Favorites reels never show hide or unhide and are never dimmed. Otherwise, a hidden row
    // shows unhide at 0.3 alpha, and a shown row shows hide at full alpha.
    boolean suppressHideButtons = (viewer.reel.getSourceType() == ReelMediaType.FAVORITES);
    if (suppressHideButtons)
    {
      holder.hideButton.setVisibility(View.GONE);
      holder.unhideButton.setVisibility(View.GONE);
      holder.imageContainer.setAlpha(1.0f);
      holder.titleView.setAlpha(1.0f);
      holder.subtitleView.setAlpha(1.0f);
    }
    else if (hide)
    {
      holder.hideButton.setVisibility(View.GONE);
      holder.unhideButton.setVisibility(View.VISIBLE);
      holder.imageContainer.setAlpha(0.3f);
      holder.titleView.setAlpha(0.3f);
      holder.subtitleView.setAlpha(0.3f);
    }
    else
    {
      holder.hideButton.setVisibility(View.VISIBLE);
      holder.unhideButton.setVisibility(View.GONE);
      holder.imageContainer.setAlpha(1.0f);
      holder.titleView.setAlpha(1.0f);
      holder.subtitleView.setAlpha(1.0f);
    }

    // always hide it if it's our own user row
    if (viewer.reel.owner.equals(viewer.user)) {
      holder.hideButton.setVisibility(View.GONE);
      holder.unhideButton.setVisibility(View.GONE);
    }

    // Only rows with a user get a hide-button accessibility description naming that user's display
    // name.
    if (viewer.user != null)
    {
      holder.hideButton.setContentDescription(holder.hideButton.getContext().getResources().getString(R.string.row_viewer_hide_button_description, viewer.user.getDisplayName()));
    }
  }
}
