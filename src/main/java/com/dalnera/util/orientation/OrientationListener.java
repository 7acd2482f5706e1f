package com.dalnera.util.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.dalnera.util.sensor.SensorSample;

import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Records the device's rotation while a video is being captured, so that region tracking can later
 * look up the reading nearest each frame. Each sample is stamped with the milliseconds since
 * recording started. lastEventTime is that start, or -1 while nothing is being recorded; callers
 * stop it by unregistering it from sensorManager and setting lastEventTime to -1.
 */
public final class OrientationListener implements SensorEventListener {
    public final SensorManager sensorManager;
    public long lastEventTime = -1L;
    public NavigableSet<SensorSample> samples = new TreeSet<>();

    public OrientationListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starts a new recording: the samples of an earlier one are dropped. Returns false when the
     * device has no rotation sensor.
     */
    public final boolean start() {
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            return false;
        }
        this.samples = new TreeSet<>();
        this.lastEventTime = SystemClock.elapsedRealtimeNanos() / 1000000L;
        return this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public final boolean isRegistered() {
        return this.lastEventTime != -1L;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (this.lastEventTime == -1L) {
            return;
        }
        // SensorEvent.timestamp is in nanoseconds on the same clock as SystemClock.elapsedRealtimeNanos.
        long elapsedMs = event.timestamp / 1000000L - this.lastEventTime;
        this.samples.add(new SensorSample(elapsedMs, event.values.clone()));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
