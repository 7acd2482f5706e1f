/*
 * One test checks that each value given to ThreadFragmentArgs lands in its bundle under a
 * CommentThreadFragment key. The module and session are anonymous stubs returning fixed values.
 * The other test passes null for both and checks that the keys drawn from them are left out
 * entirely.
 */
package com.bririnix.feed.comments.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.util.tracking.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arguments a comment thread screen opens with.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadFragmentArgsTest {

    @Test
    public void bundlesMediaModuleAndSession() {
        // The stub's name and eligibility flags are read into the SOURCE_MODULE, IS_ORGANIC and
        // IS_SPONSORED entries.
        SponsoredInfo module = new SponsoredInfo() {
            @Override
            public String getModuleName() {
                return "feed_timeline";
            }

            @Override
            public boolean isOrganicEligible() {
                return true;
            }

            @Override
            public boolean isSponsoredEligible() {
                return false;
            }
        };
        AnalyticsTracker session = new AnalyticsTracker() {
            @Override
            public String getSessionId() {
                return "s1";
            }
        };
        // The last two boolean arguments have no key checked in this test.
        Bundle args = new ThreadFragmentArgs("m1", true, module, session, true, false).args;
        assertEquals("m1", args.getString("CommentThreadFragment.MEDIA_ID"));
        assertTrue(args.getBoolean("CommentThreadFragment.IS_SELF_MEDIA"));
        assertEquals("feed_timeline", args.getString("CommentThreadFragment.SOURCE_MODULE"));
        assertTrue(args.getBoolean("CommentThreadFragment.IS_ORGANIC"));
        // A default of true means this passes only if the key is present and stored as false, not
        // merely absent.
        assertFalse(args.getBoolean("CommentThreadFragment.IS_SPONSORED", true));
        assertEquals("s1", args.getString("CommentThreadFragment.SESSION_ID"));
    }

    @Test
    public void withoutModuleOrSessionTheirKeysAreAbsent() {
        // With null module and session, IS_SPONSORED is absent too, showing the sponsored flag is
        // written only alongside a module.
        Bundle args = new ThreadFragmentArgs("m1", false, null, null, false, true).args;
        assertFalse(args.containsKey("CommentThreadFragment.SOURCE_MODULE"));
        assertFalse(args.containsKey("CommentThreadFragment.IS_SPONSORED"));
        assertFalse(args.containsKey("CommentThreadFragment.SESSION_ID"));
    }
}
