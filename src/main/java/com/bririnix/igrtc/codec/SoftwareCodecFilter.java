/*
 * Inherits the vendor-prefix match, but reports that its rule applies only to names without those
 * prefixes. It is never dynamic or frame-rate based.
 */
package com.bririnix.igrtc.codec;

public final class SoftwareCodecFilter extends VendorCodecFilter implements RuleCodecFilter {
    @Override
    public final boolean isDynamic(String codecName) {
        return false;
    }
    @Override
    public final boolean appliesTo(String codecName) {
        // Example: a name with one of the vendor prefixes gives matches true and appliesTo false.
        // Any other name gives the reverse.
        return !super.matches(codecName);
    }

    @Override
    public final boolean isFrameRate(String codecName) {
        return false;
    }
}
