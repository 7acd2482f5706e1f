package com.bririnix.tilt.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pans the canvas's wide images as the phone is turned: each image fills its view's height and
 * shows the part of its width that the tilt points at, from its left edge (turned left) to its
 * right edge (turned right). The turn is read from the gyroscope.
 */
public final class TiltController implements SensorEventListener {
    /** How far (radians) the phone turns to pan from the middle to an edge. */
    private static final float FULL_TILT_RADIANS = 0.5f;
    private static final float NANOS_PER_SECOND = 1e9f;

    /** The tilting images, by image key. */
    public final Map<String, IgImageView> imageViews = new HashMap<>();
    public final GyroSensor sensor;
    /** The pan, from -1 (left edge) to 1 (right edge); 0 shows the middle. */
    private float position;
    private long lastTimestamp;

    public TiltController(Context context) {
        this.sensor = new GyroSensor(context);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.lastTimestamp != 0) {
            float seconds = (event.timestamp - this.lastTimestamp) / NANOS_PER_SECOND;
            // A turn about the phone's vertical axis; turning right gives a negative rate.
            float turned = -event.values[1] * seconds;
            this.position = Math.max(-1f, Math.min(1f, this.position + turned / FULL_TILT_RADIANS));
            for (IgImageView imageView : this.imageViews.values()) {
                apply(imageView);
            }
        }
        this.lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Scales the image to its view's height and shifts it to the current pan. */
    void apply(IgImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        if (drawable == null || viewHeight == 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = (float) viewHeight / drawable.getIntrinsicHeight();
        float overflow = Math.max(0f, drawable.getIntrinsicWidth() * scale - viewWidth);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-overflow * (this.position + 1f) / 2f, 0f);
        imageView.setImageMatrix(matrix);
    }

    /** The gyroscope, listened to while images tilt; nothing happens on a device without one. */
    public static final class GyroSensor {
        private final SensorManager sensorManager;
        private final Sensor gyroscope;
        private SensorEventListener listener;

        GyroSensor(Context context) {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.gyroscope = this.sensorManager != null ? this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
        }

        /** Starts the updates to listener; a second call while registered does nothing. */
        public void register(SensorEventListener listener) {
            if (this.gyroscope != null && this.listener == null) {
                this.listener = listener;
                if (listener instanceof TiltController) {
                    ((TiltController) listener).lastTimestamp = 0;
                }
                this.sensorManager.registerListener(listener, this.gyroscope, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        public void unregister() {
            if (this.listener != null) {
                this.sensorManager.unregisterListener(this.listener);
                this.listener = null;
            }
        }
    }
}
