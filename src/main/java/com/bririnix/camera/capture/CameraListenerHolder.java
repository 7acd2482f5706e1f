/*
 * Holds the one CameraAnalyticsListener that both camera controllers register with bq.
 */
package com.bririnix.camera.capture;

public final class CameraListenerHolder {
    static final com.facebook.optic.b.a analyticsListener = new CameraAnalyticsListener();
}
