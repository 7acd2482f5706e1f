/*
 * Handles the server reply to creating a new highlight from the story being viewed. On success the
 * returned reel is merged into the session's reel cache, and each story item in it is tagged with
 * the reel id. An in-app notification and a ReelUpdatedEvent then go out, an analytics flag is
 * stored, and the hosting activity is sent back. On failure only a short error toast is shown.
 */
package com.bririnix.archive.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class HighlightCreateCallback extends ApiCallback {

  final StoryHighlightsManager manager;
  Context mContext;
  BaseFragment mFragment;

  HighlightCreateCallback(StoryHighlightsManager manager, BaseFragment fragment) {
    this.manager = manager;
    this.mFragment = fragment;
    // The context is captured once here, while onSuccess reads the fragment's context again before
    // navigating back, because getContext() returns null once the fragment is detached.
    this.mContext = fragment.getContext();
  }

  @Override
  public final void onFail(ApiError error) {
    Toast.makeText(mContext, mContext.getString(R.string.unknown_error_occured), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Object response) {
    ArchiveReelResponse archiveReelResponse = (ArchiveReelResponse) response;

    // The loop, the notification and the event all use the Reel returned by upsertReel rather than
    // the raw reel from the response.
    Reel reel = ReelCache.getInstance(this.manager.userSession).upsertReel(archiveReelResponse.reel, true);

    for (ReelItem item : reel.getItems()) {
      if (item.itemType == ItemType.STORY) {
        // Only STORY items get this reel id added to their media's highlight ids; other item types
        // are left unchanged.
        item.media.addHighlightReelId(reel.id);
      }
    }

    Resources res = this.mContext.getResources();

    manager.showNotification(res.getString(R.string.inline_added_notif_title, reel.title), reel.getSubtitle());
    EventBus.instance.post(new ReelUpdatedEvent(reel));

    SharedPreferences preferences = AnalyticsPrefs.getInstance(this.manager.userSession).prefs;
    // apply() writes the flag in the background without blocking the calling thread.
    preferences.edit().putBoolean("has_created_highlight_from_active_story", true).apply();

    if (this.mFragment.getContext() != null) {
      ((Activity) this.mFragment.getContext()).onBackPressed();
    }
  }
}
