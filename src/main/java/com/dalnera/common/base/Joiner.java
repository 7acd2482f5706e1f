package com.dalnera.common.base;

/**
 * Joins the string forms of items with a separator, as in "a,b,c".
 */
public final class Joiner {
    private final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    public String join(Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(this.separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }
}
