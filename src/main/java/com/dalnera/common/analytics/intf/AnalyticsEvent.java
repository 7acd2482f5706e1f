package com.dalnera.common.analytics.intf;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * One analytics event: its name, the module (screen) it was logged from, the time it was made and
 * its extra values. It is built with obtain or create and the chained add and put calls, then
 * handed to the analytics logger, which sends it to the logging host.
 */
public class AnalyticsEvent {
    public final String eventName;
    public final String moduleName;
    public final long time;
    /** The user the event is about, when it is not the logged-in user; null otherwise. */
    public String userId;
    /** The event's values, in the order they were added. */
    public final AnalyticsValues extras = AnalyticsValues.create();

    protected AnalyticsEvent(String eventName, String moduleName) {
        this.eventName = eventName;
        this.moduleName = moduleName;
        this.time = System.currentTimeMillis();
    }

    /**
     * The module is given as its name, as an AnalyticsSession (whose module name
     * is taken) or as
     * null for an event that belongs to no screen.
     */
    public static AnalyticsEvent obtain(String eventName, Object module) {
        return new AnalyticsEvent(eventName, moduleNameOf(module));
    }

    public static AnalyticsEvent create(String eventName, Object module) {
        return obtain(eventName, module);
    }

    public static AnalyticsEvent obtainForModule(String eventName, AnalyticsSession module) {
        return obtain(eventName, module);
    }

    public static AnalyticsEvent obtainForModuleName(String eventName, String moduleName) {
        return obtain(eventName, moduleName);
    }

    static String moduleNameOf(Object module) {
        if (module == null || module instanceof String) {
            return (String) module;
        }
        if (module instanceof j) {
            return ((j) module).getModuleName();
        }
        throw new IllegalArgumentException("Not an analytics module: " + module.getClass().getName());
    }

    public final AnalyticsEvent put(String key, Object value) {
        this.extras.values.put(key, value);
        return this;
    }

    public final AnalyticsEvent addString(String key, String value) {
        return put(key, value);
    }

    public final AnalyticsEvent putString(String key, String value) {
        return put(key, value);
    }

    public final AnalyticsEvent setString(String key, String value) {
        return put(key, value);
    }

    public final AnalyticsEvent addInt(String key, int value) {
        return put(key, value);
    }

    public final AnalyticsEvent putInt(String key, int value) {
        return put(key, value);
    }

    /** An id kept as text (a user's pk), logged under an int-named key. */
    public final AnalyticsEvent putInt(String key, String value) {
        return put(key, value);
    }

    public final AnalyticsEvent setInt(String key, int value) {
        return put(key, value);
    }

    public final AnalyticsEvent addLong(String key, long value) {
        return put(key, value);
    }

    public final AnalyticsEvent putLong(String key, long value) {
        return put(key, value);
    }

    public final AnalyticsEvent addBoolean(String key, boolean value) {
        return put(key, value);
    }

    public final AnalyticsEvent putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public final AnalyticsEvent putDouble(String key, double value) {
        return put(key, value);
    }

    public final AnalyticsEvent putNumber(String key, Number value) {
        return put(key, value);
    }

    public final AnalyticsEvent addNumber(String key, Number value) {
        return put(key, value);
    }

    public AnalyticsEvent addExtra(String key, Object value) {
        return put(key, value);
    }

    public AnalyticsEvent addParam(String key, Object value) {
        return put(key, value);
    }

    public final AnalyticsEvent withParam(String key, Object value) {
        return put(key, value);
    }

    public final AnalyticsEvent param(String key, Object value) {
        return put(key, value);
    }

    public final AnalyticsEvent addField(String key, Object value) {
        return put(key, value);
    }

    public final AnalyticsEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public final AnalyticsEvent addStringList(String key, List<String> list) {
        this.extras.putStringList(key, list);
        return this;
    }

    public final AnalyticsEvent putExtra(String key, Object value) {
        return put(key, value);
    }

    /** Logs this event through the app's analytics logger. */
    public final void log() {
        AnalyticsLogger.getInstance().log(this);
    }

    public final void send() {
        log();
    }

    /** Adds a nested object of values under one key. */
    public final AnalyticsEvent putValues(String key, AnalyticsValues values) {
        return put(key, values == null ? null : values.values);
    }

    public final AnalyticsEvent putAll(Map<String, ?> values) {
        this.extras.values.putAll(values);
        return this;
    }

    public final Object get(String key) {
        return this.extras.values.get(key);
    }

    /** Writes the event as one JSON object: name, module, time (seconds) and extra. */
    public final void writeJson(JsonGenerator generator) throws IOException {
        generator.writeStartObject();
        generator.writeStringField("name", this.eventName);
        if (this.moduleName != null) {
            generator.writeStringField("module", this.moduleName);
        }
        generator.writeNumberField("time", this.time / 1000.0);
        if (this.userId != null) {
            generator.writeStringField("user_id", this.userId);
        }
        generator.writeFieldName("extra");
        writeValue(generator, this.extras.values);
        generator.writeEndObject();
    }

    static void writeValue(JsonGenerator generator, Object value) throws IOException {
        if (value == null) {
            generator.writeNull();
        } else if (value instanceof Map) {
            generator.writeStartObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                generator.writeFieldName(String.valueOf(entry.getKey()));
                writeValue(generator, entry.getValue());
            }
            generator.writeEndObject();
        } else if (value instanceof List) {
            generator.writeStartArray();
            for (Object item : (List<?>) value) {
                writeValue(generator, item);
            }
            generator.writeEndArray();
        } else if (value instanceof Boolean) {
            generator.writeBoolean((Boolean) value);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
            generator.writeNumber(((Number) value).longValue());
        } else if (value instanceof Number) {
            generator.writeNumber(((Number) value).doubleValue());
        } else {
            generator.writeString(value.toString());
        }
    }

    @Override
    public String toString() {
        return this.eventName + " " + this.extras.values;
    }
}
