package com.bririnix.feed.ui.header;

import com.bririnix.feed.ui.visibility.IndicatorType;

/**
 * How the carousel indicator binder treats each non-default indicator type, indexed by the type
 * less one: 1 shows the bumping "n/count" text, 2 hides the indicator row, 3 is a type that the
 * binder must never get (the tooltip type is shown by the tooltip controller).
 */
public final class ViewTypeIndexMap {
    public static final int[] mapping = new int[IndicatorType.AUTO_HIDE];

    static {
        mapping[IndicatorType.NO_INDICATOR - 1] = 2;
        mapping[IndicatorType.TOOL_TIP - 1] = 3;
        mapping[IndicatorType.ALBUM - 1] = 1;
        mapping[IndicatorType.AUTO_HIDE - 1] = 1;
    }

    private ViewTypeIndexMap() {
    }
}
