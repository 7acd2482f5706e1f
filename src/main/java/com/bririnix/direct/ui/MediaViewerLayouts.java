package com.bririnix.direct.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bririnix.direct.model.DirectMention;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.service.session.UserSession;

public final class MediaViewerLayouts
{
  /**
   * Returns the width/height ratio used for the open and close transition. A reel share uses the
   * screen shape, e.g. 1080x1920 gives 0.5625. Any other item type falls back to 1.0.
   */
  public static float getMediaAspectRatio(Context paramContext, DirectMessage paramDirectMessage)
  {
    if (paramDirectMessage.itemType == DirectItemType.REEL_SHARE)
    {
      DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
      return (float)localDisplayMetrics.widthPixels / localDisplayMetrics.heightPixels;
    }
    if ((paramDirectMessage.item instanceof FeedItem)) {
      return ((FeedItem)paramDirectMessage.item).getAspectRatio();
    }
    if ((paramDirectMessage.item instanceof DirectVisualMessage)) {
      return ((DirectVisualMessage)paramDirectMessage.item).aspectRatio;
    }
    if ((paramDirectMessage.item instanceof DirectMention)) {
      return ((DirectMention)paramDirectMessage.item).media.getAspectRatio();
    }
    return 1.0F;
  }
  
  /**
   * Switches between video and image mode. 0 shows a view and 8 hides it. The zero-rating banner
   * shows only for video, and only when its feature is enabled for the session.
   */
  public static void updateViewVisibility(MediaViewerViews paramMediaViewerViews, boolean paramBoolean, UserSession paramUserSession)
  {
    int i;
    if ((paramBoolean) && (LiveManagers.getInstance(paramUserSession).getConfig().enabledFeatures.contains("ig_zero_rating_data_banner"))) {
      i = 0;
    } else {
      i = 8;
    }
    paramMediaViewerViews.zeroRatingBannerStub.setVisibility(i);
    paramMediaViewerViews.image.setVisibility(paramBoolean ? 8 : 0);
    paramMediaViewerViews.videoPreview.setVisibility(paramBoolean ? 0 : 8);
  }
}
