/*
 * Abstract base for profile tabs that holds what every tab shares. This is a feed loader built
 * from the tab's surface value, a media prefetcher and a preview style, plus the load-more
 * controller, media filter, source registry and whether the profile is the viewer's own.
 * Subclasses decide the notice row and the empty-state config; the subclasses here return null
 * from either when they have nothing to show.
 */
package com.bririnix.profile.grid;

import android.content.Context;

import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

public abstract class ProfileTab {

  // ----------------------------------------------------------------------
  // Dependencies
  // ----------------------------------------------------------------------

  public final FeedGridAdapter feedLoader;

  public final LoadMoreController loadMore;

  // ----------------------------------------------------------------------
  // Immutable state
  // ----------------------------------------------------------------------

  final MediaFilter feedSource;

  final FeedSourceRegistry source;

  final boolean selfProfile;

  // ----------------------------------------------------------------------
  // Mutable state
  // ----------------------------------------------------------------------

  public boolean loading;

  /** Set once the tab's first page has been loaded. */
  public boolean loaded;

  public ProfileTab(
      final Context context,
      final LoadMoreController loadMore,
      final MediaFilter feedSource,
      final int surface,
      final FeedSourceRegistry source,
      final SponsoredInfo sponsoredInfo,
      final boolean selfProfile,
      final PreviewStyle previewStyle,
      final UserSession userSession) {
    this.loadMore = loadMore;
    // A new loader is made per tab; CloseFriendsTab points it at feedSource before reading its
    // items.
    this.feedLoader = new FeedGridAdapter(
        surface,
        new MediaPrefetcher(context, sponsoredInfo, userSession),
        previewStyle);
    this.feedSource = feedSource;
    this.source = source;
    this.selfProfile = selfProfile;
  }

  /**
   * Returns the tab's notice row model, or null when the tab has no notice to show.
   */
  abstract NoticeRowModel createNotice();

  /**
   * Returns the tab's empty-state config, or null when the tab supplies none.
   */
  abstract EmptyStateConfig createEmptyState();

}
