/*
 * Wraps a fake ConnectionRequester and a caller callback in a RetryCallback and feeds it failures
 * built from API responses or errors, recording resends and caller failures in one log. The main
 * looper is idled by hand, so the two-second retry delay is checked to the millisecond. The second
 * test also checks how ApiException.fromResponse takes its message and cause from the ApiError it
 * is given.
 */
package com.bririnix.video.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bririnix.igrtc.codec.CodecOptions;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.network.api.HttpResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A video session request that fails with an unknown status or a 502/503 is sent again after two
 * seconds (until cancelled); other failures reach the caller, with the status the error carried.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryCallbackTest {
    private final List<String> log = new ArrayList<>();
    private final ConnectionRequester requester = new ConnectionRequester() {
        @Override
        public void sendRequest(String name, Map<String, Boolean> params, ResultCallback<CodecOptions> callback) {
            log.add("send " + name);
        }
    };
    private final ResultCallback<CodecOptions> caller = new ResultCallback<CodecOptions>() {
        @Override
        public void onFailure(Exception e) {
            // The cast holds because every failure fed in here comes from
            // ApiException.fromResponse.
            log.add("failed " + ((ApiException) e).statusCode);
        }
    };
    /**
     * A request named join with no parameters; that name is what a resend logs.
     */
    private final RetryCallback retry = new RetryCallback(requester, caller, "join", Collections.<String, Boolean>emptyMap());

    /**
     * Builds the exception from a response carrying the given status and the message "busy", so it
     * has a status but no cause.
     */
    private static ApiException status(int code) {
        ActivityFeedResponse response = new ActivityFeedResponse();
        response.setStatusCode(code);
        response.message = "busy";
        return ApiException.fromResponse(new ApiError<>(response));
    }

    @Test
    public void unavailableServerIsAskedAgainUntilCancelled() {
        retry.onFailure(status(503));
        // Nothing is sent at 1999 ms; the resend happens only when the 2000th millisecond passes.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), log);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("send join"), log);
        // An error built from an IOException carries no status, which counts as unknown and
        // schedules another retry.
        retry.onFailure(ApiException.fromResponse(new ApiError<ActivityFeedResponse>(new java.io.IOException("reset"))));
        // Cancelled before that delay runs out, so the scheduled retry sends nothing and the log
        // keeps one send.
        requester.cancelled = true;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of("send join"), log);
    }

    @Test
    public void otherFailuresReachTheCallerWithTheirStatus() {
        retry.onFailure(status(400));
        // A 404 carried by an HttpResponseException also reaches the caller with that status.
        retry.onFailure(ApiException.fromResponse(new ApiError<ActivityFeedResponse>(new HttpResponseException(404, null))));
        // Idling three seconds shows that neither failure was retried.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of("failed 400", "failed 404"), log);
        ApiException plain = status(400);
        assertEquals("busy", plain.getMessage());
        // Built from a response, the exception has no cause; built from a Throwable, that same
        // Throwable becomes its cause.
        assertNull(plain.getCause());
        IllegalStateException cause = new IllegalStateException();
        assertSame(cause, ApiException.fromResponse(new ApiError<ActivityFeedResponse>(cause)).getCause());
    }
}
