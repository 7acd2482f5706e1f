/*
 * Accepts a codec name when an experiment-supplied regular expression occurs anywhere in it, and
 * then returns the experiment's enabled value.
 */
package com.bririnix.igrtc.codec;

import com.dalnera.experiments.QuickExperiment;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexCodecFilter implements CodecFilter {
    private final QuickExperiment<Boolean> enabledSource;
    private final Matcher matcher;
    private final QuickExperiment<String> patternSource;

    public RegexCodecFilter(QuickExperiment<String> quickExperiment, QuickExperiment<Boolean> quickExperiment2) {
        this.patternSource = quickExperiment;
        this.enabledSource = quickExperiment2;
        // The pattern is read and compiled once, so later changes to the pattern experiment's
        // value do not affect this filter.
        this.matcher = Pattern.compile(this.patternSource.getValue()).matcher("");
    }

    @Override
    public final boolean matches(String codecName) {
        boolean enabled = false;
        // find looks for the pattern anywhere in the name. Exposure is logged only for names that
        // match, and a name that does not match returns false without reading the enabled value.
        if (this.matcher.reset(codecName).find()) {
            this.patternSource.logExposure();
            enabled = this.enabledSource.getValueAndLog().booleanValue();
        }
        return enabled;
    }
}
