/*
 * Load-more controller backed by a section adapter's current results. It reports items and
 * more-to-load straight from that adapter's list and flag, and never reports loading or failure.
 */
package com.bririnix.profile.grid;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class LoadMoreState implements LoadMoreController {

  final ProfileSectionAdapter owner;

  LoadMoreState(final ProfileSectionAdapter section) {
    this.owner = section;
  }

  @Override
  public final boolean isFailed() {
    return false;
  }

  @Override
  public final boolean hasItems() {
    return !this.owner.items.isEmpty();
  }

  @Override
  public final boolean hasMoreItems() {
    return this.owner.hasMore;
  }

  /**
   * Visibility follows the same flag as hasMoreItems, so both change together after each update of
   * the owner.
   */
  @Override
  public final boolean isLoadMoreVisible() {
    return this.owner.hasMore;
  }

  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final void loadMore() {
  }
}
