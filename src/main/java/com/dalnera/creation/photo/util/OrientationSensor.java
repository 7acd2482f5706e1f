package com.dalnera.creation.photo.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The sensor the capture screen reads the device's orientation from (the accelerometer), with the
 * listener to register on it and the rate. sensor is null on a device without one; registered
 * says whether the listener is registered.
 */
public final class OrientationSensor {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final SensorEventListener listener;
    public final int delay;
    public boolean registered;

    public OrientationSensor(Context context, SensorEventListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        this.listener = listener;
        this.delay = SensorManager.SENSOR_DELAY_NORMAL;
    }
}
