package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * A page listener of the feed's carousels: page changes arrive as {@code onPageChanged(newPage,
 * oldPage)} like {@link SimplePagerListener}'s.
 */
public abstract class ReboundPageListener extends SimplePagerListener {
}
