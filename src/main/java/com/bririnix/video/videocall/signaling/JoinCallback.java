/*
 * Sends one join reply to two listeners: the request's own VideoCallInfo callback and a delegate
 * expecting codec options. On failure both receive the same exception, the request's callback
 * first.
 */
package com.bririnix.video.videocall.signaling;

import com.bririnix.igrtc.codec.CodecOptions;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.model.videocall.VideoCallInfo;

final class JoinCallback extends ResultCallback {
    final VideoCallRequest request;
    final ResultCallback delegate;

    JoinCallback(VideoCallRequest request, ResultCallback callback) {
      this.request = request;
      this.delegate = callback;
    }

    @Override
    public final void onFailure(Exception e) {
      this.request.callback.onError(e);
      this.delegate.onError(e);
    }

    @Override
    public final void onSuccess(Object result) {
      // The cast throws if the result is not a JoinResponse.
      JoinResponse response = (JoinResponse)result;
      this.request.callback.onResult(new VideoCallInfo(response.videoCallId, response.encodedServerData));
      this.delegate.onResult(new CodecOptions(response.sdpResponse, response.mediaStatus));
    }
  }
