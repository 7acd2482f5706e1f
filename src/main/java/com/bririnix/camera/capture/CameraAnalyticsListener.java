/*
 * Records camera state as custom data on the shared ErrorLogger so error reports carry it: a()
 * sets is_camera_open to "true", d() sets it to "false", and a(String) stores the error
 * description under camera_error, each new value replacing the last one; the other callbacks do
 * nothing.
 */
package com.bririnix.camera.capture;

import com.dalnera.common.errorreporting.ErrorLogger;

final class CameraAnalyticsListener implements com.facebook.optic.b.a {
    CameraAnalyticsListener() {
    }

    @Override
    public final void a() {
        ErrorLogger.getInstance().putCustomData("is_camera_open", "true");
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
        ErrorLogger.getInstance().putCustomData("is_camera_open", "false");
    }

    @Override
    public final void a(String source, String requestType, String errorDescription) {
    }

    @Override
    public final void a(String errorDescription) {
        ErrorLogger.getInstance().putCustomData("camera_error", errorDescription);
    }
}
