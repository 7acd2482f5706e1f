/*
 * Inflates the tooltip_text layout into a TextHolder and routes the generic bind to a bind typed
 * for TextHolder, which subclasses supply.
 */
package com.bririnix.tooltip.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.tooltip.TooltipViewHolder;
import com.bririnix.tooltip.ViewHolderFactory;

public abstract class TextHolderFactory implements ViewHolderFactory {
    @Override
    public final TooltipViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.tooltip_text, parent, false));
    }

    @Override
    public void bind(TooltipViewHolder holder) {
        // The cast fails for any holder that this factory did not create.
        bind((TextHolder) holder);
    }

    public abstract void bind(TextHolder holder);
}
