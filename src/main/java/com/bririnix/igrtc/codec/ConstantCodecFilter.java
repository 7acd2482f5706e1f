/*
 * A filter that returns the same answer, fixed at construction, for every codec name.
 */
package com.bririnix.igrtc.codec;

public class ConstantCodecFilter implements CodecFilter {
    private final boolean enabled;

    public ConstantCodecFilter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean matches(String codecName) {
        return this.enabled;
    }
}
