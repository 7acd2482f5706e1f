/*
 * Adds a mode experiment to the regex filter. The mode decides whether a matching name has a rule
 * that applies ("default" means it does not), and whether that rule is "dynamic" or "frame_rate".
 */
package com.bririnix.igrtc.codec;

import com.dalnera.experiments.QuickExperiment;

public final class RegexRuleFilter extends RegexCodecFilter implements RuleCodecFilter {
    private final QuickExperiment<String> modeSource;

    public RegexRuleFilter(QuickExperiment<String> quickExperiment, QuickExperiment<Boolean> quickExperiment2, QuickExperiment<String> quickExperiment3) {
        super(quickExperiment, quickExperiment2);
        this.modeSource = quickExperiment3;
    }

    /**
     * Example: for a matching, enabled name, mode "dynamic" gives appliesTo true, isDynamic true
     * and isFrameRate false. If the enabled value is false, all three are false whatever the mode,
     * because each method first calls matches, which logs again on every call.
     */
    @Override
    public final boolean appliesTo(String codecName) {
        return matches(codecName) && !"default".equals(this.modeSource.getValueAndLog());
    }

    @Override
    public final boolean isDynamic(String codecName) {
        return matches(codecName) && "dynamic".equals(this.modeSource.getValueAndLog());
    }

    @Override
    public final boolean isFrameRate(String codecName) {
        return matches(codecName) && "frame_rate".equals(this.modeSource.getValueAndLog());
    }
}
