package com.bririnix.igrtc.codec;

/**
 * Matches an encoder when any of its rule filters does; the first filter that applies answers
 * the mode queries (as CompositeRuleFilter).
 */
public class CompositeRuleCodecFilter extends CompositeCodecFilter implements RuleCodecFilter {
    private final CompositeRuleFilter rules;

    public CompositeRuleCodecFilter(RuleCodecFilter... filters) {
        super(filters);
        this.rules = new CompositeRuleFilter(filters);
    }

    @Override
    public boolean appliesTo(String name) {
        return rules.appliesTo(name);
    }

    @Override
    public boolean isDynamic(String name) {
        return rules.isDynamic(name);
    }

    @Override
    public boolean isFrameRate(String name) {
        return rules.isFrameRate(name);
    }
}
