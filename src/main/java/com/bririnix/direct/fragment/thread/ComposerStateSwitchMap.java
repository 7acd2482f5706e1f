/*
 * Fills a lookup table once, when the class loads, so the listener's switch can use the fixed case
 * numbers 1 to 4.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadEventType;

// Maps each ThreadEventType value to the case handled by ComposerStateEventListener
final class ComposerStateSwitchMap {
	static final int[] cases = new int[ThreadEventType.values().length];
	
	static {
		// Each entry has its own try, so a constant absent at runtime leaves only its own slot at
		// 0.
		try {
			cases[ThreadEventType.OPENED - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[ThreadEventType.UPDATED - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[ThreadEventType.REFRESHED - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[ThreadEventType.CLOSED - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
