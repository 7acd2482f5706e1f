/*
 * Feeds raw realtime payloads to VideoCallRealtimeEventHandler and records, in order, what reaches
 * receivers on the shared EventBus. Receivers append a text line per event to one list, and each
 * test compares that list to what it expects.
 */
package com.bririnix.video.videocall.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.StandInApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Video call events from the realtime channel become bus events: one conference-state event per
 * participant, a dismiss with its reason; events of other topics or versions are not taken, and
 * an event without its content posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallRealtimeEventHandlerTest {
    @Rule
    public final StandInApi api = new StandInApi();

    /**
     * Each receiver writes the event's id and the fields under test as one string, so a single
     * list comparison checks order, count and content together.
     */
    final List<String> posted = new ArrayList<>();
    final EventReceiver<ConferenceStateEvent> onState = e -> posted.add("state " + e.id);
    final EventReceiver<DismissEvent> onDismiss = e -> posted.add("dismiss " + e.id + " " + e.reasonCode + " " + e.message);
    final EventReceiver<ServerMediaUpdateEvent> onMedia = e -> posted.add("media " + e.id);

    /**
     * EventBus.instance is shared by every test in the run, so receivers left registered would
     * keep collecting events posted by later tests.
     */
    @After
    public void tearDown() {
        EventBus.instance.unregister(ConferenceStateEvent.class, onState);
        EventBus.instance.unregister(DismissEvent.class, onDismiss);
        EventBus.instance.unregister(ServerMediaUpdateEvent.class, onMedia);
    }

    @Test
    public void realtimeEventsArePostedByType() {
        EventBus.instance.register(ConferenceStateEvent.class, onState);
        EventBus.instance.register(DismissEvent.class, onDismiss);
        EventBus.instance.register(ServerMediaUpdateEvent.class, onMedia);
        VideoCallRealtimeEventHandler handler = new VideoCallRealtimeEventHandler(null);
        // The handler accepts a topic and a version together: "/rs_resp" with "4" passes, while a
        // different topic or version "3" is refused.
        assertTrue(handler.canHandleRealtimeEvent("/rs_resp", "4"));
        assertFalse(handler.canHandleRealtimeEvent("/ig_realtime_sub", "4"));
        assertFalse(handler.canHandleRealtimeEvent("/rs_resp", "3"));

        // One conference_state payload listing two participants (u1, u2) yields two state events,
        // both carrying the call id c1.
        handler.onRealtimeEventPayload("/rs_resp", null, "{\"video_call_id\":\"c1\",\"type\":\"conference_state\","
                + "\"metadata\":{\"transaction_id\":\"t\"},\"content\":{\"conference_state\":{\"version\":3,"
                + "\"participants\":{\"u1\":{\"state\":1},\"u2\":{\"state\":2}}}}}");
        // The dismiss payload's reason_code 5 and message "ended" are copied onto the
        // DismissEvent.
        handler.onRealtimeEventPayload("/rs_resp", null, "{\"video_call_id\":\"c1\",\"type\":\"dismiss\","
                + "\"metadata\":{\"transaction_id\":\"t2\"},\"content\":{\"dismiss_info\":{\"reason_code\":5,\"message\":\"ended\"}}}");
        handler.onRealtimeEventPayload("/rs_resp", null, "{\"video_call_id\":\"c1\",\"type\":\"server_media_update\","
                + "\"metadata\":{\"transaction_id\":\"t3\"},\"content\":{\"server_media_update\":{\"version\":1}}}");
        // The list is asserted with no looper idling, so each event is delivered within its
        // onRealtimeEventPayload call, in payload order.
        assertEquals(List.of("state c1", "state c1", "dismiss c1 5 ended", "media c1"), posted);
    }

    @Test
    public void eventsWithoutContentOrUnreadablePostNothing() {
        // Only the state and dismiss receivers are registered, since none of these payloads is a
        // media update.
        EventBus.instance.register(ConferenceStateEvent.class, onState);
        EventBus.instance.register(DismissEvent.class, onDismiss);
        VideoCallRealtimeEventHandler handler = new VideoCallRealtimeEventHandler(null);
        // A dismiss with neither video_call_id nor content posts nothing.
        handler.onRealtimeEventPayload("/rs_resp", null, "{\"type\":\"dismiss\",\"metadata\":{\"transaction_id\":\"t\"}}");
        // A ring event with empty metadata and no content also posts nothing.
        handler.onRealtimeEventPayload("/rs_resp", null, "{\"video_call_id\":\"c2\",\"type\":\"ring\",\"metadata\":{}}");
        // Malformed JSON must not throw out of the handler; the test would fail if an exception
        // escaped.
        handler.onRealtimeEventPayload("/rs_resp", null, "{not json");
        assertTrue(posted.isEmpty());
    }
}
