/*
 * Funnels every public report method into write, which takes a category, an optional message and
 * cause, a soft flag, a fatal flag and a sampling frequency. Every method without a frequency
 * argument passes 1, so its reports are never sampled away. write counts the report under its
 * category, may drop it by sampling, then builds the text from the category, message and custom
 * data and picks the log level. The two maps are shared by all threads, and each is guarded by its
 * own monitor.
 */
package com.dalnera.common.errorreporting;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reports errors that the app recovers from. An error report goes to the log as an error, a soft
 * report as a warning, and a fatal one through Log.wtf; the custom data set with putCustomData is
 * written with each. A sampling frequency of n writes the first report of a category and then one
 * in every n of them.
 */
public final class ErrorLogger {
    /**
     * All reports share this one tag; the category is carried in the text instead.
     */
    private static final String TAG = "ErrorLogger";
    /**
     * Created when the class loads; the static report methods all write through it.
     */
    private static final ErrorLogger instance = new ErrorLogger();

    /**
     * A TreeMap, so the data prints in key order, as {a=1, b=2}; it also means a null key throws
     * NullPointerException.
     */
    private final Map<String, String> customData = new TreeMap<>();
    /**
     * Holds reports seen per category, dropped ones included; entries are never removed.
     */
    private final Map<String, Integer> counts = new HashMap<>();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return instance;
    }

    /** Sets a key and value that is written with every later report; a null value removes it. */
    public void putCustomData(String key, String value) {
        synchronized (this.customData) {
            if (value == null) {
                this.customData.remove(key);
            } else {
                this.customData.put(key, value);
            }
        }
    }

    /**
     * Frequency 1 turns sampling off, so every such report is written.
     */
    public static void report(String category, String message) {
        instance.write(category, message, null, false, false, 1);
    }

    public static void report(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void report(String category, String message, Throwable cause) {
        instance.write(category, message, cause, false, false, 1);
    }

    public static void report(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, false, fatal, 1);
    }

    public static void report(String category, String message, Throwable cause, boolean fatal, int samplingFrequency) {
        instance.write(category, message, cause, false, fatal, samplingFrequency);
    }

    public static void report(String category, Throwable cause, boolean fatal) {
        instance.write(category, null, cause, false, fatal, 1);
    }

    /**
     * Soft reports go to the log as warnings unless fatal is also set.
     */
    public static void softReport(String category, String message) {
        instance.write(category, message, null, true, false, 1);
    }

    public static void softReport(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, true, fatal, samplingFrequency);
    }

    public static void softReport(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, true, fatal, 1);
    }

    // The same reports under the other names that callers use.

    public static void logError(String category, String message) {
        instance.write(category, message, null, false, false, 1);
    }

    public static void reportError(String category, String message) {
        instance.write(category, message, null, false, false, 1);
    }

    public static void logWarning(String category, String message) {
        instance.write(category, message, null, true, false, 1);
    }

    public static void reportSoftError(String category, String message) {
        instance.write(category, message, null, true, false, 1);
    }

    public static void log(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void logError(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void reportError(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void reportSampled(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void logSampled(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, false, fatal, samplingFrequency);
    }

    public static void logSoftError(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, true, fatal, samplingFrequency);
    }

    public static void reportSoftError(String category, String message, boolean fatal, int samplingFrequency) {
        instance.write(category, message, null, true, fatal, samplingFrequency);
    }

    public static void logError(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, false, fatal, 1);
    }

    public static void logException(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, false, fatal, 1);
    }

    public static void reportError(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, false, fatal, 1);
    }

    public static void reportException(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, false, fatal, 1);
    }

    public static void reportSoftError(String category, String message, Throwable cause, boolean fatal) {
        instance.write(category, message, cause, true, fatal, 1);
    }

    public static void logError(String category, Throwable cause, boolean fatal) {
        instance.write(category, null, cause, false, fatal, 1);
    }

    public static void reportException(String category, Throwable cause, boolean fatal) {
        instance.write(category, null, cause, false, fatal, 1);
    }

    public static void softReportException(String category, Throwable cause, boolean fatal) {
        instance.write(category, null, cause, true, fatal, 1);
    }

    /**
     * Holds the two locks one after the other, never both at once, so the two maps cannot deadlock
     * each other.
     */
    private void write(String category, String message, Throwable cause, boolean soft, boolean fatal, int samplingFrequency) {
        synchronized (this.counts) {
            Integer seen = this.counts.get(category);
            int count = seen == null ? 0 : seen;
            // The count is raised before the sampling test, so reports that are dropped still move
            // the category toward its next written one.
            this.counts.put(category, count + 1);
            // count is the number seen before this report; with frequency 3 the counts 0 and 3
            // pass, so the 1st, 4th and 7th reports are written. A frequency of 1 or less writes
            // all of them.
            if (samplingFrequency > 1 && count % samplingFrequency != 0) {
                return;
            }
        }
        // String.valueOf lets a null category print as "null" instead of throwing.
        StringBuilder text = new StringBuilder(String.valueOf(category));
        if (message != null) {
            text.append(": ").append(message);
        }
        synchronized (this.customData) {
            if (!this.customData.isEmpty()) {
                // Appends the custom data as the map prints, giving text such as "upload: timeout
                // {screen=camera}".
                text.append(' ').append(this.customData);
            }
        }
        // Fatal is tested first, so a soft report that is also fatal still goes through Log.wtf.
        if (fatal) {
            Log.wtf(TAG, text.toString(), cause);
        } else if (soft) {
            Log.w(TAG, text.toString(), cause);
        } else {
            Log.e(TAG, text.toString(), cause);
        }
    }
}
