/*
 * Accepts a codec name when any of its filters accepts it. Filters are checked in array order, and
 * the loop stops at the first match. With no filters, every name is rejected.
 */
package com.bririnix.igrtc.codec;

public class CompositeCodecFilter implements CodecFilter {
    private final CodecFilter[] filters;

    public CompositeCodecFilter(CodecFilter... codecFilterArr) {
        this.filters = codecFilterArr;
    }

    @Override
    public final boolean matches(String codecName) {
        boolean matched = false;
        for (CodecFilter matches : this.filters) {
            if (matches.matches(codecName)) {
                matched = true;
                break;
            }
        }
        return matched;
    }
}
