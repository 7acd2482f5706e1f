/*
 * Enum with a single constant, REEL, that carries a fixed string value.
 */
package com.bririnix.store;

public enum NuxStoryType {
    REEL("nux_story");
    
    public String value;

    private NuxStoryType(String value) {
        this.value = value;
    }
}
