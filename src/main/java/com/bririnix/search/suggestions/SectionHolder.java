/*
 * Wraps the SuggestionStore that a NullStateCallback writes its response into.
 */
package com.bririnix.search.suggestions;

public final class SectionHolder
{
	public final SuggestionStore store;

	SectionHolder(SuggestionStore store) {
		this.store = store;
	}
}
