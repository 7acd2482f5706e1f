/*
 * Caches the views of one standard megaphone row and is stored as its tag. Its buttons are found
 * once, at inflation, inside a fixed two-button container and are never replaced.
 */
package com.dalnera.deeplink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class GenericMegaphoneHolder {
    public ViewGroup rootView;
    public ImageView dismissButton;
    public TextView titleView;
    public TextView messageView;
    public View buttonPlaceholder;
    public TextView secondaryButton;
    public TextView primaryButton;
    public IgImageView megaphoneIcon;
    public ViewGroup contentView;
    public ViewGroup buttonContainer;
}
