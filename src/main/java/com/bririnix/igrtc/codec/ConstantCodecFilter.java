package com.bririnix.igrtc.codec;

/**
 * matches returns the same stored value for every name.
 */
public class ConstantCodecFilter implements CodecFilter {
    private final boolean enabled;

    public ConstantCodecFilter(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean matches(String str) {
        return this.enabled;
    }
}
