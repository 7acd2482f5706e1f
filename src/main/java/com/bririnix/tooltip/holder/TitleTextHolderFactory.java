/*
 * Inflates tooltip_title_with_text into a TitleTextHolder and narrows the generic bind to a bind
 * typed for TitleTextHolder, which subclasses supply.
 */
package com.bririnix.tooltip.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.tooltip.TooltipViewHolder;
import com.bririnix.tooltip.ViewHolderFactory;

public abstract class TitleTextHolderFactory implements ViewHolderFactory {
    @Override
    public final TooltipViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TitleTextHolder(inflater.inflate(R.layout.tooltip_title_with_text, parent, false));
    }

    @Override
    public void bind(TooltipViewHolder holder) {
        // Passing a holder of any other type throws ClassCastException here.
        bind((TitleTextHolder) holder);
    }

    public abstract void bind(TitleTextHolder holder);
}
