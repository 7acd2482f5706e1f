/*
 * Routes call errors. A SessionException is only reported to ErrorLogger, while an ApiException
 * destroys the whole session through the releaser and then tells the CallPresenter, if one is set,
 * whether the call expired or failed to connect. Other exception types are ignored.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.common.ApiException;
import com.bririnix.video.common.SessionException;
import com.bririnix.video.videocall.controller.CallControllerLink;
import com.bririnix.video.videocall.model.CallFailureReason;
import com.bririnix.video.videocall.presenter.CallPresenter;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;

public final class VideoCallErrorHandler {
  public CallPresenter callListener;
  public CallControllerLink controllerLink;
  public VideoCallCallbacks callbacks;
  public final VideoCallSessionReleaser releaser;

  VideoCallErrorHandler(VideoCallSessionReleaser releaser) {
    this.releaser = releaser;
  }

  public final void handleError(Exception exception) {
    if (exception instanceof SessionException) {
      ErrorLogger.getInstance().reportException("VideoCallManager", "Error in RTC Session", exception, false);
    } else if (exception instanceof ApiException) {
      // The session is destroyed before the listener is notified, so the listener sees it already
      // torn down.
      releaser.release();
      if (this.callListener != null) {
        CallPresenter callListener = this.callListener;
        DLog.e(DLogTag.VIDEO_CALL, "Failed to connect!");
        // HTTP 410 (Gone) maps to CALL_EXPIRED. Any other status, for example 500, maps to
        // CONNECTION_FAILED.
        if (exception instanceof ApiException
            && Integer.valueOf(((ApiException) exception).statusCode).intValue() == 410) {
          callListener.onCallFailed(CallFailureReason.CALL_EXPIRED);
        } else {
          callListener.onCallFailed(CallFailureReason.CONNECTION_FAILED);
        }
      }
    }
  }
}
