/*
 * Orders DirectThreads by score, highest first: negating Float.compare reverses its ascending
 * order, so 0.9 sorts ahead of 0.4.
 */
package com.bririnix.direct.model;

import java.util.Comparator;

/* package private */final class ReverseScoreComparator implements Comparator {
	@Override
	public final int compare(final Object thread1, final Object thread2) {
		DirectThread first = (DirectThread) thread1;
		DirectThread second = (DirectThread) thread2;
		return -Float.compare(first.getScore(), second.getScore());
	}

}
