package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class ThreadComparator implements Comparator {
	/**
	 * Keys in order: primary rank, priority, secondary rank, tertiary rank, each higher first.
	 * DirectThread.context breaks remaining ties.
	 */
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread s = (DirectThread) thread1;
		DirectThread s2 = (DirectThread) thread2;
		int i;
		int i2 = s.getPrimaryRank();
		int i3 = s2.getPrimaryRank();
		if (i2 != i3) {
			i = i3 - i2;
			return i;
		}
		int priority1 = s.getPriority();
		int priority2 = s2.getPriority();
		if (priority1 != priority2) {
			i = priority2 - priority1;
			return i;
		}
		int p1 = s.getSecondaryRank();
		int p2 = s2.getSecondaryRank();
		if (p1 != p2) {
			i = p2 - p1;
			return i;
		}
		int l1 = s.getTertiaryRank();
		int l2 = s2.getTertiaryRank();
		if (l1 != l2) {
			i = l2 - l1;
			return i;
		}
		return DirectThread.context.compare(s, s2);
	}

}
