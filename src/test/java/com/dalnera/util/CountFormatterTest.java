/*
 * Checks CountFormatter's label methods against the Robolectric application's string resources,
 * which give English text with comma grouping, and checks how it handles bad input. Zero counts
 * take a separate path in each method: the caller's own label for views, an empty string for posts
 * and "0 likes" for likes.
 */
package com.dalnera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;

import com.bririnix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * View, post and like counts become labels: zero views show the caller's own label, one takes the
 * singular, larger counts are grouped, and post counts of zero show nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CountFormatterTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void countsBecomeLabels() {
        // With a count of zero, the string resource id in the first argument is the label; the
        // non-zero cases pass 0 in that place.
        assertEquals(res.getString(R.string.view_hashtag_page), CountFormatter.formatViewCount(R.string.view_hashtag_page, res, 0));
        assertEquals("1 view", CountFormatter.formatViewCount(0, res, 1));
        assertEquals("12,345 views", CountFormatter.formatViewCount(0, res, 12345));
        // Zero posts give an empty string, while zero likes still give "0 likes".
        assertEquals("", CountFormatter.formatPostCount(res, 0));
        assertEquals("1 post", CountFormatter.formatPostCount(res, 1));
        assertEquals("1,200 posts", CountFormatter.formatPostCount(res, 1200));
        // formatQuantityLabel gives the same text as formatPostCount for 1200.
        assertEquals("1,200 posts", CountFormatter.formatQuantityLabel(res, 1200));
        assertEquals("1 like", CountFormatter.formatLikeCount(res, 1));
        assertEquals("0 likes", CountFormatter.formatLikeCount(res, 0));
    }

    @Test
    public void badInputIsRefused() {
        try {
            // A null count is refused with UnsupportedOperationException instead of being
            // formatted.
            CountFormatter.formatViewCount(0, res, null);
            fail("null view count formatted");
        } catch (UnsupportedOperationException expected) {
        }
        // Long.MIN_VALUE is accepted, while one past Long.MAX_VALUE and any decimal are rejected,
        // so only values that fit a long count as numeric.
        assertTrue(CountFormatter.isNumeric("-9223372036854775808"));
        assertFalse(CountFormatter.isNumeric("9223372036854775808"));
        assertFalse(CountFormatter.isNumeric("1.5"));
    }
}
