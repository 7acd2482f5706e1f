package com.dalnera.common.util.text;

/**
 * Builds the text of a toString(): the class name, then each added name=value pair in braces, as
 * in "ItemCursor{timestamp=1, item_id=2}".
 */
public final class ToStringHelper {
    private final StringBuilder builder;
    private boolean first = true;

    public ToStringHelper(String className) {
        this.builder = new StringBuilder(className).append('{');
    }

    public ToStringHelper add(String name, Object value) {
        if (!first) {
            builder.append(", ");
        }
        first = false;
        builder.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString() + '}';
    }
}
