/*
 * Walks a circular list of filter ids. Swipe callbacks pick the next index and record direction
 * and progress under one lock. applyPendingTransition reads that state to fill slots 15 and 16 of
 * the filter group: mid-swipe the two filters split the screen at the progress value, and at rest
 * the current filter alone fills slot 15. Filters are built lazily and cached per id, so the
 * value, flag and matrix saved from the group's initial slot-15 filter are reapplied on each call.
 */
package com.dalnera.creation.photo.edit.controls;

import android.content.Context;
import android.util.SparseArray;

import com.bririnix.filterkit.filter.FilterFactory;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.filterkit.filter.UniformBinder;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.math.Matrix4;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Swaps filters on the filter group during swipe transitions between filters.
 */
public final class FilterSwitcher implements FilterSwipeListener {
  private final IgFilterGroup filterGroup;
  public final FilterRenderer photoView;
  /**
   * Keyed by filter id, not by list index, so one PhotoFilter per id is reused and mutated across
   * transitions.
   */
  private final SparseArray<PhotoFilter> filterCache = new SparseArray<>();
  /**
   * Intensity per filter id. An id missing here gets 100 when its filter is built.
   */
  private final SparseArray<Integer> intensityMap;
  private final int screenSize;

  public final List<Integer> filterIds = new ArrayList<>();
  /**
   * Indices into filterIds. nextIndex moves only in onSwipeStart and becomes currentIndex only on
   * SWIPE_END.
   */
  public int currentIndex;
  public int nextIndex;
  /**
   * Swipe progress from onSwipeStart, used as the split point between the two filters.
   */
  private int transitionFrame;
  /**
   * Guards the indices, direction and frame, which the swipe callbacks write and
   * applyPendingTransition reads.
   */
  public final Object lock = new Object();
  public int direction = SwipeDirection.NONE;

  // State taken from the initial filter, reapplied to whichever filter is current.
  private int savedValue;
  private boolean savedFlag;
  private Matrix4 savedMatrix;

  public FilterSwitcher(
      Context context,
      IgFilterGroup filterGroup,
      FilterRenderer photoView,
      List<Integer> filterIds,
      SparseArray<Integer> intensityMap) {
    this.filterGroup = filterGroup;
    this.filterGroup.setListener(this);
    this.intensityMap = intensityMap;
    this.photoView = photoView;
    this.screenSize = DisplayUtil.getScreenSize(context);
    this.filterIds.addAll(filterIds);

    // Slot 15 must hold a PhotoFilter here, or the cast throws ClassCastException. Its value, flag
    // and matrix become the state each current filter is given.
    PhotoFilter initialPhotoFilter = (PhotoFilter) filterGroup.getFilter(15);
    savedValue = initialPhotoFilter.value;
    savedFlag = initialPhotoFilter.flag;
    savedMatrix = initialPhotoFilter.matrix != null ? new Matrix4(initialPhotoFilter.matrix) : null;
  }

  /** Sets up the filters in the filter group for the current transition state. */
  public void applyPendingTransition() {
    synchronized (lock) {
      PhotoFilter currentFilter = getFilterAt(this, currentIndex);
      PhotoFilter nextFilter = getFilterAt(this, nextIndex);

      // FORWARD gives the current filter the primary slot. BACKWARD swaps the roles: the next
      // filter takes the primary slot with the saved state, and the current one is reset to cover
      // frame to screenSize.
      switch (direction) {
        case SwipeDirection.FORWARD:
          transitionFilters(this, currentFilter, nextFilter, transitionFrame);
          break;
        case SwipeDirection.BACKWARD:
          transitionFilters(this, nextFilter, currentFilter, transitionFrame);
          break;
        case SwipeDirection.SWIPE_END:
        case SwipeDirection.NONE:
          // At rest, slot 16 is cleared and the current filter's range opens to
          // 0..Integer.MAX_VALUE. The saved state is then restored, because a split may have reset
          // this filter as the secondary one.
          filterGroup.addFilter(15, currentFilter);
          filterGroup.addFilter(16, null);
          currentFilter.setRange(0, Integer.MAX_VALUE, false);
          currentFilter.setValue(savedValue);
          currentFilter.setFlag(savedFlag);
          currentFilter.setMatrix(savedMatrix);
          break;
      }
    }
  }

  @Override  // FilterSwipeListener
  public void onSwipeEnd(int direction) {
    synchronized (lock) {
      PhotoFilter currentFilter = getFilterAt(this, currentIndex);
      PhotoFilter nextFilter = getFilterAt(this, nextIndex);
      this.direction = direction;
      // Only SWIPE_END commits the swipe. It logs the from and to preset labels, read before
      // currentIndex moves, then makes nextIndex current. Other directions are only stored.
      if (this.direction == SwipeDirection.SWIPE_END) {
        String previousFilterLabel = FilterPreset.fromId(currentFilter.filterId).label;
        String newFilterLabel = FilterPreset.fromId(nextFilter.filterId).label;
        AnalyticsEvent analyticsEvent =
          AnalyticsEvents.FilterSwiped.createEvent()
              .addExtra("filter_name_from", previousFilterLabel)
              .addExtra("filter_name_to", newFilterLabel);
        ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
        currentIndex = nextIndex;
      }
    }
    photoView.requestRender();
  }

  @Override  // FilterSwipeListener
  public void onSwipeStart(int direction, int progress) {
    synchronized (lock) {
      if (direction == SwipeDirection.FORWARD) {
        // The index wraps both ways. With 5 ids, forward from 4 gives 0, and backward from 0 gives
        // (0 - 1 + 5) % 5 = 4. Any direction other than FORWARD counts as backward, and an empty
        // list throws ArithmeticException on the modulo.
        nextIndex = (currentIndex + 1) % filterIds.size();
      } else {
        nextIndex = (currentIndex - 1 + filterIds.size()) % filterIds.size();
      }
      this.direction = direction;
      this.transitionFrame = progress;
    }
    photoView.requestRender();
  }

  /** Splits the view between the two filters at the given frame. */
  private static void transitionFilters(
      FilterSwitcher filterSwitcher, PhotoFilter currentFilter, PhotoFilter nextFilter, int frame) {
    // Java monitors are reentrant, so taking the lock again works when applyPendingTransition
    // already holds it.
    synchronized (filterSwitcher.lock) {
      // The first filter keeps the saved state and goes in the primary slot.
      currentFilter.setValue(filterSwitcher.savedValue);
      currentFilter.setFlag(filterSwitcher.savedFlag);
      currentFilter.setRange(0, frame, false);
      currentFilter.setMatrix(filterSwitcher.savedMatrix);

      // The second filter is reset and goes in the secondary slot.
      nextFilter.setValue(0);
      nextFilter.setFlag(false);
      // The two ranges meet at frame. For example, frame 300 with screenSize 1080 gives 0..300 and
      // 300..1080.
      nextFilter.setRange(frame, filterSwitcher.screenSize, true);
      nextFilter.setMatrix((Matrix4) null);

      filterSwitcher.filterGroup.addFilter(15, currentFilter);
      filterSwitcher.filterGroup.addFilter(16, nextFilter);
    }
  }

  /** @return id of the current filter. */
  @Override  // FilterSwipeListener
  public int getCurrentFilterId() {
    synchronized (lock) {
      return this.filterIds.get(this.currentIndex);
    }
  }

  /** @return the cached PhotoFilter for the filter id at the specified index, created if needed. */
  private static PhotoFilter getFilterAt(FilterSwitcher filterSwitcher, int index) {
    // Not synchronized itself; both callers in this class hold lock when they call it. An index
    // outside filterIds throws IndexOutOfBoundsException.
    int filterId = filterSwitcher.filterIds.get(index);

    PhotoFilter filter;
    if (filterSwitcher.filterCache.get(filterId) != null) {
      filter = filterSwitcher.filterCache.get(filterId);
    } else {
      FilterPreset filterPreset = FilterPreset.fromId(filterId);
      UniformBinder uniformBinder = FilterFactory.create(filterPreset);
      filter = new PhotoFilter(filterPreset, filterSwitcher.filterGroup.filterType, uniformBinder);
      // Intensity is set before update(), and only on a cache miss. A later change to intensityMap
      // therefore never reaches an id that is already cached.
      filter.intensity = filterSwitcher.intensityMap.get(filterId, 100);
      filter.update();
      filterSwitcher.filterCache.put(filterId, filter);
    }

    return filter;
  }
}
