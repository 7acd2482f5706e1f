package com.bririnix.igrtc.codec;

public final class CompositeRuleFilter extends CompositeCodecFilter implements RuleCodecFilter {
    private final RuleCodecFilter[] ruleFilters;

    public CompositeRuleFilter(RuleCodecFilter... ruleCodecFilterArr) {
        super(ruleCodecFilterArr);
        this.ruleFilters = ruleCodecFilterArr;
    }

    /**
     * The first filter that applies decides the answer; later filters are not consulted even if
     * they would say true. False when none applies.
     */
    @Override
    public final boolean isDynamic(String str) {
        boolean z = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(str)) {
                z = ruleCodecFilter.isDynamic(str);
                break;
            }
        }
        return z;
    }

    @Override
    public final boolean isFrameRate(String str) {
        boolean z = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(str)) {
                z = ruleCodecFilter.isFrameRate(str);
                break;
            }
        }
        return z;
    }
    /**
     * True if any filter applies; same order as the mode queries, so these agree.
     */
    @Override
    public final boolean appliesTo(String str) {
        boolean z = false;
        for (RuleCodecFilter ruleCodecFilter : this.ruleFilters) {
            if (ruleCodecFilter.appliesTo(str)) {
                z = true;
                break;
            }
        }
        return z;
    }
}
