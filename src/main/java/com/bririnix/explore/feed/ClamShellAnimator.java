/*
 * Finds the row that shows one channel among a list's visible rows when it is built, and keeps
 * that row's position and view. It then answers layout questions about that row for an animation:
 * its top edge, which never sits above the action bar's bottom, and the screen space below it. It
 * also collects the ancestor view groups of the list and the action bar, the views above the row
 * and the views below it. The stored position and view are fixed at construction. The above and
 * below lists use the list's current first visible position, so they match the row only while the
 * list has not scrolled since then.
 */
package com.bririnix.explore.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.mainactivity.host.MainActivityHost;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public final class ClamShellAnimator {
    /**
     * Scratch rects that each getter call overwrites with fresh bounds.
     */
    private final Rect visibleRect = new Rect();
    private final Rect actionBarRect = new Rect();
    /**
     * Stays -1 when no visible row held the channel at construction; itemView is then null, and
     * the geometry getters return 0 or null.
     */
    private int itemPosition = -1;
    private String logTag;
    private Resources resources;
    public Adapter adapter;
    private Activity actionBarActivity;
    private Activity activity;
    public String itemId;
    View itemView;
    /** The channel's row, the content the clamshell opens around; null when it is off screen. */
    public View targetView;
    public ListView listView;

    public ClamShellAnimator(Resources resources, Activity actionBarActivity, Activity activity, Adapter adapter, ListView listView, String logTag, String itemId) {
        this.resources = resources;
        this.actionBarActivity = actionBarActivity;
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.logTag = logTag;
        this.itemId = itemId;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        // Find the visible row that shows the channel with the given id
        while (firstVisiblePosition <= lastVisiblePosition) {
            Object item = this.adapter.getItem(firstVisiblePosition);
            if (!(item instanceof Channel) || !this.itemId.equals(((Channel) item).channelId)) {
                firstVisiblePosition++;
            } else {
                this.itemPosition = firstVisiblePosition;
                break;
            }
        }
        if (this.itemPosition != -1) {
            // getChildAt indexes the visible children only, so the adapter position is shifted by
            // the first visible position: 7 - 5 gives child 2.
            this.itemView = listView.getChildAt(this.itemPosition - listView.getFirstVisiblePosition());
        }
        this.targetView = this.itemView;
    }

    /**
     * Takes the row's y in the window and raises it to the action bar's visible bottom when the
     * row starts under the bar; e.g. row y 80 with bar bottom 150 gives 150. Returns 0 with no
     * row.
     */
    public final int getItemTop() {
        int top = 0;
        if (this.itemView != null) {
            int[] location = new int[2];
            this.itemView.getLocationInWindow(location);
            ((ActionBarProvider) this.actionBarActivity).getActionBarService().actionBarView.findViewById(R.id.action_bar).getGlobalVisibleRect(this.actionBarRect);
            top = Math.max(location[1], this.actionBarRect.bottom);
        }
        return top;
    }

    // Adds every ancestor of view up to and including root
    private static void collectParents(View view, View root, List<ViewGroup> list) {
        // Starts at view itself, so view is never added and each step adds the current view's
        // parent; if view equals root nothing is added. root must be an ancestor of view for the
        // walk to end on it.
        for (View current = view; !current.equals(root); current = (ViewGroup) current.getParent()) {
            list.add((ViewGroup) current.getParent());
        }
    }

    /**
     * Display height minus the row's visible bottom; e.g. 1920 - 1400 = 520 pixels. Returns 0 with
     * no row.
     */
    public final int getBottomSpace() {
        if (this.itemView != null) {
            this.itemView.getGlobalVisibleRect(this.visibleRect);
            return this.resources.getDisplayMetrics().heightPixels - this.visibleRect.bottom;
        }
        return 0;
    }

    public final List<ViewGroup> getParentViewGroups() {
        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
        List parents = new ArrayList();
        // Both walks end at the decor view, so it and any other shared ancestors appear once per
        // walk in the result.
        collectParents(this.listView, decorView, parents);
        collectParents(((ActionBarProvider) this.actionBarActivity).getActionBarService().actionBarView, decorView, parents);
        return parents;
    }

    /**
     * Holds the action bar, then the visible rows before the channel's row, then the status bar
     * background. The channel is matched again against the current scroll; if it is not visible,
     * every visible row is added.
     */
    public final List<View> getViewsAbove() {
        List<View> views = new ArrayList();
        views.add(((ActionBarProvider) this.actionBarActivity).getActionBarService().actionBarView);
        int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        int lastVisiblePosition = this.listView.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            Object item = this.adapter.getItem(i);
            if ((item instanceof Channel) && this.itemId.equals(((Channel) item).channelId)) {
                break;
            }
            views.add(this.listView.getChildAt(i - firstVisiblePosition));
        }
        // The status bar background view is looked up only on API 21 and above; when it is absent
        // the error is reported and the list is returned without it.
        if (Build.VERSION.SDK_INT >= 21) {
            View statusBarBackground = this.activity.getWindow().getDecorView().findViewById(android.R.id.statusBarBackground);
            if (statusBarBackground != null) {
                views.add(statusBarBackground);
            } else {
                String logTag = this.logTag;
                ErrorLogger.getInstance().report(logTag, "Reverse ClamShell animation error: Status bar background does not exist", false, 1000);
            }
        }
        return views;
    }

    public final List<View> getViewsBelow() {
        List<View> views = new ArrayList();
        // The activity must implement MainActivityHost; its tab bar always comes first.
        views.add(((MainActivityHost) this.activity).getTabBarView());
        int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        int lastVisiblePosition = this.listView.getLastVisiblePosition();
        // With no row found only the tab bar is returned; otherwise the rows after itemPosition up
        // to the last visible one are added.
        if (this.itemPosition != -1) {
            for (int i = this.itemPosition + 1; i <= lastVisiblePosition; i++) {
                views.add(this.listView.getChildAt(i - firstVisiblePosition));
            }
        }
        return views;
    }

    public final View getItemMediaView() {
        // The row's tag must be a ChannelOverlayHolder; its container is the media view returned.
        return this.itemView != null ? ((ChannelOverlayHolder) this.itemView.getTag()).container : null;
    }

    /** The names the clamshell's callers use: the row's media, its top, the space below it, ... */
    public final View getTargetHeader() {
        return getItemMediaView();
    }

    public final int getVisibleTop() {
        return getItemTop();
    }

    public final int getBottomGap() {
        return getBottomSpace();
    }

    public final List<ViewGroup> getAncestorViews() {
        return getParentViewGroups();
    }

    public final List<View> getSlideInViews() {
        return getViewsAbove();
    }

    public final List<View> getReverseViews() {
        return getViewsBelow();
    }
}
