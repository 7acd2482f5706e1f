/*
 * Checks that TimestampComparator puts archive buckets in ascending timestamp order, even with
 * values near both ends of the long range.
 */
package com.bririnix.archive.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The archive's story buckets are put oldest first before they are mapped to reels. */
public class TimestampComparatorTest {
    /**
     * Builds a bucket with only its timestamp set, because that is the only field the comparator
     * is tested on.
     */
    static ArchiveBucket bucket(long timestamp) {
        ArchiveBucket bucket = new ArchiveBucket();
        bucket.timestamp = timestamp;
        return bucket;
    }

    @Test
    public void sortsOldestFirstEvenWhenTimestampsAreFarApart() {
        // The two 5s check that equal timestamps end up next to each other. Long.MAX_VALUE minus
        // (Long.MIN_VALUE + 1) is 2^64 − 2, which does not fit in a long.
        List<ArchiveBucket> buckets = new ArrayList<>(Arrays.asList(
                bucket(1700000000L), bucket(Long.MIN_VALUE + 1), bucket(5L), bucket(Long.MAX_VALUE), bucket(5L)));
        Collections.sort(buckets, new TimestampComparator());
        // The sorted timestamps are copied into an array so they can be compared as one string,
        // which shows the whole order if the test fails.
        long[] sorted = new long[buckets.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = buckets.get(i).timestamp;
        }
        assertEquals(Arrays.toString(new long[] {Long.MIN_VALUE + 1, 5L, 5L, 1700000000L, Long.MAX_VALUE}),
                Arrays.toString(sorted));
    }
}
