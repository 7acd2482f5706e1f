/*
 * Once the header container is laid out, stores its width minus the profile-name padding as the
 * shared NameWidthCache's maxWidth. For example, a 1000px container with 120px padding gives 880.
 * It removes itself first so this runs once, and returning false cancels that drawing pass.
 */
package com.bririnix.feed.ui.header;

import android.view.ViewTreeObserver;

import com.bririnix.android.R;
import com.bririnix.feed.ui.text.NameWidthCache;

final class NameWidthPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final FeedProfileHeaderBinder binder;
  final HeaderViewHolder viewHolder;

  NameWidthPreDrawListener(FeedProfileHeaderBinder feedProfileHeaderBinder, HeaderViewHolder headerViewHolder)
  {
    this.binder = feedProfileHeaderBinder;
    this.viewHolder = headerViewHolder;
  }
  
  @Override
  public final boolean onPreDraw()
  {
    this.viewHolder.headerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
    // Room left for the profile name once the header is laid out
    NameWidthCache.getInstance().maxWidth = (this.viewHolder.headerContainer.getWidth() - this.binder.context.getResources().getDimensionPixelSize(R.dimen.feed_profile_name_padding));
    return false;
  }
}
