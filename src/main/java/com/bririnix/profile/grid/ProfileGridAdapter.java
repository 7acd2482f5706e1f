/*
 * Sectioned list adapter for a profile's tagged-photos grid that rebuilds all of its rows from a
 * feed loader whenever a data change is reported or a refresh is requested. A rebuild points the
 * loader at the posts filter and adds one row per loader row, each with reusable per-row state.
 * When the loader holds no items, it adds an empty, loading or error block, then binds the
 * load-more row. The adapter also keeps a set of selected item ids, which is cleared when
 * refreshing starts, and creates one view state per feed item on first request.
 */
package com.bririnix.profile.grid;

import android.content.Context;
import android.widget.ListAdapter;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.GridRowAdapter;
import com.bririnix.feed.ui.header.SelectedIdsProvider;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.people.adapter.HeaderAdapter;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ProfileGridAdapter extends SectionedAdapter implements ListAdapter, CommentAdapterCallback, SelectedIdsProvider {

  // ----------------------------------------------------------------------
  // Sections
  // ----------------------------------------------------------------------

  private final FeedAdapter sponsoredAdapter;

  private final HeaderAdapter peopleAdapter;

  private final GridRowAdapter suggestionsAdapter;

  private final EmptyStateAdapter loadingAdapter;

  private final LoadMoreAdapter loadMoreAdapter;

  // ----------------------------------------------------------------------
  // Immutable state
  // ----------------------------------------------------------------------

  private final MediaFilter postsSource;

  /**
   * Per-row state is keyed by the string form of the row's hash code, so a row that hashes the
   * same across rebuilds keeps the same ItemState object.
   */
  private final Map<String, ItemState> itemStates;

  private final boolean selfProfile;

  // ----------------------------------------------------------------------
  // Dependencies
  // ----------------------------------------------------------------------

  private Context context;

  public final FeedGridAdapter loader;

  public final LoadMoreController loadMore;

  // ----------------------------------------------------------------------
  // Mutable state
  // ----------------------------------------------------------------------

  public final Set<String> pendingIds;

  /**
   * Set by every rebuild and cleared only by markUnloaded; callers read it through isLoaded.
   */
  private boolean loaded;

  /**
   * Changed through setRefreshing, which acts only when the value really changes.
   */
  public boolean refreshing;

  /**
   * Filled on demand by getViewState; entries are never removed, so each distinct item keeps its
   * view state for the adapter's lifetime.
   */
  private final Map<FeedItem, FeedItemViewState> viewStates = new HashMap<>();

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------

  public ProfileGridAdapter(
      final Context context,
      final PhotosOfYouFragment suggestedProfiles,
      final PhotosOfYouFragment suggestedTags,
      final MediaFilter source,
      final LoadMoreController loadMore,
      final SponsoredInfo sponsoredInfo,
      final boolean selfProfile,
      final UserSession userSession,
      final PreviewStyle previewStyle) {
    this.pendingIds = new HashSet<>();

    // Feed/Section state
    this.postsSource = source;
    this.loader = new FeedGridAdapter(
        FeedConfig.DEFAULT,
        new MediaPrefetcher(context, sponsoredInfo, userSession),
        previewStyle);
    this.loadMore = loadMore;

    this.itemStates = new HashMap<>();

    this.selfProfile = selfProfile;

    // Initialize the subsections
    this.context = context;
    this.sponsoredAdapter = new FeedAdapter(
        context,
        sponsoredInfo,
        false,
        false,
        true,
        false,
        userSession,
        null);
    this.peopleAdapter = new HeaderAdapter(context, suggestedTags);
    this.suggestionsAdapter = new GridRowAdapter(context, this, suggestedProfiles, sponsoredInfo);
    this.loadingAdapter = new EmptyStateAdapter(context);
    this.loadMoreAdapter = new LoadMoreAdapter(context);

    // Initialize the adapter
    this.setSections(
        this.sponsoredAdapter,
        this.peopleAdapter,
        this.suggestionsAdapter,
        this.loadingAdapter,
        this.loadMoreAdapter);
  }

  // ----------------------------------------------------------------------
  // Public configuration functionality
  // ----------------------------------------------------------------------

  @Override
  public final void setAutoplayController(final VideoAutoplayController controller) {
    this.sponsoredAdapter.presenter = controller;
  }

  @Override
  public final void initBinders(final FeedRowListener listener) {
    this.sponsoredAdapter.initBinders(listener);
  }

  // ----------------------------------------------------------------------
  // Public view state functionality
  // ----------------------------------------------------------------------

  public final void setRefreshing(final boolean refreshing) {
    // The guard skips both the clear and the rebuild when the flag already has the requested
    // value. For example, calling setRefreshing(true) twice rebuilds once.
    if (this.refreshing != refreshing) {
      this.refreshing = refreshing;
      if (this.refreshing) {
        // Starting a refresh drops every selected id; ending one leaves the set untouched.
        this.pendingIds.clear();
      }
      Logger.a(a.d, 18, -231246627);
      // This class overrides notifyDataSetChanged to run a full rebuild.
      this.notifyDataSetChanged();
    }
  }

  // ----------------------------------------------------------------------
  // SelectedIdsProvider interface
  // ----------------------------------------------------------------------

  @Override
  public final Set<String> getSelectedIds() {
    // Returns the live field rather than a copy, so callers' changes are seen by this adapter and
    // are wiped when the next refresh starts.
    return this.pendingIds;
  }

  @Override
  public final FeedItemViewState getViewState(final FeedItem item) {
    // The item's own equals and hashCode decide the map key, so equal items share one view state.
    FeedItemViewState state = this.viewStates.get(item);
    if (state == null) {
      state = new FeedItemViewState(item);
      this.viewStates.put(item, state);
    }
    return state;
  }

  // ----------------------------------------------------------------------
  // Public, controlled state functionality
  // ----------------------------------------------------------------------

  @Override
  public final boolean isLoaded() {
    return this.loaded;
  }

  @Override
  public final void markUnloaded() {
    this.loaded = false;
  }

  /**
   * Rebuilds every section from scratch and is the only path behind both notifyDataSetChanged and
   * refresh. It marks the adapter loaded before anything else.
   */
  private void rebuild() {
    // Mark as loaded
    this.loaded = true;

    // Load the feed items
    this.loader.setFilter(this.postsSource);

    // Reset sections
    this.clearSections();

    // The loader's item count is read on each pass and again for the last-row check. With 3 rows
    // and no load in progress, only index 2 gets isLast true; while loading, no row does.
    for (int i = 0; i < this.loader.getItemCount(); i++) {
      final ListWindow row = this.loader.getRow(i);

      // Get the item state
      ItemState state = (ItemState) (Object) this.itemStates.get(String.valueOf(row.hashCode()));
      // A missing key means a row not seen before, so a new state is created and stored for later
      // rebuilds.
      if (state == null) {
        state = new ItemState(this);
        ((Map) this.itemStates).put(String.valueOf(row.hashCode()), state);
      }

      // Update the state
      final boolean isLast = !this.loadMore.isLoading() && i == this.loader.getItemCount() - 1;
      state.position = i;
      state.isLast = isLast;

      // Every feed row goes to the suggestions section together with its state.
      this.addSection(row, state, this.suggestionsAdapter);
    }

    // Update empty view
    final boolean isEmpty = this.loader.items.isEmpty();
    // The empty block depends on the loader's item list, not on the rows added above.
    if (isEmpty) {
      EmptyState type = EmptyState.EMPTY;
      final EmptyStateConfig empty = new EmptyStateConfig();

      // Pending items take precedence over failure, giving a loading block whose config is
      // otherwise left blank.
      if (this.loadMore.hasMoreItems()) {
        type = EmptyState.LOADING;
      } else if (this.loadMore.isFailed()) {
        // The error block carries the refresh icon and a retry listener that asks the load-more
        // controller to load again.
        type = EmptyState.ERROR;
        empty.iconRes = R.drawable.loadmore_icon_refresh_compound;
        empty.retryListener = new RetryClickListener(this);
      } else {
        // Otherwise the block matches the photos-of-you tab's empty state. It uses the grey tag
        // icon, with a title and body for the viewer's own profile and only a header for another
        // user.
        empty.iconRes = R.drawable.empty_state_tag;
        empty.iconColor = this.context.getResources().getColor(R.color.grey_9);
        if (this.selfProfile) {
          empty.title = this.context.getResources().getString(R.string.photos_of_you);
          empty.subtitle = this.context.getResources().getString(R.string.photos_of_you_empty_body);
        } else {
          empty.title = this.context.getResources().getString(R.string.photos_of_user_empty_header);
        }
      }

      this.addSection(empty, type, this.loadingAdapter);
    }

    // Loadmore
    this.bindLoadMore(this.loadMore, this.loadMoreAdapter);

    // Called last, once every section for this rebuild has been added.
    this.updateAdapter();
  }

  @Override
  public final void notifyDataSetChanged() {
    this.rebuild();
  }

  @Override
  public final boolean isEmpty() {
    // True only when the loader holds no items and the load-more controller still expects more,
    // which is the case rebuild shows as the loading block.
    return this.loader.items.isEmpty() && this.loadMore.hasMoreItems();
  }

  @Override
  public final void refresh() {
    // Runs the same full rebuild as notifyDataSetChanged.
    this.rebuild();
  }
}
