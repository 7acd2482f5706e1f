package com.dalnera.common.ui.widget.mediagrid;

/**
 * What a {@link MediaGridItemView} shows beside its thumbnail: by default a video's duration and,
 * when it is selected, a frame in the selection colour.
 */
public final class MediaGridItemConfig {
    public boolean showVideoDuration = true;
    public boolean showSelection = true;
}
