/*
 * Handles a tap on one entry of the highlight options dialog for a single reel. The tapped index
 * is turned back into its label through presenter.getOptionLabels(), and the label is compared
 * with each option string to pick the action. The actions are: open highlight management in a
 * transparent modal, show a delete dialog whose completion drops the reel from the store, request
 * a shareable link while a progress dialog shows, or open the direct share sheet for the reel's
 * first item.
 */
package com.bririnix.profile.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.bririnix.android.R;
import com.bririnix.archive.highlight.HighlightDeleter;
import com.bririnix.archive.data.CopyLinkCallback;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

final class HighlightOptionClickListener implements DialogInterface.OnClickListener {
  final HighlightsPresenter presenter;
  final String reelId;

  HighlightOptionClickListener(HighlightsPresenter presenter, String reelId) {
    this.presenter = presenter;
    this.reelId = reelId;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Index i lines up with the dialog's items because getOptionLabels builds the same list in the
    // same order while the ownership and experiment flags are unchanged. For example, on the own
    // profile with both sharing flags on, 0 is edit, 1 delete, 2 copy link and 3 send.
    CharSequence charSequence = presenter.getOptionLabels()[i];
    Resources resources = this.presenter.activity.getResources();
    // Matching by label text rather than by index keeps each action tied to its option, whichever
    // subset of options is present.
    if (resources.getString(R.string.edit_story_option).equals(charSequence)) {
      Bundle bundle = new Bundle();
      bundle.putString("edit_highlights_reel_id", this.reelId);
      bundle.putBoolean("archive_multi_select_mode", true);
      bundle.putSerializable("highlight_management_source", ArchiveEntryPoint.SELF_PROFILE);
      new TransparentModalRequest(ModalActivity.class, "manage_highlights", bundle, this.presenter.activity, this.presenter.userSession.userId).launch(this.presenter.activity);
    } else if (resources.getString(R.string.delete_reel_option).equals(charSequence)) {
      HighlightDeleter highlightDeleter = new HighlightDeleter(
          this.presenter.activity, this.presenter.userSession,
          this.presenter.fragment.getLoaderManager(),
          this.presenter.fragment.getFragmentManager());
      final ArchiveDeleteCallback callback = new ArchiveDeleteCallback(this);
      highlightDeleter.showDeleteDialog(this.reelId, callback);
    } else if (resources.getString(R.string.copy_link_url).equals(charSequence)) {
      android.support.v4.app.FragmentManager fragmentManager = this.presenter.fragment.getFragmentManager();
      // The progress dialog is shown under the tag progressDialog before the link request is
      // scheduled, and CopyLinkCallback gets the same fragment manager.
      ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
      Activity activity = this.presenter.activity;
      LoaderManager loaderManager = this.presenter.fragment.getLoaderManager();
      ApiRequest request = ProfileRequestFactory.createHighlightLinkRequest(this.presenter.userSession, this.reelId);
      request.callback = new CopyLinkCallback(this.presenter.activity, this.presenter.fragment.getFragmentManager());
      LoaderHelper.schedule(activity, loaderManager, request);
    } else if (resources.getString(R.string.send_to_direct).equals(charSequence)) {
      // Only the reel's first item (index 0) is shared, so the reel must be in the store and hold
      // at least one item.
      CachedReel reel = this.presenter.reelsStore.getReel(this.reelId);
      BaseFragment directViewerFragment = DirectManager.instance.getInboxController().createShareFragment(reel.getItem(0).media, DirectItemType.STORY_SHARE, 0, this.presenter.fragment, this.presenter.userSession.userId, this.reelId);
      BottomSheetNavigator overlay = BottomSheetNavigator.from(this.presenter.activity);
      overlay.show(directViewerFragment);
    }
  }
}
