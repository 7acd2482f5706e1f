/*
 * Builds DirectShareTarget values from PendingRecipient lists and a DirectThreadKey and compares
 * the key TargetKeyFactory.keyFor gives, by equals and hashCode, against freshly built TargetKey
 * values.
 */
package com.bririnix.direct.send.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TargetKeyFactory keys a send target by its single user, or by its thread for a group. */
@RunWith(RobolectricTestRunner.class)
public class TargetKeyFactoryTest {

    @Test
    public void singleRecipientKeyedByUserGroupByThread() {
        PendingRecipient a = new PendingRecipient();
        PendingRecipient b = new PendingRecipient();
        DirectThreadKey thread = new DirectThreadKey("t1");
        // With one recipient, the key is "direct_user" around that recipient, even though a thread
        // key is supplied.
        TargetKey single = TargetKeyFactory.keyFor(
                new DirectShareTarget(Collections.singletonList(a), thread, null, false));
        assertEquals(new TargetKey<>("direct_user", a), single);
        // The same target must not equal the thread-based key, so the two key kinds never collide.
        assertNotEquals(new TargetKey<>("direct_thread", thread), single);
        TargetKey group = TargetKeyFactory.keyFor(
                new DirectShareTarget(Arrays.asList(a, b), thread, null, false));
        // Two recipients switch to the thread key, "direct_thread" around the thread.
        assertEquals(new TargetKey<>("direct_thread", thread), group);
        // The hash matches a separately built equal key, so group keys work as hash map keys.
        assertEquals(new TargetKey<>("direct_thread", thread).hashCode(), group.hashCode());
    }

    @Test(expected = NullPointerException.class)
    public void groupWithoutThreadKeyThrows() {
        PendingRecipient a = new PendingRecipient();
        PendingRecipient b = new PendingRecipient();
        // A group target built with a null thread key throws NullPointerException rather than
        // returning a key.
        TargetKeyFactory.keyFor(new DirectShareTarget(Arrays.asList(a, b), null, null, false));
    }
}
