/*
 * Lookup table from a TranslationState ordinal to a fixed case number (Original 1, Translated 2,
 * Loading 3) for switching on that enum; other states read 0.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.ui.visibility.TranslationState;

public final class FeedModeSwitchMap
{
	public static final int[] $SwitchMap$com$bririnix$feed$ui$b$n = new int[TranslationState.values().length];

	static
	{
		// Each slot is set in its own try, so a constant missing from the enum at run time leaves
		// just that slot at 0.
		try
		{
			$SwitchMap$com$bririnix$feed$ui$b$n[TranslationState.Original.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$bririnix$feed$ui$b$n[TranslationState.Translated.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$bririnix$feed$ui$b$n[TranslationState.Loading.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
