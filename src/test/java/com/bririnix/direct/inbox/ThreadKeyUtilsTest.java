package com.bririnix.direct.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The key that names a direct thread in notifications and the thread store: built from the
 * recipient, the thread id and the type, and read back for the thread id.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadKeyUtilsTest {
    @Test
    public void aBuiltKeyGivesBackItsThreadId() {
        String key = ThreadKeyUtils.buildKey("u1", "42", "group");
        assertEquals("u1;thread_id:42;type:group", key);
        assertEquals("42", ThreadKeyUtils.parseThreadId(key));
        assertEquals("42", ThreadKeyUtils.parseThreadId(ThreadKeyUtils.buildKey("u1", "42", null)));
    }

    @Test
    public void aKeyWithoutAThreadIdGivesNone() {
        assertEquals("u1;type:group", ThreadKeyUtils.buildKey("u1", "", "group"));
        assertNull(ThreadKeyUtils.parseThreadId(ThreadKeyUtils.buildKey("u1", "", "group")));
        assertNull(ThreadKeyUtils.parseThreadId("thread_id:42"));
        assertNull(ThreadKeyUtils.parseThreadId(null));
    }
}
