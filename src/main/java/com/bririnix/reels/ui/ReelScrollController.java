/*
 * Starts reel loads from avatar taps and keeps the active load tied to scrolling. Each
 * startReelLoad form builds a ReelAvatarBinder whose progress drives a SpinnerProgressController
 * and a HashtagClickListener, unless a binder is already active. scrollCallback keeps the latest
 * binder, which scroll notifications and ReelOpenCallback call into. The controller registers
 * itself for scroll events only when its fragment is a ScrollSource.
 */
package com.bririnix.reels.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.AbsListView;

import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.prefetch.ReelLoadTrigger;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import java.util.ArrayList;
import java.util.List;

public final class ReelScrollController implements AbsListView.OnScrollListener {
    private final ReelPrefetchManager reelManager;
    /**
     * The binder from the most recent startReelLoad. It stays null until the first load, so
     * callers check it first.
     */
    public ReelAvatarBinder scrollCallback;

    public final Fragment fragment;
    public final FragmentManager fragmentManager;
    public final UserSession session;
    /** Adds the opener's fields to the viewer's navigation event (a search row's); null for none. */
    EventDecorator eventDecorator;

    public ReelScrollController(Fragment fragment, FragmentManager fragmentManager, UserSession session) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.session = session;
        this.reelManager = ReelPrefetchManager.getInstance();
        // Registration happens only here. Other fragments reach the scroll path through
        // onScrollIdle being called directly.
        if (this.fragment instanceof ScrollSource) {
            ((ScrollSource) this.fragment).addOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //NoOp
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll notification calls load(SCROLL) on the current binder, not only those that
        // come when scrolling stops.
        onScrollIdle();
    }

    public void onScrollIdle() {
        if (scrollCallback != null) {
            scrollCallback.load(ReelLoadSource.SCROLL);
        }
    }

    /** Opens the reel in the viewer once its media is loaded: the same as startReelLoad. */
    public void openReel(CachedReel reel, GradientSpinner gradientSpinner, CircularImageView view, FeedSource source,
                         ReelLoadTrigger trigger, List<CachedReel> list, TrayCallback callback, AnalyticsSession listener) {
        startReelLoad(reel, gradientSpinner, view, source, trigger, list, callback, listener);
    }

    /** The hashtag screens' name for openReel. */
    public void open(CachedReel reel, GradientSpinner gradientSpinner, CircularImageView view, FeedSource source,
                     ReelLoadTrigger trigger, List<CachedReel> list, TrayCallback callback, AnalyticsSession listener) {
        startReelLoad(reel, gradientSpinner, view, source, trigger, list, callback, listener);
    }

    /**
     * The search rows' form: reels handed over as plain Reels (every cached reel is a CachedReel),
     * and a decorator that adds the row's fields to the viewer's navigation event.
     */
    public void startReelLoad(Reel reel, GradientSpinner gradientSpinner, CircularImageView view, FeedSource source,
                              ReelLoadTrigger trigger, List<Reel> list, TrayCallback callback, EventDecorator decorator) {
        // Each reel is cast to CachedReel into a new list.
        List<CachedReel> items = new ArrayList<CachedReel>();
        for (Reel item : list) {
            items.add((CachedReel) item);
        }
        // The decorator is set after the call because the CachedReel form clears it first. Setting
        // it before would lose it.
        startReelLoad((CachedReel) reel, gradientSpinner, view, source, trigger, items, callback, (AnalyticsSession) null);
        this.eventDecorator = decorator;
    }

    public void startReelLoad(CachedReel reel, GradientSpinner gradientSpinner, CircularImageView view, FeedSource source,
                              ReelLoadTrigger trigger, List<CachedReel> list, TrayCallback callback, AnalyticsSession listener) {
        // Cleared here so an ordinary open never carries the fields of an earlier search row.
        eventDecorator = null;
        if (trigger != null) {
            // The trigger is told of the new request even when the tap starts no load.
            trigger.requestLoadOtherReel();
        }
        // Only one load runs at a time. While the current binder is active, a new tap creates no
        // binder and no listener.
        if (this.scrollCallback == null || !scrollCallback.active) {
            ReelAvatarBinder reelAvatarBinder = new ReelAvatarBinder(fragment.getContext(),
                    reelManager, reel, session,
                    new SpinnerProgressController(gradientSpinner,
                            new HashtagClickListener(this, reel, view, source,
                                    list, listener, callback)), source.moduleName);

            // The binder that start returns becomes scrollCallback and, when there is a trigger,
            // also its listener.
            scrollCallback = reelAvatarBinder.start();
            if (trigger != null) {
                trigger.listener = scrollCallback;
            }
        }
    }
}
