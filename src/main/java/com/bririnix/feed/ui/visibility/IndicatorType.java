package com.bririnix.feed.ui.visibility;

/**
 * How a carousel shows which of its items is on screen (FeedItemViewState.indicatorType), as an
 * int; IndicatorTypeResolver picks it from the experiments.
 */
public final class IndicatorType {
    public static final int DEFAULT = 0;
    public static final int NO_INDICATOR = 1;
    public static final int TOOL_TIP = 2;
    public static final int ALBUM = 3;
    public static final int AUTO_HIDE = 4;

    private IndicatorType() {
    }
}
