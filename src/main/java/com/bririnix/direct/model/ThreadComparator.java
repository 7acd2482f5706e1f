/*
 * Orders DirectThreads by descending primary rank, then priority, secondary rank and tertiary
 * rank. Each key is checked only when all before it tie, and if all four tie, DirectThread.context
 * decides.
 */
package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class ThreadComparator implements Comparator {
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread first = (DirectThread) thread1;
		DirectThread second = (DirectThread) thread2;
		int difference;
		int rank1 = first.getPrimaryRank();
		int rank2 = second.getPrimaryRank();
		if (rank1 != rank2) {
			// Each step subtracts first from second, so the larger value sorts first: ranks 3 and
			// 1 give -2, placing the rank-3 thread ahead.
			difference = rank2 - rank1;
			return difference;
		}
		int priority1 = first.getPriority();
		int priority2 = second.getPriority();
		if (priority1 != priority2) {
			difference = priority2 - priority1;
			return difference;
		}
		int secondary1 = first.getSecondaryRank();
		int secondary2 = second.getSecondaryRank();
		if (secondary1 != secondary2) {
			difference = secondary2 - secondary1;
			return difference;
		}
		int tertiary1 = first.getTertiaryRank();
		int tertiary2 = second.getTertiaryRank();
		if (tertiary1 != tertiary2) {
			difference = tertiary2 - tertiary1;
			return difference;
		}
		return DirectThread.context.compare(first, second);
	}

}
