package com.dalnera.ui.touchdelegate;

import android.view.ViewGroup;

import com.dalnera.ui.touch.CompositeTouchDelegate;

/** A header's touch delegate: the children's widened tap areas are added to it after each layout. */
public final class ExpandingTouchDelegate extends CompositeTouchDelegate {
    public ExpandingTouchDelegate(ViewGroup parent) {
        super(parent);
    }
}
