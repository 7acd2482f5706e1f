/*
 * Sends the signaling request that starts or joins a video call with a local SDP offer. Whether a
 * call id is present decides the path and parameters, and both cases use an authenticated POST
 * whose reply is parsed by JoinResponseParser. The reply flows through JoinCallback, which feeds
 * both the caller's call info callback and the codec options callback.
 */
package com.bririnix.video.videocall.signaling;

import com.bririnix.igrtc.codec.CodecOptions;
import com.bririnix.igrtc.codec.FlagMapSerializer;
import com.bririnix.igrtc.codec.SessionApi;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;

import java.util.Map;

public final class VideoCallRequest extends SessionApi {
  final ResultCallback<VideoCallInfo> callback;
  private final CallRequestParams params;

  public VideoCallRequest(CallRequestParams params, ResultCallback<VideoCallInfo> callback) {
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final void sendRequest(String sdpOffer, Map<String, Boolean> mediaStatusInfo,
      ResultCallback<CodecOptions> resultCallback) {
    CallRequestParams p = this.params;
    // Created on each send, so every request reports to this instance's callback and to the given
    // result callback.
    JoinCallback joinCallback = new JoinCallback(this, resultCallback);
    String label;
    if (p.videoCallId != null) {
      label = "Joining Video Call";
    } else {
      label = "Starting Video Call";
    }

    ApiRequest request;
    // When videoCallId is set, the request joins that call and also sends the encoded server data
    // info. When it is null, a new call is started.
    if (p.videoCallId != null) {
      // Join an existing call
      UserSession userSession = p.userSession;
      String videoCallId = p.videoCallId;
      String encodedServerDataInfo = p.encodedServerDataInfo;
      String deviceId = p.deviceId;
      ApiRequest builder = new ApiRequest<>(userSession);
      builder.method = HttpMethod.POST;
      // The call id fills the path, so id 123 gives video_call/123/join/.
      ApiRequest pathBuilder = builder.setPath("video_call/%s/join/", new Object[]{videoCallId});
      pathBuilder.params.put("sdp_offer", sdpOffer);
      pathBuilder.params.put("encoded_server_data_info", encodedServerDataInfo);
      pathBuilder.params.put("device_id", deviceId);
      pathBuilder.responseHandler = new JsonResponseHandler<>(JoinResponseParser.class);
      // Media status is serialized to a JSON object string and sent only when the serializer
      // returns non-null.
      String mediaStatus = FlagMapSerializer.toJsonObject(mediaStatusInfo);
      if (mediaStatus != null) {
        builder.addParam("media_status", mediaStatus);
      }

      builder.authenticated = true;
      request = builder.build();
    } else {
      // Start a new call
      UserSession userSession = p.userSession;
      String deviceId = p.deviceId;
      ApiRequest builder = new ApiRequest<>(userSession);
      builder.method = HttpMethod.POST;
      builder.path = "video_call/join/";
      builder.params.put("sdp_offer", sdpOffer);
      builder.params.put("device_id", deviceId);
      builder.responseHandler = new JsonResponseHandler<>(JoinResponseParser.class);
      String mediaStatus = FlagMapSerializer.toJsonObject(mediaStatusInfo);
      if (mediaStatus != null) {
        builder.addParam("media_status", mediaStatus);
      }

      builder.authenticated = true;
      request = builder.build();
    }

    // The label and params travel with the request's callback, which is given the JoinCallback.
    request.callback = new CallRequestCallback(p, label, joinCallback);
    // Hands the built request to AnalyticsPoster to be scheduled on the background executor.
    AnalyticsPoster.schedule(request, BackgroundExecutors.get());
  }
}
