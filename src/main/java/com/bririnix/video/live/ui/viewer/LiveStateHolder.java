package com.bririnix.video.live.ui.viewer;

/**
 * Holds the id of the live broadcast currently being watched.
 */
public final class LiveStateHolder
{
	/**
	 * Null until a live item first binds; later binds overwrite it.
	 */
	public String broadcastId;
}
