package com.bririnix.igrtc.codec;

/**
 * CompositeRuleFilter consults the mode queries only after appliesTo is true.
 */
public interface RuleCodecFilter extends CodecFilter {
    boolean appliesTo(String str);
    boolean isDynamic(String str);
    boolean isFrameRate(String str);
}
