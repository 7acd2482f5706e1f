/*
 * Animates a tapped reel avatar into the reel viewer once that reel's media has finished loading.
 * ReelScrollController creates one of these per load and captures the tap's arguments in its
 * fields. onProgress acts only while the controller's fragment is resumed and hosted by an
 * Activity. It measures the avatar on screen, hides it and starts a ReelViewerAnimator reveal,
 * handing it a ReelOpenCallback built from the same arguments, which then opens the viewer or
 * brings the avatar back.
 */
package com.bririnix.reels.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

final class HashtagClickListener implements ProgressCallback {
    final ReelScrollController controller;
    final CachedReel reelItem;
    final CircularImageView avatarView;
    final FeedSource reelState;
    final List items;
    final AnalyticsSession listener;
    final TrayCallback callback;

    HashtagClickListener(ReelScrollController controller, CachedReel reelItem, CircularImageView avatarView, FeedSource reelState, List items, AnalyticsSession listener, TrayCallback callback) {
        this.controller = controller;
        this.reelItem = reelItem;
        this.avatarView = avatarView;
        this.reelState = reelState;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onProgress(long cursor, boolean forced) {
        ReelScrollController scrollController = this.controller;
        CachedReel reel = this.reelItem;
        CircularImageView avatar = this.avatarView;
        FeedSource source = reelState;
        List reelItems = this.items;
        AnalyticsSession analytics = this.listener;
        TrayCallback trayCallback = callback;

        // The Activity check guards the cast further down. If the fragment has been paused or
        // detached, nothing happens and the avatar stays visible.
        if (scrollController.fragment.getContext() != null && (scrollController.fragment.getContext() instanceof Activity) && scrollController.fragment.isResumed()) {
            DisplayUtil.prepare(scrollController.fragment.getView());
            RectF avatarBounds = DisplayUtil.getBoundsOnScreen(avatar);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(reel.id);
            // This is a zero-size rectangle at the avatar's centre, passed to the reveal as its
            // second bounds. For example, avatar bounds (100,200)-(160,260) give a point rectangle
            // at (130,230).
            RectF rectF = new RectF(avatarBounds.centerX(), avatarBounds.centerY(), avatarBounds.centerX(), avatarBounds.centerY());
            // The avatar is hidden while the reveal runs. ReelOpenCallback makes it visible again
            // when the reveal is cancelled or when the viewer opens as a pushed fragment.
            avatar.setVisibility(View.INVISIBLE);
            ReelViewerAnimator animator = ReelViewerAnimator.forActivity((Activity) scrollController.fragment.getContext(), scrollController.session);
            ReelTrayArgs trayArgs = new ReelTrayArgs(reelItems, reel.id, scrollController.session);
            RectF rectF2 = rectF;
            // The cursor and forced values from the progress callback become the viewer's start
            // time and its from-start flag in ReelOpenCallback.
            animator.revealFromPosition(reel, -1, avatarBounds, rectF2, new ReelOpenCallback(scrollController, trayArgs, source, cursor, forced, trayCallback, animator, avatar, analytics), false, source);
        }
    }
}
