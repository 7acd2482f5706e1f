package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.AnalyticsLogger2;

/**
 * Strategy that prepares segment state before a render and logs resume details.
 */
public interface RenderHandler {

  void logResumeState(PendingMedia pendingMedia,
      AnalyticsLogger2 analyticsLogger, int level);

  void prepareForRender(PendingMedia pendingMedia);
}
