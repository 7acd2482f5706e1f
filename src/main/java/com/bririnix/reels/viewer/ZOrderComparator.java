/*
 * Sorts stickers so that larger zOrder values come first; a sticker with zOrder 3 sorts before one
 * with 1, and equal values compare as 0.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.sticker.ReelSticker;

import java.util.Comparator;

final class ZOrderComparator implements Comparator {
    final ReelViewGroup reelGroup;
    
    ZOrderComparator(ReelViewGroup reelGroup) {
        super();
        this.reelGroup = reelGroup;
    }
    
    // higher z-order first
    @Override
    public final int compare(Object first, Object second) {
        ReelSticker left = (ReelSticker)first;
        ReelSticker right = (ReelSticker)second;
        int result = 1;
        if(left.zOrder > right.zOrder) {
            result = -1;
        } else {
            if(left.zOrder == right.zOrder) {
                result = 0;
            }
        }
        return result;
    }
}
