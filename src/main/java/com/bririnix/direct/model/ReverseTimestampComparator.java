/*
 * Orders DirectThreads newest first by negating the compareTo result of their timestamps, so a
 * later timestamp sorts ahead.
 */
package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class ReverseTimestampComparator implements Comparator {
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread first = (DirectThread) thread1;
		DirectThread second = (DirectThread) thread2;
		return -first.getTimestamp().compareTo(second.getTimestamp());
	}

}
