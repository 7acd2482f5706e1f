/*
 * One-shot layout listener that opens the reel viewer for an auto-launched highlight after the
 * tray has scrolled to it. It removes itself on the first layout so the viewer opens only once. It
 * then opens the viewer at the stored tray position with a list holding just that reel.
 */
package com.bririnix.profile.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.bririnix.reels.model.CachedReel;

import java.util.ArrayList;
import java.util.List;

final class ReelScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final HighlightsPresenter presenter;
  final int position;
  final RecyclerView recyclerView;
  final String reelId;

  ReelScrollLayoutListener(HighlightsPresenter presenter, RecyclerView recyclerView, String reelId, int position) {
    this.presenter = presenter;
    this.recyclerView = recyclerView;
    this.reelId = reelId;
    this.position = position;
  }

  @Override
  public final void onGlobalLayout() {
    this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    CachedReel reel = this.presenter.reelsStore.getReel(this.reelId);
    List<CachedReel> reelList = new ArrayList<>();
    reelList.add(reel);
    this.presenter.openReelViewer(reel, reelList, this.recyclerView, this.position);
  }
}
