package com.dalnera.common.ui.widget.mediapicker;

import com.dalnera.common.ui.widget.mediagrid.MediaGridItemListener;

/**
 * What the media picker gives each {@link MediaItemView} it makes: the handler of taps and long
 * presses on the view's item.
 */
public interface ItemViewFactory extends MediaGridItemListener {
}
