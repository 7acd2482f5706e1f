/*
 * Orders archive buckets by ascending timestamp; for example, 100 sorts before 250, and equal
 * timestamps compare as 0.
 */
package com.bririnix.archive.data;

import java.util.Comparator;

final class TimestampComparator implements Comparator {
    TimestampComparator() {
    }
    @Override
    public final int compare(Object first, Object second) {
        ArchiveBucket firstBucket = (ArchiveBucket)first;
        ArchiveBucket secondBucket = (ArchiveBucket)second;
        long firstTimestamp = firstBucket.timestamp;
        long secondTimestamp = secondBucket.timestamp;
        // Uses comparisons rather than subtraction, so timestamps far apart cannot overflow the
        // int result.
        if (firstTimestamp < secondTimestamp) {
            return -1;
        }
        if (firstTimestamp == secondTimestamp) {
            return 0;
        }
        return 1;
    }
}
