package com.bririnix.igrtc.codec;

/**
 * Matches codec names by fixed, case-sensitive prefix; a null name throws.
 */
public class VendorCodecFilter implements CodecFilter {
    @Override
    public final boolean matches(String str) {
        return str.startsWith("OMX.qcom.") || str.startsWith("OMX.Intel.") || str.startsWith("OMX.Exynos.");
    }
}
