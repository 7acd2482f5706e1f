package com.bririnix.feed.ui.header;

import com.bririnix.feed.ui.visibility.IndicatorType;

/**
 * The case of CarouselAlbumCountController's count switch for each indicator type (type - 1): an
 * album shows the count in its header text (1); the carousel pill (3) shows it for the default,
 * tooltip and auto-hiding indicators; no indicator reads 0 and shows none.
 */
final class IndicatorTypeSwitchMap {
    static final int[] indices = new int[IndicatorType.AUTO_HIDE];

    static {
        indices[IndicatorType.ALBUM - 1] = 1;
        indices[IndicatorType.DEFAULT - 1] = 3;
        indices[IndicatorType.TOOL_TIP - 1] = 3;
        indices[IndicatorType.AUTO_HIDE - 1] = 3;
    }

    private IndicatorTypeSwitchMap() {
    }
}
