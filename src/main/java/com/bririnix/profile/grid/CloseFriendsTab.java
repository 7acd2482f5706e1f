/*
 * Profile tab for close friends content that picks a notice row and an empty-state config
 * depending on whose profile is shown. Both notice paths first point the tab's feed loader at its
 * media filter and then check for items. Another user's empty tab gets a privacy notice naming
 * that user. The viewer's own non-empty tab gets a notice whose button opens audience editing.
 * Only the viewer's own profile gets an empty state, and its button leads to the same audience
 * screen.
 */
package com.bririnix.profile.grid;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

public final class CloseFriendsTab extends ProfileTab {

  // ----------------------------------------------------------------------
  // Injected dependencies
  // ----------------------------------------------------------------------

  final AudienceController audience;

  // ----------------------------------------------------------------------
  // Immutable state
  // ----------------------------------------------------------------------

  private final Resources resources;

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------

  public CloseFriendsTab(
      final Context context,
      final LoadMoreController loadMore,
      final MediaFilter feedSource,
      final int surface,
      final FeedSourceRegistry source,
      final SponsoredInfo sponsoredInfo,
      final boolean selfProfile,
      final AudienceController audience,
      final PreviewStyle previewStyle,
      final UserSession userSession) {
    super(
        context,
        loadMore,
        feedSource,
        surface,
        source,
        sponsoredInfo,
        selfProfile,
        previewStyle,
        userSession);

    this.resources = context.getResources();

    // The controller is package-private so both close friends listeners can reach it through their
    // owner reference when tapped.
    this.audience = audience;
  }

  // ----------------------------------------------------------------------
  // Instance functionality
  // ----------------------------------------------------------------------

  @Override
  public final NoticeRowModel createNotice() {
    // True when another user's tab has no items
    boolean emptyOnTop = false;
    // For another user's profile the filter is applied before counting, so the count reflects this
    // tab's media source. For example, zero items with a known owner yields the notice naming that
    // owner.
    if (!this.selfProfile) {
      this.feedLoader.setFilter(this.feedSource);
      if (this.feedLoader.getItemCount() == 0) {
        emptyOnTop = true;
      }
    }

    // If the owner is unknown, no notice is returned even when the tab is empty, because the
    // self-profile branch below is skipped for other users.
    if (emptyOnTop && this.source.getOwner() != null) {
      final NoticeRowModel notice = new NoticeRowModel();
      notice.text = this.resources.getString(
          R.string.close_friends_other_privacy_notice,
          this.source.getOwner().name);
      return notice;
    }

    boolean isLoggedInUserAtTop = false;
    // The viewer's own tab gets the edit notice only once the loader holds items; an empty own tab
    // falls through to null.
    if (this.selfProfile) {
      this.feedLoader.setFilter(this.feedSource);
      if (!this.feedLoader.items.isEmpty()) {
        isLoggedInUserAtTop = true;
      }
    }

    if (isLoggedInUserAtTop) {
      final NoticeRowModel notice = new NoticeRowModel();
      notice.text = this.resources.getString(R.string.close_friends_self_privacy_notice);
      notice.buttonText = this.resources.getString(R.string.edit_your_close_friends_button_continue);
      notice.buttonListener = new CloseFriendsClickListener(this);
      return notice;
    }

    return null;
  }

  @Override
  final EmptyStateConfig createEmptyState() {
    // Other users' tabs get no empty-state config, so callers receive null for them.
    if (this.selfProfile) {
      final EmptyStateConfig empty = new EmptyStateConfig();
      empty.iconColor = this.resources.getColor(R.color.grey_9);
      empty.iconRes = R.drawable.empty_state_close_friends;
      empty.title = this.resources.getString(R.string.close_friends_profile_empty_title);
      empty.subtitle = this.resources.getString(R.string.close_friends_profile_empty_subtitle);
      empty.buttonText = this.resources.getString(R.string.close_friends_profile_empty_button);
      // The listener keeps this tab and reads its audience controller at tap time.
      empty.buttonListener = new CloseFriendsEmptyListener(this);
      return empty;
    }
    return null;
  }
}
