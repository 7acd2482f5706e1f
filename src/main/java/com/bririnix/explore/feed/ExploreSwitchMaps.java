/*
 * Lookup tables that turn TrayItemType and GridItemType ordinals into small case numbers for
 * switch statements. Each assignment is wrapped so that an enum constant missing at run time
 * throws NoSuchFieldError, which is swallowed and leaves that slot at 0, a value that matches no
 * case.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.explore.ui.TrayItemType;

final class ExploreSwitchMaps {
	static final int[] $SwitchMap$com$bririnix$explore$ui$TrayItemType = new int[TrayItemType.values().length];
	static final int[] $SwitchMap$com$bririnix$discovery$grid$model$GridItemType;

	static {
		try {
			$SwitchMap$com$bririnix$explore$ui$TrayItemType[TrayItemType.REPLAY_REEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bririnix$explore$ui$TrayItemType[TrayItemType.STORY_REEL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bririnix$explore$ui$TrayItemType[TrayItemType.TOP_LIVE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		// Sized from values() so every ordinal has a slot; types not listed below read 0.
		$SwitchMap$com$bririnix$discovery$grid$model$GridItemType = new int[GridItemType.values().length];
		try {
			$SwitchMap$com$bririnix$discovery$grid$model$GridItemType[GridItemType.MEDIA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bririnix$discovery$grid$model$GridItemType[GridItemType.CHANNEL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
