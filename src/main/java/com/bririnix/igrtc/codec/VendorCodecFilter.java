/*
 * Accepts a codec name that starts with one of three listed vendor prefixes. The check is
 * case-sensitive, and a null name throws.
 */
package com.bririnix.igrtc.codec;

public class VendorCodecFilter implements CodecFilter {
    @Override
    public final boolean matches(String codecName) {
        return codecName.startsWith("OMX.qcom.") || codecName.startsWith("OMX.Intel.") || codecName.startsWith("OMX.Exynos.");
    }
}
