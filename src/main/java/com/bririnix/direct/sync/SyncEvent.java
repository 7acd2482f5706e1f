/*
 * One sync operation: an op name, a target path and a JSON value.
 */
package com.bririnix.direct.sync;

public final class SyncEvent {
    public String op;
    public String path;
    public String value;
}
