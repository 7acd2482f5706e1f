package com.bririnix.igrtc.codec;

/**
 * The hardware video encoders a session uses unless its hook decides otherwise: the vendor ones,
 * with the encoder's own bitrate control (neither dynamic nor frame-rate based adjustment).
 */
public class DefaultEncoderFilter extends VendorCodecFilter implements RuleCodecFilter {
    @Override
    public boolean appliesTo(String name) {
        return matches(name);
    }

    @Override
    public boolean isDynamic(String name) {
        return false;
    }

    @Override
    public boolean isFrameRate(String name) {
        return false;
    }
}
