package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for React Native's map that goes to JavaScript (com.facebook.react.bridge.WritableNativeMap),
 * outside code that no registry serves; the React Native bridge itself is not part of this build. The values are kept in a plain map.
 */
public class WritableNativeMap implements ch, ca {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
