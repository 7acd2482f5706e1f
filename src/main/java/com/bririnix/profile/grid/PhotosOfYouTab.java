/*
 * Profile tab for photos in which a user appears. It never supplies a notice row and always builds
 * a new empty-state config. That config uses the tag icon tinted grey, and its text depends on
 * whose profile is shown: the viewer's own profile gets a title and body, another user's gets only
 * a header.
 */
package com.bririnix.profile.grid;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

public final class PhotosOfYouTab extends ProfileTab {

  // ----------------------------------------------------------------------
  // Injected dependencies
  // ----------------------------------------------------------------------

  private final Context context;

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------

  public PhotosOfYouTab(
      final Context context,
      final LoadMoreController loadMore,
      final MediaFilter feedSource,
      final int surface,
      final FeedSourceRegistry source,
      final SponsoredInfo sponsoredInfo,
      final boolean selfProfile,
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
    // Kept so resources are looked up from it each time an empty state is built.
    this.context = context;
  }

  // ----------------------------------------------------------------------
  // Instance functionality
  // ----------------------------------------------------------------------

  @Override
  final NoticeRowModel createNotice() {
    return null;
  }

  @Override
  final EmptyStateConfig createEmptyState() {
    // A new config is built on every call, so a caller changing one does not affect those returned
    // later.
    final EmptyStateConfig empty = new EmptyStateConfig();
    empty.iconRes = R.drawable.empty_state_tag;
    empty.iconColor = this.context.getResources().getColor(R.color.grey_9);
    if (this.selfProfile) {
      empty.title = this.context.getResources().getString(R.string.photos_of_you);
      empty.subtitle = this.context.getResources().getString(R.string.photos_of_you_empty_body);
    } else {
      // No subtitle is set for another user's profile.
      empty.title = this.context.getResources().getString(R.string.photos_of_user_empty_header);
    }
    return empty;
  }
}
