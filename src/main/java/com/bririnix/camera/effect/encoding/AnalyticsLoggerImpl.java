/*
 * Forwards each message to the wrapped logger held in the logger field, and drops it while that
 * field is null.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a;

final class AnalyticsLoggerImpl implements a {
    a logger;

    public AnalyticsLoggerImpl() {}
    
 @Override
 public final void a(String message) {
     if (this.logger != null) {
         this.logger.a(message);
     }
 }
}
