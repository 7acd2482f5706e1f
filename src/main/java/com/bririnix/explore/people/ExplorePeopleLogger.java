/*
 * Extends the recommended-user logger with reel support for a list of suggested people. When a row
 * is bound and its user has a cached reel, it starts a binder that loads the reel and shows
 * progress on that row's ring. Only one binder is kept at a time, and binding a different reel
 * cancels the old one. Resume and pause keep the reel viewer's animation in step with the list,
 * and pause cancels any binder still running. The random session id travels to the reel viewer
 * opened from these rows.
 */
package com.bririnix.explore.people;

import android.support.v4.app.FragmentManager;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.reels.ui.SpinnerProgressController;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;
import com.dalnera.user.recommended.adapter.RecommendedUserViewHolder;

import java.util.UUID;

public class ExplorePeopleLogger extends RecommendedUserLogger {
    /**
     * At most one binder at a time. It is replaced whenever a row with a different cached reel is
     * bound.
     */
    private ReelAvatarBinder avatarBinder;
    final BaseListFragment fragment;
    /**
     * A random id for each logger instance, later handed to the reel viewer as its session id.
     */
    final String sessionId = UUID.randomUUID().toString();
    final UserSession userSession;

    public ExplorePeopleLogger(BaseListFragment baseListFragment, AnalyticsSession analyticsSession, FragmentManager fragmentManager, UserSession userSession) {
        super(userSession, analyticsSession, fragmentManager);
        this.fragment = baseListFragment;
        this.userSession = userSession;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A viewer still in the dismissing state is animated back into this fragment's list view.
        if (ReelViewerAnimator.forActivity(this.fragment.getActivity(), this.userSession).state == ReelViewerState.DISMISSING) {
            ReelViewerAnimator.forActivity(this.fragment.getActivity(), this.userSession).animateFromListView(this.fragment.getListView());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // On pause, the viewer is dismissed and any reel load still in progress is cancelled.
        ReelViewerAnimator.forActivity(this.fragment.getActivity(), this.userSession).dismiss();
        if (this.avatarBinder != null) {
            this.avatarBinder.cancel(ReelLoadSource.UNKNOWN);
        }
    }

    @Override
    public final void bindViewHolder(String reelId, RecommendedUserViewHolder recommendedUserViewHolder) {
        // Users with no cached reel get no binder, so binding their row changes nothing here.
        CachedReel cachedReel = ReelCache.getInstance(this.userSession).reels.get(reelId);
        if (cachedReel != null) {
            // A new binder starts unless the current one is still active on this same reel. This
            // stops repeated binds of one row from restarting its load.
            if (this.avatarBinder == null || !(this.avatarBinder.active && this.avatarBinder.reel.equals(cachedReel))) {
                if (this.avatarBinder != null) {
                    this.avatarBinder.cancel(ReelLoadSource.UNKNOWN);
                }
                // The progress controller drives the row's reel ring, and its callback opens the
                // viewer. The value returned by start() is what gets stored.
                this.avatarBinder = new ReelAvatarBinder(this.fragment.getContext(), ReelPrefetchManager.getInstance(), cachedReel, this.userSession, new SpinnerProgressController(recommendedUserViewHolder.reelRing, new PeopleReelProgressCallback(this, cachedReel, recommendedUserViewHolder)), this.fragment.getModuleName()).start();
                // The row keeps the binder as its reel state.
                recommendedUserViewHolder.reelState = this.avatarBinder;
            }
        }
    }
}
