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

/**
 * Progress callback for a tray avatar load. On progress it animates the reel viewer open from the
 * avatar's on-screen bounds.
 */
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
        ReelScrollController g = this.controller;
        CachedReel a = this.reelItem;
        CircularImageView b = this.avatarView;
        FeedSource c = reelState;
        List d = this.items;
        AnalyticsSession e = this.listener;
        TrayCallback f = callback;

        // Needs an Activity context and a resumed fragment; otherwise nothing happens and the
        // avatar stays visible.
        if (g.fragment.getContext() != null && (g.fragment.getContext() instanceof Activity) && g.fragment.isResumed()) {
            DisplayUtil.prepare(g.fragment.getView());
            RectF f2 = DisplayUtil.getBoundsOnScreen(b);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(a.id);
            // A zero-size rect at the avatar's center, used as the second bounds of the reveal.
            RectF rectF = new RectF(f2.centerX(), f2.centerY(), f2.centerX(), f2.centerY());
            // 4 is View.INVISIBLE. ReelOpenCallback makes the avatar visible again on cancel and
            // on the back-stack path.
            b.setVisibility(View.INVISIBLE);
            ReelViewerAnimator bx1 = ReelViewerAnimator.forActivity((Activity) g.fragment.getContext(), g.session);
            ReelTrayArgs bg1 = new ReelTrayArgs(d, a.id, g.session);
            RectF rectF2 = rectF;
            bx1.revealFromPosition(a, -1, f2, rectF2, new ReelOpenCallback(g, bg1, c, cursor, forced, f, bx1, b, e), false, c);
        }
    }
}
