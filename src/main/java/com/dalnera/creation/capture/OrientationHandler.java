/*
 * On message 1, registers the capture fragment's orientation sensor listener once; other messages
 * are ignored. The fragment is held through a WeakReference so a queued message does not keep it
 * alive, and a cleared reference makes the message do nothing.
 */
package com.dalnera.creation.capture;

import android.os.Handler;
import android.os.Message;

import com.facebook.c.a.a;
import com.dalnera.creation.photo.util.OrientationSensor;

import java.lang.ref.WeakReference;

final class OrientationHandler extends Handler {
    private final WeakReference<CaptureFragment> captureRef;

    public OrientationHandler(CaptureFragment capture) {
        this.captureRef = new WeakReference<>(capture);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                CaptureFragment capture = this.captureRef.get();
                if (capture != null) {
                    OrientationSensor orientationSensor = capture.orientationSensor;
                    // Without a sensor, it passes a message to a.a and does not register. The
                    // registered flag stops a second registration when the message repeats.
                    if (orientationSensor.sensor == null) {
                        a.a("PreciseOrientationEventListener", "Cannot detect sensors. Not enabled");
                        return;
                    } else if (!orientationSensor.registered) {
                        orientationSensor.sensorManager.registerListener(orientationSensor.listener, orientationSensor.sensor, orientationSensor.delay);
                        orientationSensor.registered = true;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
