/*
 * Combines rule filters so that the first filter that applies to a codec name gives its dynamic
 * and frame-rate answers. Name matching is inherited and succeeds if any filter matches.
 */
package com.bririnix.igrtc.codec;

public final class CompositeRuleFilter extends CompositeCodecFilter implements RuleCodecFilter {
    private final RuleCodecFilter[] ruleFilters;

    public CompositeRuleFilter(RuleCodecFilter... ruleCodecFilterArr) {
        super(ruleCodecFilterArr);
        this.ruleFilters = ruleCodecFilterArr;
    }

    /**
     * Later filters are not consulted, even if they would return true. Example: if filter A
     * applies and is not dynamic while a later filter B is dynamic, the result is false. If no
     * filter applies, the result is false.
     */
    @Override
    public final boolean isDynamic(String codecName) {
        boolean dynamic = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(codecName)) {
                dynamic = ruleCodecFilter.isDynamic(codecName);
                break;
            }
        }
        return dynamic;
    }

    /**
     * Follows the same first-applicable rule as isDynamic, so the isDynamic and isFrameRate
     * answers always come from the same filter.
     */
    @Override
    public final boolean isFrameRate(String codecName) {
        boolean frameRate = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(codecName)) {
                frameRate = ruleCodecFilter.isFrameRate(codecName);
                break;
            }
        }
        return frameRate;
    }
    /**
     * True if at least one filter applies. Filters are checked in order until one does.
     */
    @Override
    public final boolean appliesTo(String codecName) {
        boolean applies = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(codecName)) {
                applies = true;
                break;
            }
        }
        return applies;
    }
}
