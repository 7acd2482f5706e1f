/*
 * Title row state; a sectionCount of zero or less hides the count.
 */
package com.bririnix.explore.adapters;

public final class TitleRowState {
	boolean showDivider;
	int sectionCount = 0;
}
