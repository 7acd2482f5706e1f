/*
 * Orders DirectThreads by priority, highest first, and lets DirectThread.context break ties.
 */
package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class PriorityComparator implements Comparator {
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread first = (DirectThread) thread1;
		DirectThread second = (DirectThread) thread2;
		int priority1 = first.getPriority();
		int priority2 = second.getPriority();
		if (priority1 != priority2) {
			// priority2 - priority1 puts the higher priority first: 5 against 2 gives -3, so the
			// priority-5 thread sorts ahead.
			int difference = priority2 - priority1;
			return difference;
		}
		return DirectThread.context.compare(first, second);
	}

}
