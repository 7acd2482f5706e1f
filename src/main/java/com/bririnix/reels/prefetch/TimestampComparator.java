/*
 * Orders Pair entries by their Long first element, smallest first, so (5, a) comes before (9, b);
 * both first values must be non-null because they are unboxed.
 */
package com.bririnix.reels.prefetch;

import android.support.v4.util.Pair;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
  final ReelMediaPreloader manager;

  public TimestampComparator(ReelMediaPreloader inManager) {
    manager = inManager;
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    Pair<Long, Object> e1 = (Pair<Long, Object>) lhs;
    Pair<Long, Object> e2 = (Pair<Long, Object>) rhs;
    return (e1.first < e2.first) ? -1 : (e1.first > e2.first) ? 1 : 0;
  }
}
