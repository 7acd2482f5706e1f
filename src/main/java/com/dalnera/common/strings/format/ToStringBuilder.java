/*
 * Adds key=value pairs to an open Name{ buffer; toString closes the brace on a new string, so more
 * pairs can follow.
 */
package com.dalnera.common.strings.format;

/**
 * Builds debug text of the form Name{key=value, key=value}.
 */
public final class ToStringBuilder {
    private final StringBuilder text;
    private boolean first = true;

    public ToStringBuilder(String name) {
        this.text = new StringBuilder(name).append('{');
    }

    public final ToStringBuilder add(String key, Object value) {
        // There is no comma before the first pair; with no pairs, toString gives Name{}.
        if (!this.first) {
            this.text.append(", ");
        }
        this.first = false;
        this.text.append(key).append('=').append(value);
        return this;
    }

    @Override
    public final String toString() {
        return this.text.toString() + '}';
    }
}
