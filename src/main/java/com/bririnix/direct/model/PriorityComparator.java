package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class PriorityComparator implements Comparator {
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread s = (DirectThread) thread1;
		DirectThread s2 = (DirectThread) thread2;
		int priority1 = s.getPriority();
		int priority2 = s2.getPriority();
		if (priority1 != priority2) {
			// Higher priority sorts first.
			int i = priority2 - priority1;
			return i;
		}
		// Equal priorities fall back to the shared DirectThread.context comparator.
		return DirectThread.context.compare(s, s2);
	}

}
