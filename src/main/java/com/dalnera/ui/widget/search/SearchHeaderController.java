package com.dalnera.ui.widget.search;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Ties a search bar to a list whose first row is the search row: the collapsed bar rests over that
 * row, scrolling the list up slides the bar into the screen's header (see SearchBarScrollListener),
 * and a tap on the row scrolls the list until the bar sits at the top, then expands it.
 */
public final class SearchHeaderController implements AbsListView.OnScrollListener, LifecycleListener {
    /** The row of the list under the search row: scrolled to the top, the bar is fully revealed. */
    private static final int HEADER_POSITION = 1;

    public final SearchController searchBar;
    public final ListView listView;
    private final SearchFilterable adapter;
    public final int headerPosition = HEADER_POSITION;
    /** Where the search field starts within the search row. */
    public final float searchFieldOffset;
    public final boolean isRtl;
    /** Size of the hint in the search row, and in the header once the bar is revealed. */
    public final float initialTextSize;
    public final float finalTextSize;
    /** Set by the scroll listener while the header is fully out and the bar fully revealed. */
    public boolean fullyRevealed;
    /** Expand the bar as soon as it is fully revealed (set by scrollToHeader). */
    public boolean pendingExpand;
    /** The top of the search row in the list when last seen. */
    private float searchRowTop;
    private final float maxElevation;

    public SearchHeaderController(Activity activity, SearchController searchBar, ListView listView, SearchFilterable adapter) {
        this.searchBar = searchBar;
        this.listView = listView;
        this.adapter = adapter;
        this.isRtl = activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        this.searchFieldOffset = listView.getPaddingStart();
        this.initialTextSize = searchBar.views.hintText.getTextSize();
        this.finalTextSize = searchBar.views.titleView.getTextSize();
        this.maxElevation = activity.getResources().getDisplayMetrics().density * 4.0F;
    }

    /** How far the field moves back when the bar leaves the row for the header, past the back button. */
    public static float getCollapsedOffset(SearchHeaderController controller) {
        return controller.searchFieldOffset - controller.searchBar.views.leadingIcon.getWidth();
    }

    /** Scrolling past full reveal lifts the bar with a shadow, up to its full elevation. */
    public static void applyOverscrollProgress(SearchHeaderController controller, float overscrollProgress, int headerHeight) {
        float lift = Math.min(overscrollProgress * headerHeight, controller.maxElevation);
        controller.searchBar.views.overlay.setTranslationZ(lift);
    }

    /** Scrolls the search row's bar up to the top; the bar expands once it arrives. */
    public final void scrollToHeader() {
        pendingExpand = true;
        listView.smoothScrollToPositionFromTop(headerPosition, 0);
    }

    /** The collapsed bar rests over the search row, or at the top once revealed. */
    public final float setRowOffset(SearchController bar, int state) {
        return fullyRevealed ? 0.0F : listView.getTop() + searchRowTop;
    }

    /** The list fades out as the bar expands over it, and back as it collapses. */
    public final void onSearchScrolled(SearchController bar, float translation, float progress, int state) {
        listView.setAlpha(1.0F - progress);
    }

    /**
     * While searching the list is padded by its own height, so that it can keep the search row at
     * the top however few rows it holds.
     */
    public final void onSearchModeChanged(SearchController bar, boolean searching) {
        adapter.setBottomInset(searching ? listView.getHeight() : 0);
        listView.setAlpha(searching ? 0.0F : 1.0F);
    }

    /** Back to the list's resting state once search has collapsed. */
    public final void reset() {
        pendingExpand = false;
        listView.setAlpha(1.0F);
        listView.setSelection(0);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0 && view.getChildCount() > 0) {
            searchRowTop = view.getChildAt(0).getTop();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // A drag by the user replaces the scroll that would have expanded the bar.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            pendingExpand = false;
        }
    }

    @Override
    public final void onDestroyView() {
        pendingExpand = false;
    }
}
