package com.bririnix.feed.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.nux.NuxType;
import com.bririnix.feed.ui.scroll.ScrollStateTracker;
import com.bririnix.tooltip.ui.state.ToolTipMode;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.dalnera.ui.listview.StickyHeaderListView;

/**
 * Helpers for the rows of the feed lists: the row view and holder at an adapter position, the
 * kind of a row, how much of a row shows below the list's sticky header, and the feed's one-time
 * tooltips.
 */
public final class ItemTypeChecker {
    /** Scratch rects for visibility checks on the main thread. */
    public static final Rect ctaRect = new Rect();
    public static final Rect listRect = new Rect();

    static final String TOOLTIP_PREFS = "feed_tooltips";

    private ItemTypeChecker() {
    }

    public static boolean isFeedItem(Object item) {
        return item instanceof FeedItem;
    }

    /** The row view of an adapter position, or null when it is not on screen. */
    public static View getViewAt(AbsListView listView, int position) {
        int index = position - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(index);
    }

    /** The feed item holder on the tag of the row view of a position, or null. */
    public static FeedItemHolder getHolderAt(AbsListView listView, int position) {
        View view = getViewAt(listView, position);
        if (view == null || !(view.getTag() instanceof FeedItemHolder)) {
            return null;
        }
        return (FeedItemHolder) view.getTag();
    }

    /**
     * The kind of the row at a position: from its item for media and feed units, REEL_TRAY for a
     * row that holds the stories tray; null when neither tells.
     */
    public static FeedItemType getItemType(ListView listView, int position) {
        Object item = position >= 0 && position < listView.getCount() ? listView.getItemAtPosition(position) : null;
        if (item instanceof FeedItem) {
            return FeedItemType.MEDIA;
        } else if (item instanceof FeedEntry) {
            return ((FeedEntry) item).type;
        } else if (item instanceof NetegoFeedItem) {
            return ((NetegoFeedItem) item).type;
        }
        View view = getViewAt(listView, position);
        return view != null && holdsReelTray(view) ? FeedItemType.REEL_TRAY : null;
    }

    private static boolean holdsReelTray(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsReelTray(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The height in pixels of the part of a row that shows inside the list and below the chrome
     * that the sticky header keeps over the list's top; 0 when none shows.
     */
    public static int getVisibleHeight(AbsListView listView, View view, StickyHeaderListView stickyHeader) {
        if (view == null) {
            return 0;
        }
        int top = Math.max(0, stickyHeader == null ? 0 : stickyHeader.getTopChromeArea().bottom);
        int bottom = listView.getHeight() - listView.getPaddingBottom();
        int visible = Math.min(view.getBottom(), bottom) - Math.max(view.getTop(), top);
        return Math.max(0, visible);
    }

    /**
     * Shows a one-time tip above the anchor, or above the first fully shown row when there is no
     * anchor, after delayMs. Returns true when the tip is scheduled; false when it was shown before,
     * the section's tracker already shows a tooltip or no anchor is fully shown.
     */
    public static boolean showTooltip(ListView listView, StickyHeaderListView stickyHeader, View anchor, NuxType nuxType, ScrollStateTracker sectionAdapter, int textRes, long delayMs) {
        Context context = listView.getContext();
        SharedPreferences prefs = context.getSharedPreferences(TOOLTIP_PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(nuxType.name(), false) || sectionAdapter == null || sectionAdapter.toolTipController.mode == ToolTipMode.SHOWING) {
            return false;
        }
        View target = anchor;
        if (target == null) {
            for (int i = 0; i < listView.getChildCount() && target == null; i++) {
                View child = listView.getChildAt(i);
                if (child.getHeight() > 0 && getVisibleHeight(listView, child, stickyHeader) == child.getHeight()) {
                    target = child;
                }
            }
        }
        if (target == null || !target.getGlobalVisibleRect(ctaRect)) {
            return false;
        }
        prefs.edit().putBoolean(nuxType.name(), true).apply();
        final View shownAnchor = target;
        final TextView text = new TextView(context);
        text.setText(textRes);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shownAnchor.getWindowToken() != null) {
                    popup.showAtLocation(shownAnchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Math.max(0, ctaRect.top - shownAnchor.getHeight() / 4));
                }
            }
        }, delayMs);
        return true;
    }
}
