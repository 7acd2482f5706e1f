package com.bririnix.reels.header.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * The header of a live reel page: the broadcaster's avatar and name, the users the broadcast is
 * shared with, and the close button. overlayHolder is the header of a guest shown over the
 * broadcast, when there is one; the viewer closes into its avatar while it is visible.
 */
public final class ReelHeaderHolder {
    public final View container;
    /** The header row as the paused banner moves it (the same view as container). */
    public final View view;
    public final IgImageView avatarView;
    public final TextView usernameView;
    public final TextView subtitleView;
    public final View closeButton;
    public ReelHeaderHolder overlayHolder;

    public ReelHeaderHolder(ViewGroup root) {
        this.container = root.findViewById(R.id.reel_viewer_attribution);
        this.view = this.container;
        this.avatarView = (IgImageView) root.findViewById(R.id.reel_viewer_profile_picture);
        this.usernameView = (TextView) root.findViewById(R.id.reel_viewer_username);
        this.subtitleView = (TextView) root.findViewById(R.id.reel_viewer_subtitle);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    /** Clears what a bind set, so that a recycled page shows nothing of its last broadcast. */
    public void reset() {
        avatarView.clear();
        usernameView.setText(null);
        subtitleView.setText(null);
        subtitleView.setVisibility(View.GONE);
        container.setOnClickListener(null);
        closeButton.setOnClickListener(null);
        if (overlayHolder != null) {
            overlayHolder.container.setVisibility(View.GONE);
        }
    }
}
