/*
 * Drives a LiveRequest through LoadCallback's onSuccess and onFail and uses a Recorder to see what
 * each listener is told and when. The request keeps its outcome, so the order of setListener calls
 * and callbacks decides who hears what. The first test uses a listener set before the outcome, one
 * set after it, and a listener cleared before a failure arrives. The second test sets a listener
 * only after a failure.
 */
package com.bririnix.video.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bririnix.video.live.broadcast.LiveResultListener;
import com.dalnera.common.api.base.ApiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A live broadcast request's outcome: its callback keeps the server's answer (or error) and tells
 * the listener set at the time; a listener set later gets the kept outcome at once, the answer
 * before an error; a cleared listener hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRequestTest {
    /**
     * Records responses and errors in one list in arrival order, so a test can check both their
     * kind and their order.
     */
    static final class Recorder implements LiveResultListener {
        final List<Object> heard = new ArrayList<>();

        @Override
        public void onResponse(LiveBroadcastResponse response) {
            heard.add(response);
        }

        @Override
        public void onError(ApiError error) {
            heard.add(error);
        }
    }

    @Test
    public void outcomeReachesCurrentAndLateListeners() {
        LiveRequest request = new LiveRequest();
        Recorder early = new Recorder();
        request.setListener(early);
        // A listener set before any outcome is told nothing.
        assertEquals(0, early.heard.size());

        LiveBroadcastResponse response = new LiveBroadcastResponse();
        new LoadCallback(request).onSuccess(response);
        assertEquals(List.of(response), early.heard);

        Recorder late = new Recorder();
        request.setListener(late);
        assertEquals(List.of(response), late.heard);

        ApiError<LiveBroadcastResponse> error = new ApiError<>(new IOException("reset"));
        // With the listener cleared, the failure is stored in request.error, but late hears
        // nothing more.
        request.setListener(null);
        new LoadCallback(request).onFail(error);
        assertSame(error, request.error);
        assertEquals(1, late.heard.size());
        Recorder afterBoth = new Recorder();
        request.setListener(afterBoth);
        // The request now holds both an answer and an error, and a new listener is given only the
        // answer.
        assertEquals(List.of(response), afterBoth.heard);
    }

    @Test
    public void failedRequestReplaysItsError() {
        LiveRequest request = new LiveRequest();
        ApiError<LiveBroadcastResponse> error = new ApiError<>(new IOException("refused"));
        new LoadCallback(request).onFail(error);
        Recorder late = new Recorder();
        request.setListener(late);
        assertEquals(List.of(error), late.heard);
    }
}
