/*
 * One-shot global layout listener: on the list's next layout pass it unregisters itself, then
 * hands the viewer animator, list view and seen-id set to the presenter's attachImpressionHandler.
 */
package com.bririnix.mainfeed.reeltray;

import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.bririnix.reels.ui.ReelViewerAnimator;

import java.util.Set;

final class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ReelTrayPresenter feed;
    final ListView listView;
    final ReelViewerAnimator tray;
    final Set seenIds;
    
    ListLayoutListener(ReelTrayPresenter feed, ListView listView, ReelViewerAnimator tray, Set seenIds) 
    {
        this.feed = feed;
        this.listView = listView;
        this.tray = tray;
        this.seenIds = seenIds;
    }
    
    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps the handler from being attached again on every later layout
        // pass.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        feed.attachImpressionHandler(tray, listView, seenIds);
    }
}
