/*
 * Picks the carousel indicator type from two experiment values.
 */
package com.bririnix.feed.ui.visibility;

import com.dalnera.experiments.AccessExperiments;

public final class IndicatorTypeResolver {
    public static int resolveIndicatorType() {
        int indicatorType;
        // The progress-bar flag wins: when it is on, no indicator is used, whatever the animation
        // string is. Otherwise "no_indicator" and "tool_tip" map to their own types, and any other
        // string maps to DEFAULT.
        if (AccessExperiments.carouselShowProgressBar.getValue().booleanValue()) {
            indicatorType = IndicatorType.NO_INDICATOR;
        } else {
            String animation = AccessExperiments.carouselBumpingAnimation.getValue();
            if (animation.equals("no_indicator")) {
                indicatorType = IndicatorType.NO_INDICATOR;
            } else if (animation.equals("tool_tip")) {
                indicatorType = IndicatorType.TOOL_TIP;
            } else {
                indicatorType = IndicatorType.DEFAULT;
            }
        }
        return indicatorType;
    }
}
