/*
 * Profile tab for a user's own posts grid that never supplies a notice row and always builds a new
 * empty-state config. On the viewer's own profile, the config carries a plus icon, header, body
 * and a button whose listener launches the share flow. On another user's profile, it shows a
 * camera icon and a no-posts title only.
 */
package com.bririnix.profile.grid;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

/**
 * This tab keeps logic for showing the "nux" message for the self profile tab.
 */
public final class SelfProfileTab extends ProfileTab {

  // ----------------------------------------------------------------------
  // Injected dependencies
  // ----------------------------------------------------------------------

  final Context context;

  // ----------------------------------------------------------------------
  // Immutable state
  // ----------------------------------------------------------------------

  private final Resources resources;

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------

  public SelfProfileTab(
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

    // Package-private because ShareClickListener reads it to build and launch its intent.
    this.context = context;
    // Resources are fetched once here and reused for every empty state built later.
    this.resources = context.getResources();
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
    final EmptyStateConfig empty = new EmptyStateConfig();
    // The grey tint is shared by both branches; only the icon, text and button differ.
    empty.iconColor = this.resources.getColor(R.color.grey_9);
    if (this.selfProfile) {
      empty.iconRes = R.drawable.empty_state_plus;
      empty.title = this.resources.getString(R.string.self_profile_empty_header);
      empty.subtitle = this.resources.getString(R.string.self_profile_empty_body);
      empty.buttonText = this.resources.getString(R.string.self_profile_empty_cta);
      // The listener holds this tab and uses its context when tapped.
      empty.buttonListener = new ShareClickListener(this);
    } else {
      empty.iconRes = R.drawable.empty_state_camera;
      empty.title = this.resources.getString(R.string.no_posts_yet);
    }
    return empty;
  }
}
