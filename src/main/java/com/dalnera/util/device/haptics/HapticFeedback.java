package com.dalnera.util.device.haptics;

import android.content.Context;
import android.os.Vibrator;

import com.dalnera.common.app.AppContextHolder;

/**
 * Short vibrations that confirm a touch. vibrator is null on a device without one, or before
 * the app has started.
 */
public final class HapticFeedback {
    public static final Vibrator vibrator = AppContextHolder.context != null
            ? (Vibrator) AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) : null;

    /** Vibrates for the given milliseconds when the device can. */
    public static void vibrate(long durationMs) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(durationMs);
        }
    }
}
