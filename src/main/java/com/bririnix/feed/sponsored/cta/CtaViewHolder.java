package com.bririnix.feed.sponsored.cta;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * The views of an ad's call-to-action bar (layout universal_cta_bar): the ad's image and the
 * call to action's label.
 */
public final class CtaViewHolder {
    public final View root;
    public final IgImageView imageView;
    public final TextView textView;

    public CtaViewHolder(View root) {
        this.root = root;
        this.imageView = (IgImageView) root.findViewById(R.id.universal_cta_image);
        this.textView = (TextView) root.findViewById(R.id.universal_cta_text);
    }
}
