package com.dalnera.common.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its subclass when the device is shaken: while listening, an acceleration above
 * SHAKE_THRESHOLD_G, felt again within SHAKE_WINDOW_MS, is a shake. Once a shake is handled
 * (onShake returns true), later ones are ignored until resumeDetection().
 */
public abstract class ShakeDetector implements SensorEventListener {
    static final float SHAKE_THRESHOLD_G = 2.7f;
    static final long SHAKE_WINDOW_MS = 500;

    private final SensorManager sensorManager;
    private long lastStrongMotionMs;
    private boolean handled;

    protected ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Returns true when the shake was acted on. */
    public abstract boolean onShake();

    public final void startListening() {
        if (this.sensorManager == null) {
            return;
        }
        Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public final void stopListening() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
    }

    /** Shakes count again, after what the last one opened has been closed. */
    public final void resumeDetection() {
        this.handled = false;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float gx = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gy = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gz = event.values[2] / SensorManager.GRAVITY_EARTH;
        double force = Math.sqrt(gx * gx + gy * gy + gz * gz);
        if (force < SHAKE_THRESHOLD_G || this.handled) {
            return;
        }
        long now = event.timestamp / 1000000L;
        // One strong motion alone can be a bump; a second one soon after is a shake.
        if (this.lastStrongMotionMs != 0 && now - this.lastStrongMotionMs <= SHAKE_WINDOW_MS) {
            this.lastStrongMotionMs = 0;
            this.handled = onShake();
        } else {
            this.lastStrongMotionMs = now;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
