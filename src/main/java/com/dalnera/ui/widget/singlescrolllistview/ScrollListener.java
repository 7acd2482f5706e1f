package com.dalnera.ui.widget.singlescrolllistview;

/**
 * Hears each {@link ScrollState} that a {@link ScrollController} enters. It is one of the
 * controller's offset listeners: the state it reports there comes here.
 */
public interface ScrollListener extends OffsetListener {
    void onScrollStateChanged(int scrollState);

    @Override
    default void onPositionChanged(int position) {
        onScrollStateChanged(position);
    }
}
