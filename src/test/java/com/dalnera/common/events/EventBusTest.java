/*
 * Robolectric tests for the shared EventBus instance use a Ping event, its subclass BigPing, and a
 * recorder that stores each payload and the thread it ran on. Because the instance outlives each
 * test, tearDown removes the recorder every time. A post from the main thread is delivered before
 * post returns. A post from another thread, or from postDeferred, waits until the main looper is
 * idled. Other cases cover filtering through shouldHandle and an unregister made during a
 * delivery.
 */
package com.dalnera.common.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide bus: events reach the subscribers of their class (or a supertype) on the main
 * thread, filtered by shouldHandle, and no longer after unregister.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    static class Ping implements Event {
        final int n;

        Ping(int n) {
            this.n = n;
        }
    }

    static class BigPing extends Ping {
        BigPing(int n) {
            super(n);
        }
    }

    /**
     * Payloads in the order they were delivered.
     */
    final List<Integer> seen = new ArrayList<>();
    /**
     * The thread of each delivery, index for index with seen.
     */
    final List<Thread> threads = new ArrayList<>();
    final EventReceiver<Ping> recorder = new EventReceiver<Ping>() {
        @Override
        public void onEvent(Ping event) {
            seen.add(event.n);
            threads.add(Thread.currentThread());
        }
    };

    /**
     * Unregistering an absent recorder is expected to be harmless, since some tests remove it
     * themselves.
     */
    @After
    public void tearDown() {
        EventBus.instance.unregister(Ping.class, this.recorder);
    }

    @Test
    public void postFromMainDeliversAtOnceToSubscribersOfTheClassAndItsSubclasses() {
        EventBus.instance.register(Ping.class, this.recorder);
        EventBus.instance.post(new Ping(1));
        // BigPing is posted while only Ping.class is registered, and it must still reach the
        // recorder, straight after post.
        EventBus.instance.post(new BigPing(2));
        assertEquals(java.util.Arrays.asList(1, 2), this.seen);
    }

    @Test
    public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        EventBus.instance.register(Ping.class, this.recorder);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.instance.post(new Ping(7));
            }
        });
        poster.start();
        poster.join();
        // After join, the event is still queued on the main looper, so nothing is seen until it
        // idles.
        assertTrue(this.seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList(7), this.seen);
        // The delivery ran on the main looper's thread, not on the poster's thread.
        assertSame(Looper.getMainLooper().getThread(), this.threads.get(0));
    }

    @Test
    public void filteringSubscriberGetsOnlyWhatItAccepts() {
        final List<Integer> accepted = new ArrayList<>();
        EventSubscriber evenOnly = new EventSubscriber() {
            @Override
            public boolean shouldHandle(Event event) {
                // Only even payloads pass, so posting 1 to 4 delivers 2 and 4.
                return ((Ping) event).n % 2 == 0;
            }

            @Override
            public void onEvent(Event event) {
                accepted.add(((Ping) event).n);
            }
        };
        EventBus.instance.register(Ping.class, evenOnly);
        for (int i = 1; i <= 4; i++) {
            EventBus.instance.post(new Ping(i));
        }
        // Removed here because tearDown only unregisters the recorder.
        EventBus.instance.unregister(Ping.class, evenOnly);
        assertEquals(java.util.Arrays.asList(2, 4), accepted);
    }

    @Test
    public void unregisteredSubscriberHearsNothingEvenWithinTheSameDelivery() {
        // Removes the recorder during its own delivery of the first event.
        final EventReceiver<Ping> remover = new EventReceiver<Ping>() {
            @Override
            public void onEvent(Ping event) {
                EventBus.instance.unregister(Ping.class, recorder);
            }
        };
        // The remover is registered before the recorder, and the empty result relies on it being
        // called first for the first post.
        EventBus.instance.register(Ping.class, remover);
        EventBus.instance.register(Ping.class, this.recorder);
        EventBus.instance.post(new Ping(1));
        // The second post confirms that the recorder stays removed.
        EventBus.instance.post(new Ping(2));
        EventBus.instance.unregister(Ping.class, remover);
        assertTrue(this.seen.isEmpty());
    }

    @Test
    public void postDeferredWaitsForTheMainLoopersNextTurn() {
        EventBus.instance.register(Ping.class, this.recorder);
        // postDeferred waits for the looper even when called from the main thread.
        EventBus.instance.postDeferred(new Ping(3));
        assertTrue(this.seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList(3), this.seen);
    }
}
