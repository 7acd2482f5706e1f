package com.bririnix.explore.logging;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.ui.widget.preview.PreviewStyle;

import java.util.Map;

/**
 * What the thumbnail events of one grid section (the top or the recent posts of a hashtag or
 * location feed) are logged with: the screen, its extra parameters and session, the grid's
 * columns (to split a position into row and column) and the section's position.
 */
public final class ExploreSectionData {
    public final AnalyticsSession fragment;
    public final Map<String, String> analyticsParams;
    public final String moduleName;
    public final PreviewStyle layoutConfig;
    public final int channelPosition;

    public ExploreSectionData(AnalyticsSession fragment, Map<String, String> analyticsParams, String moduleName, PreviewStyle layoutConfig, int channelPosition) {
        this.fragment = fragment;
        this.analyticsParams = analyticsParams;
        this.moduleName = moduleName;
        this.layoutConfig = layoutConfig;
        this.channelPosition = channelPosition;
    }
}
