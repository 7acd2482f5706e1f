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
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(this.separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
