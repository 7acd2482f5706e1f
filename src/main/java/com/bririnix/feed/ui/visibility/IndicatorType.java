package com.bririnix.feed.ui.visibility;

/**
 * How a carousel shows which of its items is on screen (FeedItemViewState.indicatorType), as an
 * int counted from 1 (switches index their tables by the value less one); IndicatorTypeResolver
 * picks it from the experiments.
 */
public final class IndicatorType {
    public static final int DEFAULT = 1;
    public static final int NO_INDICATOR = 2;
    public static final int TOOL_TIP = 3;
    public static final int ALBUM = 4;
    public static final int AUTO_HIDE = 5;

    private IndicatorType() {
    }
}
