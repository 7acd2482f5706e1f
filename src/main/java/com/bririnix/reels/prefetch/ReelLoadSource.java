/*
 * Reasons a reel load can be started, each paired with a fixed lowercase label string.
 */
package com.bririnix.reels.prefetch;

public enum ReelLoadSource {
	SCROLL("scroll"),
	SCROLL_TRAY("scroll_tray"),
	LOAD_OTHER_REEL("load_other_reel"),
	PAUSE("pause"),
	UNKNOWN("unknown"),
	VIEWER_LOAD_OTHER_REEL("viewer_load_other_reel"),
	VIEWER_PAUSE("viewer_pause");
	public final String label;

	private ReelLoadSource(String label) {
		this.label = label;
	}
}
