/*
 * Builds a lookup table from an action-button mode (indexed as mode minus one) to the case number
 * 1 to 3 that applyActionButtonMode switches on; unset entries stay 0.
 */
package com.bririnix.direct.fragment.sharesheet;

// Maps each ActionButtonMode value to a switch case index.
final class ActionButtonModeMap {
	static final int[] actionModeOrdinals;

	static {
		actionModeOrdinals = new int[ActionButtonMode.values().length];
		try {
			actionModeOrdinals[ActionButtonMode.CANCEL - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			actionModeOrdinals[ActionButtonMode.SEND - 1] = 2;
		} catch (NoSuchFieldError e2) {
		}
		try {
			actionModeOrdinals[ActionButtonMode.SEND_TO_MULTIPLE - 1] = 3;
		} catch (NoSuchFieldError e3) {
		}
	}
}
