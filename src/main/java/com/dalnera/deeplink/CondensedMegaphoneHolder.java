/*
 * Caches the views of one condensed megaphone row and is stored as the row's tag.
 * MegaphoneBinder.applyLayout replaces buttonContainer and both buttons whenever layout changes,
 * and layout stays null until the first call.
 */
package com.dalnera.deeplink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class CondensedMegaphoneHolder {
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
    public MegaphoneLayout layout;
}
