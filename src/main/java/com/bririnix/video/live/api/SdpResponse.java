/*
 * Response that adds the sdp_response string to ServerDataResponse; SdpResponseParser fills it.
 */
package com.bririnix.video.live.api;

import com.bririnix.video.common.ServerDataResponse;

public final class SdpResponse extends ServerDataResponse {
    public String sdpResponse;
}
