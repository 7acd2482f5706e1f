/*
 * Static helpers for the viewer. One gives the aspect ratio used by the open and close
 * transitions; the other decides which of the image, the video preview and the zero-rating banner
 * are shown.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.bririnix.direct.model.DirectMention;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.service.session.UserSession;

public final class MediaViewerLayouts
{
  public static float getMediaAspectRatio(Context context, DirectMessage directMessage)
  {
    // Reel shares use the screen's ratio whatever their item type, for example 1080/1920 = 0.5625.
    // Other items take their own ratio, and unknown item types fall back to 1.
    if (directMessage.itemType == DirectItemType.REEL_SHARE)
    {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      return (float)displayMetrics.widthPixels / displayMetrics.heightPixels;
    }
    if ((directMessage.item instanceof FeedItem)) {
      return ((FeedItem)directMessage.item).getAspectRatio();
    }
    if ((directMessage.item instanceof DirectVisualMessage)) {
      return ((DirectVisualMessage)directMessage.item).aspectRatio;
    }
    if ((directMessage.item instanceof DirectMention)) {
      return ((DirectMention)directMessage.item).media.getAspectRatio();
    }
    return 1.0F;
  }
  
  public static void updateViewVisibility(MediaViewerViews mediaViewerViews, boolean video, UserSession userSession)
  {
    int i;
    // The banner shows only for video, and only when the session's live config lists the
    // "ig_zero_rating_data_banner" feature.
    if ((video) && (LiveManagers.getInstance(userSession).getConfig().enabledFeatures.contains("ig_zero_rating_data_banner"))) {
      i = View.VISIBLE;
    } else {
      i = View.GONE;
    }
    mediaViewerViews.zeroRatingBannerStub.setVisibility(i);
    // The image and the video preview are never visible together.
    mediaViewerViews.image.setVisibility(video ? View.GONE : View.VISIBLE);
    mediaViewerViews.videoPreview.setVisibility(video ? View.VISIBLE : View.GONE);
  }
}
