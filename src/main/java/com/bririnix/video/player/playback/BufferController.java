package com.bririnix.video.player.playback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bririnix.video.player.core.BasePlayer;
import com.dalnera.experiments.ExperimentValues;
import com.dalnera.experiments.QuickExperiment;

import java.util.Map;

/**
 * Class for controlling media player buffers
 */
public final class BufferController {

    /** Main thread handler. */
    public final Handler handler;

    /** Buffer sample collector. */
    public final int[] bufferSamples;

    /** Target level setting. */
    public int targetLevel;

    /** Buffer used while playback is stable. */
    public int stableBuffer;

    /** Config for tuning task. */
    public boolean enabled;
    public boolean paused;
    public boolean adaptive;
    public boolean stallTracking;

    /** Configs for tuning task. */
    public int minBuffer;
    public int maxBuffer;
    public int sampleWindow;
    public int wifiBuffer;
    public int cellularBuffer;
    public int stallTimeout;
    public int wifiTimeout;
    public int cellularTimeout;
    public int wifiInterval;
    public int cellularInterval;
    public int bandwidthMargin;

    /** Player to configure. */
    public BasePlayer player;

    /** Tuning task. */
    public final Runnable tuningTask;

    /** Tuning task trackers. */
    int minDelta;
    int maxDelta;
    int sampleCount;
    public int lastLevel;
    /**
     * stallStart, stallEnd and lastStableTime use -1 for "not set". Times come from
     * elapsedRealtime.
     */
    public long stallStart;
    public long stallEnd;
    public long lastStableTime;
    public long lastAdjustTime;

    /** System service, monitored connectivity status. */
    ConnectivityManager connectivityManager;

    /**
     * Constructor
     *
     * @param context context
     */
    public BufferController(final Context context) {
        // Main looper, so tuning passes and their field updates run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        // One slot per BufferSlot value. The tuning task indexes it by slot constant minus one.
        bufferSamples = new int[BufferSlot.values().length];
        tuningTask = new BufferTuningTask(this);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Helper for resetting min/max diff between buffer and position
     */
    public final void resetSamples() {
        // Sentinels so that the first Math.min/Math.max takes the first sample as is.
        minDelta = Integer.MAX_VALUE;
        maxDelta = Integer.MIN_VALUE;
        sampleCount = 0;
    }

    /**
     * Gets an integer value from cfg or falls back to default.
     *
     * @param cfg Map of configs
     * @param exp config name and default
     * @return integer value
     */
    public static int readIntConfig(final Map<String, String> cfg, final QuickExperiment<Integer> exp) {
        int result = 0;
        // With a map, its entry wins, and the default is used when the entry is missing or not an
        // integer. Without a map, the experiment value is read and logged.
        if (cfg != null) {
            String cfgVal = cfg.get(exp.name);
            if (cfgVal != null) {
                try {
                    result = Integer.parseInt(cfgVal);
                } catch (NumberFormatException e) {
                    result = exp.defaultValue.intValue();
                }
            } else {
                result = exp.defaultValue.intValue();
            }
        } else {
            result = exp.getValueAndLog().intValue();
        }
        return result;
    }

    /**
     * Gets an boolean value from cfg or falls back to default.
     *
     * @param cfg Map of configs
     * @param exp config name and default
     * @return boolean value
     */
    public static boolean readBooleanConfig(final Map<String, String> cfg, final QuickExperiment<Boolean> exp) {
        boolean result = false;
        if (cfg != null) {
            final String cfgVal = cfg.get(exp.name);
            if (cfgVal != null) {
                // The string goes straight to parseBoolean; there is no fallback to the default
                // here.
                result = ExperimentValues.parseBoolean(cfgVal);
            } else {
                result = exp.defaultValue.booleanValue();
            }
        } else {
            result = exp.getValueAndLog().booleanValue();
        }
        return result;
    }

    /**
     * Lowers the buffer target when the buffered lead exceeds the adjustment plus margin
     *
     * @param level current play position
     * @param target current buffer
     * @param adj max buffer adjustment
     * @param margin bandwidth margin
     */
    public final void applyBufferAdjustment(final int level, final int target, final int adj, final int margin) {
        // A target of 0 or less means nothing is buffered, so nothing changes.
        if (target > 0) {
            // Example: target 12000, level 2000 gives a lead of 10000. With adj 4000 and margin
            // 3000, 10000 > 7000, so the new buffer target is 8000.
            if (target - level > adj + margin) {
                final int bufferTarget = target - adj;
                Integer.valueOf(bufferTarget / 1000);
                Integer.valueOf(target - level);
                Integer.valueOf(adj);
                player.setBufferTarget(bufferTarget);
                // Set only when an adjustment is applied; the tuning task spaces adjustments by
                // this time.
                lastAdjustTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
