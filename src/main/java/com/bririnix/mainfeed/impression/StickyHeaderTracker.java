/*
 * Adapts a ListView and its sticky header to ViewpointContainer. It maps adapter positions to
 * child views, reports the last visible position, measures how much of a row shows below the
 * header through ItemTypeChecker, and hangs pre-draw listeners on the header view's tree observer.
 */
package com.bririnix.mainfeed.impression;

import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ListView;

import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.dalnera.common.viewpoint.ViewpointContainer;
import com.dalnera.ui.listview.StickyHeaderListView;

public final class StickyHeaderTracker implements ViewpointContainer {
  private final ListView listView;
  private final StickyHeaderListView stickyHeaderView;

  /**
   * The first argument is the sticky header view, the second the list.
   */
  public StickyHeaderTracker(
      StickyHeaderListView recyclerView,
      ListView linearLayoutManager) {
    this.listView = linearLayoutManager;
    this.stickyHeaderView = recyclerView;
  }

  @Override
  public final View getViewAt(int index) {
    // Child views are indexed from the first visible row: with first visible position 10, index 12
    // maps to child 2.
    int listIndex = index - listView.getFirstVisiblePosition();
    return listIndex >= 0 && listIndex <= listView.getLastVisiblePosition() ? listView.getChildAt(listIndex) : null;
  }

  @Override
  public final int getLastVisibleIndex() {
    return listView.getLastVisiblePosition();
  }

  @Override
  public final int getStickyOffset(View view) {
    return ItemTypeChecker.getVisibleHeight(listView, view, stickyHeaderView);
  }

  @Override
  public final int findStickyPosition() {
    int firstVisiblePosition = listView.getFirstVisiblePosition();
    int lastVisiblePosition = listView.getLastVisiblePosition();
    // Scans the visible rows in order and returns the first with a positive visible height below
    // the header; a row with no view counts as 0, and -1 means none shows.
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
      View child = getViewAt(i);
      int offset = child == null ? 0 : ItemTypeChecker.getVisibleHeight(listView, child, stickyHeaderView);
      if (offset > 0) return i;
    }
    return -1;
  }

  @Override
  public void addPreDrawListener(OnPreDrawListener listener) {
    // Listeners sit on the header view's observer, so removal must pass the same instance.
    stickyHeaderView.getViewTreeObserver().addOnPreDrawListener(listener);
  }

  @Override
  public void removePreDrawListener(OnPreDrawListener listener) {
    stickyHeaderView.getViewTreeObserver().removeOnPreDrawListener(listener);
  }
}
