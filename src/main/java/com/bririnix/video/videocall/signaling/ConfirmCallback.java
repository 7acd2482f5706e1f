/*
 * Handles the result of a confirm API call only by logging under the video call tag, naming the
 * request by the label given at construction.
 */
package com.bririnix.video.videocall.signaling;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.StringUtils;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;

public final class ConfirmCallback extends ApiCallback {
   final CallRequestParams params;
   final String label;

   public ConfirmCallback(CallRequestParams p, String s) {
      this.params = p;
      this.label = s;
   }

   @Override
   public final void onFail(ApiError e) {
      // A failure is logged as an error, and the ApiError itself is not included in the message.
      DLog.e(DLogTag.VIDEO_CALL, StringUtils.format("confirm failed: %s", new Object[]{this.label}));
   }

   @Override
   public final void onSuccess(Object data) {
      DLog.d(DLogTag.VIDEO_CALL, StringUtils.format("confirmed: %s", new Object[]{this.label}));
   }
}
