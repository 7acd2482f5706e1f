/*
 * Host side of the reel tray, extending ReelActionListener: ReelTrayAdapter calls
 * onPositionChanged after binding each row, and onReelSelected with its reel counter when a reel's
 * row first attaches after setReels.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.ReelCountSource;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.ui.tray.ReelActionListener;

public interface ReelTrayView extends ReelActionListener {
    ReelViewerAnimator getHighlightsController();

    void onEmptyStateShown();

    void onPositionChanged(int position);

    void onRefresh();

    void onReelBound(ReelCountSource countSource, String tag);

    void onReelSelected(TrayReel reel, int position, ReelCountSource countSource);

    void onReelsChanged(RecyclerView recyclerView, String tag);
}
