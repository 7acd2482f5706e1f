package com.bririnix.direct.model;

/**
 * Seen state of messages in a thread.
 * 
 */
public enum SeenState {
	/**
	 * Declaration order fixes the ordinals, so reordering changes any ordinal-based use.
	 */
	ALL_SEEN, HAS_UNSEEN;
}
