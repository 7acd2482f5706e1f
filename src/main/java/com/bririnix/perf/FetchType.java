/*
 * Fetch direction of a visible load; value becomes the reported mode.
 */
package com.bririnix.perf;

public enum FetchType {
    HeadFetch("head_fetch"),
    TailFetch("tail_fetch");

    public final String value;

    private FetchType(String value) {
        this.value = value;
    }
}
