/*
 * Progress callback for a tapped reel's avatar load. It acts only if the feed fragment is resumed
 * and the main feed is visible. In that case it hides the item and picks the rectangle the viewer
 * reveal starts from. It then starts the reveal with a ReelViewerCallback that carries the load's
 * progress and completion flag.
 */
package com.bririnix.mainfeed.reeltray;

import android.graphics.RectF;

import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.reels.config.ReelTrayKind;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ProgressCallback;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.ui.tray.ReelItemViewHolder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;

final class ReelAnimationListener implements ProgressCallback {
    
    final ReelViewerSetupRunnable outer;
    final ReelItemView reelView;
    
    ReelAnimationListener(ReelViewerSetupRunnable outer, ReelItemView reelView) 
    {
        this.outer = outer;
        this.reelView = reelView;
    }
    
    @Override
    public final void onProgress(long progress, boolean isComplete) {
        ReelTrayPresenter feed = outer.feed;
        CachedReel reel = outer.reel;
        ReelItemView view = reelView;
        FeedSource source = outer.reelSource;
        String moduleName = outer.moduleName;
        // If the fragment is paused or the feed is hidden, the report is dropped and no viewer
        // opens.
        if (feed.fragment.isResumed() && ((MainActivityHost)feed.getHostActivity()).isMainFeedVisible()) {
            view.hideForTransition();
            RectF viewRect = view.getAvatarBounds();
            RectF rect;
            // When the styled design is on for this tray's kind, the reveal starts from the avatar
            // target's global bounds. Otherwise it starts from a zero-size rect at the avatar's
            // centre; for example, bounds (10,20)-(50,60) give (30,40)-(30,40).
            if (((feed.adapter.trayKind == ReelTrayKind.IN_FEED_UNIT) 
                    && (com.dalnera.experiments.AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue())) 
                    || ((feed.adapter.trayKind == ReelTrayKind.TOP_TRAY) 
                    && (AccessExperiments.showStyleOnTopTray.getValue().booleanValue()))) {
                rect = DisplayUtil.getGlobalBounds(((ReelItemViewHolder) view).avatarHolder.getTarget());
            } else {
                rect = new RectF(viewRect.centerX(), viewRect.centerY(), viewRect.centerX(), viewRect.centerY());
            }
            
            ReelViewerAnimator animator = ReelViewerAnimator.forActivity(feed.fragment.getActivity(), feed.userSession);
            ReelViewerCallback callback = new ReelViewerCallback(feed, source, moduleName, progress, 
                    isComplete, animator, view);
            animator.revealFromPosition(reel, -1, viewRect, rect, callback, !true, source);
        }
    }
}
