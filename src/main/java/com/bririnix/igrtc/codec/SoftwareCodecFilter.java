package com.bririnix.igrtc.codec;

/**
 * Applies to names outside the vendor prefixes; both mode queries always return false.
 */
public final class SoftwareCodecFilter extends VendorCodecFilter implements RuleCodecFilter {
    @Override
    public final boolean isDynamic(String str) {
        return false;
    }
    @Override
    public final boolean appliesTo(String str) {
        return !super.matches(str);
    }

    @Override
    public final boolean isFrameRate(String str) {
        return false;
    }
}
