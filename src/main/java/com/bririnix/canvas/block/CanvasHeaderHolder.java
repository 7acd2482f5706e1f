/*
 * Finds the canvas header's image, back button and audio button once from the inflated view and
 * keeps them in public fields for listeners and helpers such as AudioIconHelper.
 */
package com.bririnix.canvas.block;

import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class CanvasHeaderHolder {
    public IgImageView headerImage;
    public View itemView;
    public ImageView backButton;
    public ImageView audioButton;

    public CanvasHeaderHolder(View view) {
        this.itemView = view;
        this.headerImage = (IgImageView) view.findViewById(R.id.header_image);
        this.backButton = (ImageView) view.findViewById(R.id.back_button);
        this.audioButton = (ImageView) view.findViewById(R.id.audio_button);
    }
}
