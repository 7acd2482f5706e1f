/*
 * Contract for render strategy hooks: one prepares a media's segment state before rendering, the
 * other reports resume details.
 */
package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

public interface RenderHandler {

  void logResumeState(PendingMedia pendingMedia,
      UploadAnalyticsLogger analyticsLogger, int level);

  void prepareForRender(PendingMedia pendingMedia);
}
