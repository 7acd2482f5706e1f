/*
 * Maps a reel to the NuxState used for it.
 */
package com.bririnix.live.nux;

import com.bririnix.reels.model.Reel;

public interface StateFactory {
    NuxState createState(Reel reelItem);
}
