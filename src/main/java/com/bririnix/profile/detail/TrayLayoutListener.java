/*
 * One-shot layout listener that starts a reel viewer animation once the view has been laid out.
 * When the view contains the highlights tray, it animates from that RecyclerView. Otherwise it
 * opens with a rectangle one screen high lying just below the screen.
 */
package com.bririnix.profile.detail;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bririnix.android.R;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.common.util.DisplayUtil;

final class TrayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final HighlightsPresenter presenter;
  final ReelViewerAnimator reelTrayCallback;
  final View view;

  TrayLayoutListener(HighlightsPresenter presenter, View view, ReelViewerAnimator reelTrayCallback) {
    this.presenter = presenter;
    this.view = view;
    this.reelTrayCallback = reelTrayCallback;
  }

  @Override
  public final void onGlobalLayout() {
    // Removed first so that later layouts do not start the animation again.
    this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.highlights_reel_tray_recycler_view);
    if (recyclerView == null) {
      int width = DisplayUtil.getScreenWidth(this.presenter.activity);
      int height = DisplayUtil.getScreenHeight(this.presenter.activity);
      // For example, on a 1080 by 1920 screen the rectangle is left 0, top 1920, right 1080,
      // bottom 3840.
      this.reelTrayCallback.openWithCallback(null, new RectF(0.0f, (float) height, (float) width, (float) (height * 2)), null);
    } else {
      this.reelTrayCallback.animateFromRecycler(recyclerView, null, FeedSource.PROFILE_HIGHLIGHTS_TRAY);
    }
  }
}
