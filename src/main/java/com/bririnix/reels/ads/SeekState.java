/*
 * Mutable holder for one touch sequence: its start coordinates, a selected flag and a page index,
 * kept next to the position accessor and viewer holder it was made with.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.fragment.FragmentPositionAccessor;
import com.bririnix.reels.fragment.FragmentHolder;

public final class SeekState {
   public boolean selected;
   public float startX;
   public float startY;
   public final FragmentPositionAccessor reelModel;
   public final FragmentHolder reelViewer;
    public int pageIndex;

    public SeekState(FragmentPositionAccessor reelModel, FragmentHolder reelViewer) {
        this.reelModel = reelModel;
        this.reelViewer = reelViewer;
    }
}
