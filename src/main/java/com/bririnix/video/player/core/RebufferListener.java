/*
 * Receives media info events; BasePlayer's infoListener gets each engine info code here.
 */
package com.bririnix.video.player.core;

public interface RebufferListener {
    void onMediaInfo(BasePlayer player, String infoType, int width, int height, int code, String detail);
}
