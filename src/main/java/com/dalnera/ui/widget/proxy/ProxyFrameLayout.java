package com.dalnera.ui.widget.proxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A frame (a tab button) that hands its clicks on to every listener in {@link #listeners}, besides
 * its own click listener: the start-up tracer listens to the first tab switch and then removes
 * itself. {@link #clickListeners} is the same list.
 */
public class ProxyFrameLayout extends FrameLayout {
    public final List<View.OnClickListener> listeners = new CopyOnWriteArrayList<>();
    public final List<View.OnClickListener> clickListeners = this.listeners;

    public ProxyFrameLayout(Context context) {
        super(context);
    }

    public ProxyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        for (View.OnClickListener listener : new ArrayList<>(this.listeners)) {
            listener.onClick(this);
            handled = true;
        }
        return handled;
    }
}
