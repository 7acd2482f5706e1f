package com.bririnix.realtimeclient;

/**
 * The kind of a realtime patch operation, as the "op" field of the message names it.
 */
public enum RealtimeOperation$Type {
    add,
    remove,
    replace,
    notify;

    /** The type named by the message, or null for a name this client does not know. */
    public static RealtimeOperation$Type fromName(String name) {
        for (RealtimeOperation$Type type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
