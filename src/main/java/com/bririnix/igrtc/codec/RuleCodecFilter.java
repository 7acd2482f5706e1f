/*
 * A codec filter that also reports whether a rule applies to a name, and whether that rule is
 * dynamic or frame-rate based.
 */
package com.bririnix.igrtc.codec;

public interface RuleCodecFilter extends CodecFilter {
    boolean appliesTo(String codecName);
    boolean isDynamic(String codecName);
    boolean isFrameRate(String codecName);
}
