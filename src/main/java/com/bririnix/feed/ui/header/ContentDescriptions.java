package com.bririnix.feed.ui.header;

import android.content.res.Resources;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaType;

public final class ContentDescriptions {

  /**
   * Sets up the item-specific data for the content description.
   *
   * @param imageButton IGImageButton to use
   * @param feedItem feed item render data
   * @param position position within the list, 0-based
   */
  public static void applyDescription(View imageButton, FeedItem feedItem, int position) {
    Resources resources = imageButton.getResources();
    final String userName = feedItem.getUser().getDisplayName();
    // Videos and photos use different description strings.
    if (feedItem.mediaType == MediaType.VIDEO) {
      // position is 0-based, so the description shows position + 1 and the first item reads as 1.
      imageButton.setContentDescription(
          resources.getString(R.string.list_video_description, userName, position + 1));
    } else {
      imageButton.setContentDescription(
          resources.getString(R.string.list_photo_description, userName, position + 1));
    }
  }
}
