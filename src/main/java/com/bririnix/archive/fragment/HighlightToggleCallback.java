/*
 * Drives the UI around a request that adds the viewed media to, or removes it from, an existing
 * highlight reel. onStart shows a loading dialog whose message depends on mIsAdding, and onFail
 * hides it and shows an error toast. onSuccess hides it, updates the viewed item's highlight reel
 * ids, updates the reel cache, notifies the user and navigates back. The cache is updated by
 * upserting the returned reel, or by asking for a refresh when none came back. The dialog is built
 * in the constructor, so it uses the context the fragment had at that moment.
 */
package com.bririnix.archive.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.LoadingDialog;

final class HighlightToggleCallback extends ApiCallback {

  Context mContext;
  BaseFragment mFragment;
  /**
   * Decides both which highlight id update is made on the media item and which progress and
   * notification strings are used.
   */
  boolean mIsAdding;
  LoadingDialog mProgressDialog;
  final StoryHighlightsManager manager;
  /**
   * The reel as it was in the cache when the request was built; its id drives the media update and
   * its title always goes into the notification title.
   */
  Reel reel;

  HighlightToggleCallback(StoryHighlightsManager manager, boolean mIsAdding, Reel reel, BaseFragment fragment) {
    this.mFragment = fragment;
    this.mContext = fragment.getContext();
    this.mIsAdding = mIsAdding;
    this.mProgressDialog = new LoadingDialog(this.mContext);
    this.manager = manager;
    this.reel = reel;
  }

  @Override
  public final void onFail(ApiError error) {
    this.mProgressDialog.hide();
    Toast.makeText(this.mContext, this.mContext.getString(R.string.unknown_error_occured), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onStart() {
    Context context;
    int message;
    if (this.mIsAdding) {
      context = this.mContext;
      message = R.string.adding_to_highlights_progress;
    } else {
      context = this.mContext;
      message = R.string.removing_from_highlights_progress;
    }
    this.mProgressDialog.setMessage(context.getString(message));
    this.mProgressDialog.show();
  }

  @Override
  public final void onSuccess(Object response) {
    ArchiveReelResponse archiveReelResponse = (ArchiveReelResponse) response;

    this.mProgressDialog.hide();
    if (this.mIsAdding) {
      this.manager.mediaItem.addHighlightReelId(this.reel.id);
    } else {
      this.manager.mediaItem.removeHighlightReelId(this.reel.id);
    }

    // For example, with mIsAdding true the title is inline_added_notif_title formatted with the
    // old reel's title.
    int addedNotificationTitle = this.mIsAdding ? R.string.inline_added_notif_title : R.string.inline_removed_notif_title;

    // With no reel in the response, the old reel's subtitle is shown and the cache is asked to
    // refresh that id; no ReelUpdatedEvent is posted on this branch.
    if (archiveReelResponse.reel == null) {
      manager.showNotification(this.mContext.getResources().getString(addedNotificationTitle, this.reel.title), this.reel.getSubtitle());

      ReelCache.getInstance(this.manager.userSession).refreshReel(this.reel.id);
    } else {
      // With a reel in the response, the cached copy is updated and both the subtitle and the
      // posted event come from it, while the title still comes from the old reel.
      Reel addedReel = ReelCache.getInstance(this.manager.userSession).upsertReel(archiveReelResponse.reel, true);

      manager.showNotification(this.mContext.getResources().getString(addedNotificationTitle, this.reel.title), addedReel.getSubtitle());

      EventBus.instance.post(new ReelUpdatedEvent(addedReel));
    }

    // getContext() is null after the fragment detaches, in which case navigating back is skipped.
    if (this.mFragment.getContext() != null) {
      ((Activity) this.mFragment.getContext()).onBackPressed();
    }
  }
}
