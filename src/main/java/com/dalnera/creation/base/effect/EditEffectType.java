package com.dalnera.creation.base.effect;

/**
 * The two panels of the photo editor's effect picker: filters and the edit tools.
 */
public enum EditEffectType {
    FILTER("filter"),
    EDIT("edit");

    public final String value;

    EditEffectType(String value) {
        this.value = value;
    }
}
