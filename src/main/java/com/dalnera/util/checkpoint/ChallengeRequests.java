/*
 * Builds and sends the challenge API calls, both GET and POST, to a path that carries the current
 * challenge id and nonce. Those two values are held in static fields shared across the process.
 * ChallengeManager fills them from the checkpoint URL, and setChallengeIds fills them from each
 * response. Every request also carries the device id and guid and is scheduled on the default
 * background executor, and its result reaches the given callback.
 */
package com.dalnera.util.checkpoint;

import android.content.Context;

import com.bririnix.challenge.ChallengeResponse;
import com.bririnix.challenge.ChallengeResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.Map;

public final class ChallengeRequests {
    /**
     * Shared by every request until overwritten, so a value from an earlier challenge carries over
     * when a new one does not supply its own.
     */
    public static String challengeId = null;
    public static String challengeNonce = null;

    public static void fetchChallenge(Context context, ApiCallback<ChallengeResponse> callback) {
        sendChallengeRequest(context, "challenge/", HttpMethod.GET, callback, null);
    }

    public static void postChallenge(Context context, Map<String, String> params, ApiCallback<ChallengeResponse> callback) {
        sendChallengeRequest(context, "challenge/", HttpMethod.POST, callback, params);
    }

    /**
     * With id "123" and nonce "abc", the endpoint "challenge/" becomes "challenge/123/abc/". Each
     * part is appended only when it is non-null, so a nonce without an id gives "challenge/abc/".
     * Caller params are copied first, then device_id and guid are added.
     */
    public static void sendChallengeRequest(Context context, String endpoint, HttpMethod method, ApiCallback<ChallengeResponse> callback, Map<String, String> params) {
        String url = endpoint;
        if (challengeId != null) {
            url = url + challengeId + "/";
        }
        if (challengeNonce != null) {
            url = url + challengeNonce + "/";
        }
        ApiRequest builder = new ApiRequest<>();
        builder.url = url;
        builder.method = method;
        builder.responseHandler = new JsonResponseHandler<>(ChallengeResponseParser.class);
        if (params != null) {
            for (Map.Entry<String, String> kvp : params.entrySet()) {
                String key = kvp.getKey();
                String value = kvp.getValue();
                builder.params.put(key, value);
            }
        }
        String deviceId = DeviceIdProvider.getDeviceId(context);
        builder.params.put("device_id", deviceId);
        String guid = DeviceIdProvider.getGuid(context);
        builder.params.put("guid", guid);
        if (method == HttpMethod.POST) {
            builder.method = HttpMethod.POST;
        }
        ApiRequest request = builder.build();
        request.callback = callback;
        AnalyticsPoster.schedule(request, BackgroundExecutors.defaultExecutor());
    }

    /**
     * Overwrites both fields, including with null, so a response without a nonce clears the stored
     * one.
     */
    public static void setChallengeIds(ChallengeResponse challenge) {
        challengeId = challenge.userId;
        challengeNonce = challenge.nonce;
    }
}
