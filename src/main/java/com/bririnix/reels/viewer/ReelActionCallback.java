/*
 * The single hook that MentionClickRunner calls with the reel of the tapped view.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;

public interface ReelActionCallback {
    void onReelAction(ReelItem reel);
}
