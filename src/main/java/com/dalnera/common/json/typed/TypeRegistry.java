package com.dalnera.common.json.typed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The subtypes of baseType that are written as JSON under a type string, each with the
 * serializer that reads and writes it. A type string names one serializer only.
 */
public final class TypeRegistry<T> {
    public final Class<T> baseType;
    private final Map<String, TypeSerializer> serializers = new LinkedHashMap<>();

    public TypeRegistry(Class<T> baseType) {
        this.baseType = baseType;
    }

    /** Adds the serializer for the type string; a type string that is taken throws. */
    public TypeRegistry<T> register(String type, TypeSerializer serializer) {
        if (this.serializers.containsKey(type)) {
            throw new IllegalArgumentException("Type already registered: " + type);
        }
        this.serializers.put(type, serializer);
        return this;
    }

    /** The serializer registered under the type string, or null. */
    public TypeSerializer get(String type) {
        return this.serializers.get(type);
    }
}
