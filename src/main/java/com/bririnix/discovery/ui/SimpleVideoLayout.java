/*
 * A FrameLayout that implements DetachableViewParent. It makes ViewGroup's protected
 * attachViewToParent and detachViewFromParent public, and each passes straight to the superclass,
 * so code outside the view can detach children and attach them again.
 */
package com.bririnix.discovery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.detachable.DetachableViewParent;

public class SimpleVideoLayout extends FrameLayout implements DetachableViewParent {
    /**
     * Constructors chain to the three-argument form with a null attribute set and a zero style
     * attribute.
     */
    public SimpleVideoLayout(Context context) {
        this(context, null);
    }

    public SimpleVideoLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SimpleVideoLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void attachViewToParent(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.attachViewToParent(view, index, layoutParams);
    }

    @Override
    public void detachViewFromParent(View view) {
        super.detachViewFromParent(view);
    }
}
