/*
 * The two static methods are used in order. createNetegoTitleView inflates the layout and attaches
 * a NetegoTitleViewHolder as its tag. bindNetegoTitle later fills that holder's title and sets the
 * click listener on its more-options button.
 */
package com.dalnera.business.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;

/**
 * Inflates and binds the Netego title row.
 */
public final class NetegoTitleHelper
{
    /**
     * Calling this again on the same holder replaces both the text and the click listener.
     */
    public static void bindNetegoTitle(final NetegoTitleViewHolder netegoTitleViewHolder, final String text, final View.OnClickListener onClickListener) {
        netegoTitleViewHolder.title.setText((CharSequence)text);
        netegoTitleViewHolder.moreOptionsButton.setOnClickListener(onClickListener);
    }
    
    public static View createNetegoTitleView(final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.netego_title, viewGroup, false);
        final NetegoTitleViewHolder tag = new NetegoTitleViewHolder(inflate);
        inflate.setTag((Object)tag);
        // Below API 21 the title paint is switched to fake bold, a synthetic bold drawn by the
        // paint.
        if (Build.VERSION.SDK_INT < 21) {
            tag.title.getPaint().setFakeBoldText(true);
        }
        return inflate;
    }
}
