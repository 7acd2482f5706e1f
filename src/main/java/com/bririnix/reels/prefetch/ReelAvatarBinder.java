package com.bririnix.reels.prefetch;

import android.content.Context;
import android.os.SystemClock;
import android.widget.AbsListView;

import com.bririnix.reels.impression.ReelMarkerLogger;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.service.session.UserSession;

/**
 * Gets a tapped reel ready before its viewer opens, while the avatar's ring spins: when the reel's
 * items are already cached the listener hears onStartAtPosition(0) at once; otherwise the reel is
 * fetched through the {@link ReelPrefetchManager} and the listener hears onStopAtPosition with the
 * time the fetch took, or onStop when it failed. The load stays active (the viewer may be showing
 * the reel) until it is cancelled, for the reason a {@link ReelLoadSource} gives; callers name the
 * cancel and the active flag in several ways.
 */
public class ReelAvatarBinder implements ReelLoadListener, AbsListView.OnScrollListener {
    public final CachedReel reel;
    private final ReelPrefetchManager manager;
    private final UserSession userSession;
    private final ReelPlaybackListener listener;
    private final String moduleName;
    private long startTime;

    public boolean active;
    public boolean isActive;
    public boolean ready;
    public boolean bound;

    public ReelAvatarBinder(Context context, ReelPrefetchManager manager, CachedReel reel, UserSession userSession,
            ReelPlaybackListener listener, String moduleName) {
        this.manager = manager;
        this.reel = reel;
        this.userSession = userSession;
        this.listener = listener;
        this.moduleName = moduleName;
    }

    private void setActive(boolean value) {
        active = value;
        isActive = value;
        ready = value;
        bound = value;
    }

    /** Starts getting the reel ready, and returns this binder. */
    public ReelAvatarBinder start() {
        setActive(true);
        startTime = SystemClock.elapsedRealtime();
        listener.onStart();
        manager.addListener(reel.id, userSession, this);
        if (active && !reel.isLoaded()) {
            manager.prefetch(reel.id, userSession);
        }
        return this;
    }

    public ReelAvatarBinder load() {
        return start();
    }

    /** The name ExploreReelController starts the load under. */
    public ReelAvatarBinder build() {
        return start();
    }

    @Override
    public void onReady(String reelId, boolean alreadyLoaded) {
        if (!active) {
            return;
        }
        manager.removeListener(reel.id, this);
        // Ends the tray's tap-to-open marker (ReelTrayPresenter starts it for the reel).
        ReelMarkerLogger.endReelMarker(reel);
        if (alreadyLoaded) {
            listener.onStartAtPosition(0);
        } else {
            listener.onStopAtPosition(SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Override
    public void onFailed(String reelId) {
        if (!active) {
            return;
        }
        setActive(false);
        manager.removeListener(reel.id, this);
        listener.onStop();
    }

    /** Stops the load (or forgets the viewer it opened), and logs why. */
    public void cancel(ReelLoadSource source) {
        if (!active) {
            return;
        }
        setActive(false);
        manager.removeListener(reel.id, this);
        listener.onStop();
        ReelMarkerLogger.cancelReelMarker(reel, source.label);
        AnalyticsEvent event = AnalyticsEvent.obtainForModuleName("reel_load_cancelled", moduleName)
                .putString("reel_id", reel.id)
                .putString("source", source.label)
                .putLong("elapsed_ms", SystemClock.elapsedRealtime() - startTime);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    public void stop(ReelLoadSource source) {
        cancel(source);
    }

    public void finish(ReelLoadSource source) {
        cancel(source);
    }

    public void load(ReelLoadSource source) {
        cancel(source);
    }

    public void trigger(ReelLoadSource source) {
        cancel(source);
    }

    public void setLoadSource(ReelLoadSource source) {
        cancel(source);
    }

    public void reportLoadSource(ReelLoadSource source) {
        cancel(source);
    }

    public void onViewerDismissed(ReelLoadSource source) {
        cancel(source);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * A scroll of the list that holds the tapped avatar stops the load (the tray moved on). Not
     * onScroll: the list calls that on each layout pass too, with nothing scrolled.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            load(ReelLoadSource.SCROLL);
        }
    }
}
