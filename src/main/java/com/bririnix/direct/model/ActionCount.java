/*
 * Holds how many times one event type happened at a timestamp, as filled in by ActionCountParser.
 * Equality and hashing both use exactly type, timestamp and count, so equal instances hash alike.
 */
package com.bririnix.direct.model;

import java.util.Arrays;

public final class ActionCount {
    public int count;
    long timestamp;
    public RavenEvent type;

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            // A null argument fails instanceof, so it is unequal.
            if (!(o instanceof ActionCount)) {
                equal = false;
            } else {
                ActionCount actionCount = (ActionCount) o;
                if (!(this.timestamp == actionCount.timestamp && this.type == actionCount.type && this.count == actionCount.count)) {
                    return false;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, Long.valueOf(this.timestamp), Integer.valueOf(this.count)});
    }
}
