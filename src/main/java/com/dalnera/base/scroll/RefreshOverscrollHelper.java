/*
 * Moves a set of views upward as a ListView scrolls, and snaps them to either end of their range
 * when scrolling stops. onScroll turns the change in the first visible item and its top into a
 * pixel delta and lets the listener rescale it. applyOffset clamps the running offset into
 * 0..maxOffset, translates each visible view by its negative and reports real changes. When
 * scrolling goes idle, onScrollStateChanged either arms a pending margin or hands the shared
 * SnapRunnable to the main-thread handler, and onTouch and resetScrollState clear that handler. A
 * header height given through bindAndSetOffset becomes maxOffset, and detaching a list returns the
 * offset to zero and drops the views.
 */
package com.dalnera.base.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.widget.ListHeaderAdapter;
import com.dalnera.ui.widget.refresh.RefreshableListView;

public final class RefreshOverscrollHelper implements View.OnTouchListener, AbsListView.OnScrollListener {
  /**
   * Kept within 0..maxOffset by applyOffset; views are moved up by this amount, cut to whole
   * pixels.
   */
  public float currentOffset;
  public boolean enabled = true;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set to -1 by resetScrollState, together with lastItemHeight and lastTopOffset, to mark the
   * scroll position as unknown so the next onScroll reseeds all three.
   */
  private int lastFirstVisible;
  private int lastItemHeight;
  public long lastScrollTime;
  private int lastTopOffset;
  public float maxOffset;
  private final SnapRunnable flingRunnable = new SnapRunnable(this);
  public OffsetListener listener;
  /**
   * Scroll distance back toward zero that onScroll swallows while the offset sits at maxOffset;
   * onScrollStateChanged sets it to snapMargin when the offset already rests at an end.
   */
  private float pendingOffset;
  public View[] views;
  public final float snapDistance;
  private final float snapMargin;

  public RefreshOverscrollHelper(Context context) {
    super();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // DisplayUtil.dpToPx of 1, divided by six.
    this.snapDistance = DisplayUtil.dpToPx(metrics, 1) / 6.0F;
    // A fifth of the screen height, with integer division before the cast, so a 1921 px screen
    // gives 384.
    this.snapMargin = (float) (DisplayUtil.getScreenHeight(context) / 5);
  }

  /**
   * The cast requires a FragmentActivity. Returns null when the main container holds no fragment,
   * or when that fragment's outermost ancestor is not an OverscrollHelperProvider.
   */
  public static RefreshOverscrollHelper findForContext(Context context) {
    Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    return fragment != null && isRefreshFragment(fragment) ? ((OverscrollHelperProvider)fragment).getOverscrollHelper() : null;
  }

  /**
   * Clamps before applying: with maxOffset 100 and currentOffset 80, a delta of 30 gives 100 and a
   * delta of -90 gives 0.
   */
  public static void applyOffset(RefreshOverscrollHelper helper, float delta, boolean animate) {
    float previousOffset = helper.currentOffset;
    helper.currentOffset = Math.max(0.0F, Math.min(helper.maxOffset, helper.currentOffset + delta));
    if(helper.views != null) {
      for(int i = 0; i < helper.views.length; ++i) {
        View view = helper.views[i];
        float offset = helper.currentOffset;
        // Hidden views are skipped and keep whatever translation they had.
        if(view.getVisibility() == View.VISIBLE) {
          view.setTranslationY((float)((int)(-offset)));
        }
      }
    }

    // A delta that the clamp turns into no change sends no callback.
    if(helper.listener != null && previousOffset != helper.currentOffset) {
      helper.listener.onOffsetChanged(helper.currentOffset);
    }

  }

  /**
   * Judged by the outermost ancestor, so a fragment nested inside a provider fragment also counts.
   */
  public static boolean isRefreshFragment(Fragment fragment) {
    // Walk up to the top-level fragment
    while(fragment.getParentFragment() != null) {
      fragment = fragment.getParentFragment();
    }

    return fragment instanceof OverscrollHelperProvider;
  }

  public final void attachList(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    // A null list skips everything, the adapter update included; maxOffset is left as it is.
    if(listView != null) {
      // Registered so that a finger going down or moving cancels a pending snap.
      listView.setOnTouchListener(this);
      adapter.setHeaderHeight(headerHeight);
      if(listView instanceof RefreshableListView) {
        ((RefreshableListView)listView).headerHeight = headerHeight;
      }
    }

  }

  /**
   * Unlike attachList, this needs no list, since instanceof is false for null, but it does need a
   * non-null adapter; the header height also becomes maxOffset.
   */
  public final void bindAndSetOffset(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    adapter.setHeaderHeight(headerHeight);
    if(listView instanceof RefreshableListView) {
      ((RefreshableListView)listView).headerHeight = headerHeight;
    }

    this.setOffset((float)headerHeight);
  }

  public final void detachList(ListView listView) {
    // Runs while views is still set, so the views are translated back to zero before the array is
    // dropped; after that, scroll callbacks move nothing.
    this.resetScrollState();
    if(listView != null) {
      listView.requestLayout();
    }

    this.views = null;
  }

  /** attachList, bindAndSetOffset and detachList under the names the topical explore screen gives them. */
  public final void attach(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    attachList(listView, adapter, headerHeight);
  }

  public final void update(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    bindAndSetOffset(listView, adapter, headerHeight);
  }

  public final void detach(ListView listView) {
    detachList(listView);
  }

  /** attachList, bindAndSetOffset, detachList and resetScrollState under the home feed's names. */
  public final void bind(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    attachList(listView, adapter, headerHeight);
  }

  public final void rebind(ListView listView, ListHeaderAdapter adapter, int headerHeight) {
    bindAndSetOffset(listView, adapter, headerHeight);
  }

  /** detachList under the name the shopping feed gives it as it pauses. */
  public final void onPause(ListView listView) {
    detachList(listView);
  }

  public final void unbind(ListView listView) {
    detachList(listView);
  }

  public final void reset() {
    resetScrollState();
  }

  @Override
  public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // With no children there is nothing to measure, and the last-position fields keep their old
    // values.
    if(visibleItemCount > 0 && listView.getChildCount() != 0) {
      // How far the first child has scrolled above the top of the list, in pixels.
      int topOffset = -listView.getChildAt(0).getTop();
      View firstChild = listView.getChildAt(0);
      int itemHeight = firstChild.getHeight();
      // After a reset, seeding from the current child makes this call's delta zero.
      if(this.lastFirstVisible == -1) {
        this.lastItemHeight = itemHeight;
        this.lastFirstVisible = firstVisibleItem;
        this.lastTopOffset = topOffset;
      }

      float scrollDelta;
      if(firstVisibleItem > this.lastFirstVisible) {
        // Moving forward adds the rest of the old item and the offset into the new one: last
        // height 200, last offset 150, new offset 30 gives 50 + 30 = 80.
        scrollDelta = (float)(this.lastItemHeight - this.lastTopOffset + topOffset);
      } else if(firstVisibleItem < this.lastFirstVisible) {
        // Moving back: new item height 200, new offset 170, last offset 20 gives -(30 + 20) = -50.
        scrollDelta = (float)(-(itemHeight - topOffset + this.lastTopOffset));
      } else {
        scrollDelta = (float)(topOffset - this.lastTopOffset);
      }

      float offsetDelta;
      if(this.listener != null) {
        offsetDelta = this.listener.adjustScrollDelta(scrollDelta);
      } else {
        // Without a listener the delta is zero, so the views never move.
        offsetDelta = 0.0F;
      }

      if(this.enabled && this.views != null && offsetDelta != 0.0F) {
        // The listener is non-null here, because a null listener forces offsetDelta to zero.
        if(offsetDelta < 0.0F && this.pendingOffset != 0.0F && !this.listener.isAtTop(listView)) {
          // Use up the pending margin before the views start coming back
          if(this.maxOffset - this.currentOffset != 0.0F) {
            this.pendingOffset = 0.0F;
          } else if(-offsetDelta > this.pendingOffset) {
            offsetDelta += this.pendingOffset;
            this.pendingOffset = 0.0F;
          } else {
            this.pendingOffset += offsetDelta;
            offsetDelta = 0.0F;
          }
        } else if(offsetDelta > 0.0F && this.listener.isAtBottom(listView)) {
          offsetDelta = 0.0F;
        }

        applyOffset(this, offsetDelta, false);
      }

      // Stored on every pass, applied or not, so each delta is measured from the previous
      // callback.
      this.lastItemHeight = itemHeight;
      this.lastFirstVisible = firstVisibleItem;
      this.lastTopOffset = topOffset;
    }

  }

  @Override
  public final void onScrollStateChanged(AbsListView listView, int scrollState) {
    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.views != null) {
      boolean expand;
      // Compares the unused part of the range with half of it: maxOffset 120 and currentOffset 40
      // leave 80 > 60, so the target is 120.
      if(this.maxOffset - this.currentOffset > this.maxOffset / 2.0F) {
        expand = true;
      } else {
        expand = false;
      }

      float target;
      if(expand) {
        target = this.maxOffset;
      } else {
        target = 0.0F;
      }

      // True only when the offset already rests at an end (0 with target maxOffset, or maxOffset
      // with target 0); then no snap runs and only the margin is armed.
      if(target == this.maxOffset - this.currentOffset) {
        this.pendingOffset = this.snapMargin;
      } else {
        // The single SnapRunnable is reused and its fields overwritten; the cast requires the list
        // to be a ListView.
        SnapRunnable snapRunnable = this.flingRunnable;
        ListView list = (ListView)listView;
        snapRunnable.targetOffset = target;
        snapRunnable.expanding = expand;
        snapRunnable.finished = false;
        snapRunnable.listView = list;
        this.lastScrollTime = SystemClock.uptimeMillis();
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.flingRunnable, -325125096);
      }
    }

  }

  public final void resetScrollState() {
    // The -1 markers make the next onScroll reseed; the offset returns to zero, and every queued
    // callback, a snap included, is cleared.
    this.lastFirstVisible = this.lastItemHeight = this.lastTopOffset = -1;
    applyOffset(this, -this.currentOffset, false);
    this.handler.removeCallbacksAndMessages((Object)null);
  }

  public final void setOffset(float offset) {
    // If the offset sat at the old maximum it follows to the new one (100 to 150 moves it to 150);
    // otherwise a zero delta only re-clamps, so 40 with a new maximum of 30 becomes 30. On the
    // first call, with the old maximum at 0, nothing is applied.
    float previousMax = this.maxOffset;
    this.maxOffset = offset;
    if(previousMax != 0.0F) {
      if(previousMax == this.currentOffset) {
        applyOffset(this, this.maxOffset - this.currentOffset, false);
      } else {
        applyOffset(this, 0.0F, false);
      }
    }

  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Cancels any snap in progress so it does not fight the finger; returning false leaves the
    // event to the list's own touch handling.
    if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
      this.handler.removeCallbacksAndMessages((Object)null);
    }

    return false;
  }
}
