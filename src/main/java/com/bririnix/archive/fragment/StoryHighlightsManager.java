/*
 * Builds and schedules highlight requests for one story media item and fills a picker with the
 * user's highlight reels. addToHighlights creates a new highlight that uses the media as its cover
 * and hands the reply to HighlightCreateCallback. toggleHighlight builds a request against an
 * existing cached reel, takes the cover from CoverUtils, and hands the reply to
 * HighlightToggleCallback. Both callbacks read userSession and mediaItem from this object and call
 * back into showNotification. bindReels marks the reels that already hold the media by checking
 * mediaItem's highlighted reel ids.
 */
package com.bririnix.archive.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.archive.highlight.CoverInfo;
import com.bririnix.archive.highlight.CoverUtils;
import com.bririnix.archive.data.ArchiveApi;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.notifications.inapp.NotificationBuilder;
import com.bririnix.notifications.inapp.NotificationCenter;
import com.bririnix.notifications.inapp.NotificationRequest;
import com.bririnix.notifications.inapp.NotificationType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.CropUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StoryHighlightsManager implements HashtagClickListener {

  /**
   * title, width, height and mediaId are set once at construction; width and height are the media
   * size used to build the full-frame cover crop.
   */
  private String title;
  private int width;
  private int height;
  private String mediaId;

  Context context;

  UserSession userSession;

  FeedItem mediaItem;

  public StoryHighlightsManager(Context context, UserSession session, FeedItem mediaItem, int width, int height, String title) {
    this.context = context;
    this.userSession = session;
    this.mediaItem = mediaItem;
    this.mediaId = mediaItem.id;
    this.width = width;
    this.height = height;
    this.title = title;
  }

  @Override
  public final int getType() {
    return HighlightTypes.TYPE_STORY_HIGHLIGHT;
  }

  @Override
  public final void addToHighlights(String title, BaseFragment fragment) {
    // The crop rectangle spans the whole frame, (0, 0, width, height), and is normalized against
    // that same size.
    RectF coverBounds = CropUtils.normalize(new Rect(0, 0, this.width, this.height), this.width, this.height);

    // The media is both the only member of the new reel and its cover, and the crop goes out as
    // four floats in the order left, top, right, bottom.
    ApiRequest addRequest = ArchiveApi.createAddRequest(this.userSession, ArchiveEntryPoint.STORY_VIEWER, new HashSet(Collections.singletonList(this.mediaId)), title, this.mediaId, Arrays.asList(new Float[]{Float.valueOf(coverBounds.left), Float.valueOf(coverBounds.top), Float.valueOf(coverBounds.right), Float.valueOf(coverBounds.bottom)}));

    // The callback is attached before scheduling so the reply is routed to it.
    addRequest.callback = new HighlightCreateCallback(this, fragment);

    fragment.schedule(addRequest);
  }

  public final void showNotification(String title, String content) {
    NotificationCenter notificationCenter = NotificationCenter.getInstance();

    NotificationBuilder request = new NotificationBuilder();

    request.message = content;

    // setType returns the builder that the title and listener are then set on, so the reassignment
    // keeps all fields on one instance.
    request = request.setType(NotificationType.DEFAULT);

    request.title = title;

    request.listener = new ProfileModalListener(this);

    notificationCenter.show(new NotificationRequest(request));
  }

  @Override
  public final void toggleHighlight(String reelId, boolean isAdding, BaseFragment fragment) {

    Set<String> addMediaIds = new HashSet();
    Set<String> removeMediaIds = new HashSet();
    if (isAdding) {
      removeMediaIds.add(this.mediaId);
    } else {
      addMediaIds.add(this.mediaId);
    }

    // The reel is read from the session cache by id and passed to both the cover lookup and the
    // callback.
    Reel reel = ReelCache.getInstance(this.userSession).reels.get(reelId);

    String coverUrl = null;
    List<Float> cropBounds = null;

    CoverInfo coverInfo = CoverUtils.getCoverInfo(fragment.getContext(), reel, this.mediaId);

    // When no cover info comes back, both cover fields stay null in the request.
    if (coverInfo != null) {
      coverUrl = coverInfo.url;
      cropBounds = coverInfo.cropBounds;
    }

    ApiRequest request = ArchiveApi.createToggleRequest(this.userSession, reelId, ArchiveEntryPoint.STORY_VIEWER, addMediaIds, removeMediaIds, null, coverUrl, cropBounds);

    request.callback = new HighlightToggleCallback(this, !isAdding, reel, fragment);

    fragment.schedule(request);
  }

  @Override
  public final void bindReels(List<Reel> reels, ArchiveItem addItem) {
    FeedItem targetItem = this.mediaItem;

    // Clearing first means the picker shows only the reels passed in this call, not leftovers from
    // an earlier bind.
    addItem.clearItems();

    for (Reel reelData : reels) {
      // Reels without items are skipped only when they still hold media
      if (!reelData.getItems().isEmpty() || reelData.media.isEmpty()) {

        TrayItemModel item = new TrayItemModel(reelData, false);

        String reelId = reelData.id;

        // A border marks reels that already contain this media; a null id set counts as containing
        // none.
        item.showBorder = targetItem.highlightedReelIds != null && targetItem.highlightedReelIds.contains(reelId);
        addItem.items.add(item);

        // The id list and the id-to-item map are filled in the same pass as the item list, so all
        // three stay in step.
        addItem.reelIds.add(reelData.id);
        addItem.itemsById.put(reelData.id, item);
      }
    }
    addItem.notifyDataSetChanged();
  }

  @Override
  public final String getTitle() {
    return this.title;
  }
}
