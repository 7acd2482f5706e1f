/*
 * A rule filter that rejects every name and never applies. Inside a CompositeRuleFilter it is
 * always skipped and never decides the dynamic or frame-rate answers.
 */
package com.bririnix.igrtc.codec;

public final class DisabledCodecFilter extends ConstantCodecFilter implements RuleCodecFilter {
    public DisabledCodecFilter() {
        super(false);
    }
    @Override
    public final boolean isDynamic(String codecName) {
        return false;
    }

    @Override
    public final boolean appliesTo(String codecName) {
        return false;
    }

    @Override
    public final boolean isFrameRate(String codecName) {
        return false;
    }
}
