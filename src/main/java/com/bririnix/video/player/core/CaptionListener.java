/*
 * Callback that receives a player's current list of caption lines.
 */
package com.bririnix.video.player.core;

import java.util.List;

public interface CaptionListener {
	void onCaptionsChanged(BasePlayer basePlayer, List<CharSequence> list);
}
