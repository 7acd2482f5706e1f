/*
 * Checks PreloadBatch with a repeated reel id: a callback counts completions in the completed
 * field, and a reel marked done twice, with a null callback, must throw NullPointerException.
 */
package com.bririnix.reels.prefetch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/**
 * A preload batch reports completion once, when the last of its distinct reels is done.
 */
public class PreloadBatchTest {
    private int completed;

    @Test
    public void completesWhenTheLastDistinctReelIsDone() {
        PreloadDoneCallback callback = () -> completed++;
        PreloadBatch batch = new PreloadBatch(Arrays.asList(new ReelConfig("a", 2, -1, -1),
                new ReelConfig("b", 1, -1, -1), new ReelConfig("a", 3, -1, -1)), callback);
        // "a" is listed twice. One done call for it plus one for "b" gives exactly one completion,
        // and none before "b".
        batch.onItemDone("a");
        assertEquals(0, completed);
        batch.onItemDone("b");
        assertEquals(1, completed);
    }

    @Test(expected = NullPointerException.class)
    public void reelDoneTwiceFails() {
        PreloadBatch batch = new PreloadBatch(Arrays.asList(new ReelConfig("a", 1, -1, -1), new ReelConfig("b", 1, -1, -1)), null);
        batch.onItemDone("a");
        // The repeated done call for "a" must end in NullPointerException.
        batch.onItemDone("a");
    }
}
