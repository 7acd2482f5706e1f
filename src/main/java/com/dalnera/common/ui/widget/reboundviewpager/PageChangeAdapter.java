package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * A page listener for pagers that only care about which page is current: page changes arrive as
 * {@code onPageChanged(newPage, oldPage)} like {@link SimplePagerListener}'s.
 */
public abstract class PageChangeAdapter extends SimplePagerListener {
}
