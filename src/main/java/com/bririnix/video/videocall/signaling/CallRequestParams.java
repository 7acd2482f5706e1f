/*
 * Holds request inputs: device id and session are fixed at construction, while call id and encoded
 * server data are set afterwards.
 */
package com.bririnix.video.videocall.signaling;

import com.dalnera.service.session.UserSession;

public final class CallRequestParams {
   public String encodedServerDataInfo;
   public String videoCallId;
   public final String deviceId;
   public final UserSession userSession;

   public CallRequestParams(String deviceId, UserSession userSession) {
      this.deviceId = deviceId;
      this.userSession = userSession;
   }
}
