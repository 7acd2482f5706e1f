/*
 * Inflates the auto-accept popup for a co-broadcast invitation once and keeps its views in fields
 * for the listeners in this package. AutoAcceptAnimatorListener and AutoAcceptCancelListener set
 * autoAccepted and dismiss popupWindow. AutoAcceptSwitchListener rotates switchCameraView and taps
 * previewTexture, and AutoAcceptTouchListener decides which touches to consume. As a
 * CameraPreviewHost it hands its texture to CameraPreviewController.startCamera and gets
 * switch-camera label updates from FacingCallback.
 */
package com.bririnix.video.live.livewith.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textureview.CircularTextureView;

/** Sets up the auto accept popup for cobroadcast invitation. */
public final class AutoAcceptPopup implements CameraPreviewHost {

    public final PopupWindow popupWindow;
    public final CircularImageView avatarView;
    public final TextView titleView, subtitleView;
    public final View cancelView;
    public final View switchCameraView;
    public final ProgressBar progressBar;
    public final CircularTextureView previewTexture;

    public ObjectAnimator progressAnimator;
    /**
     * Set true by AutoAcceptAnimatorListener when its animation ends and false by
     * AutoAcceptCancelListener, each time just before the popup is dismissed.
     */
    public boolean autoAccepted;

    /**
     * The layout is inflated with a null parent because it lives in its own PopupWindow. Each
     * findViewById result is stored without a null check, so a missing id leaves a null field that
     * fails on first use.
     */
    public AutoAcceptPopup(final Context cxt) {
        View contentView =
                LayoutInflater
                        .from(cxt)
                        .inflate(R.layout.layout_iglive_livewith_autoaccept_popup, null);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and the final true makes the
        // window focusable.
        this.popupWindow =
                new PopupWindow(contentView, -1, -2, true);
        this.avatarView =
                (CircularImageView)
                        contentView.findViewById(
                                R.id.iglive_reciever_avatar_imageview);
        this.titleView =
                (TextView)
                        contentView.findViewById(
                                R.id.iglive_livewith_auto_accept_title);
        this.subtitleView =
                (TextView)
                        contentView.findViewById(
                                R.id.iglive_livewith_auto_accept_subtitle);
        this.cancelView =
                contentView.findViewById(
                        R.id.iglive_livewith_auto_accept_cancel);
        this.switchCameraView =
                contentView.findViewById(
                        R.id.iglive_livewith_switch_camera);
        this.progressBar =
                (ProgressBar)contentView
                        .findViewById(
                                R.id.iglive_auto_accept_progress_bar);
        this.previewTexture =
                (CircularTextureView)contentView
                        .findViewById(
                                R.id.iglive_camera_preview_texture);
    }

    @Override
    public final CircularTextureView getPreviewTexture() {
        return previewTexture;
    }

    /**
     * Updates the switch camera label based on the current camera. If the front camera is
     * active, the label describes switching to the back camera, and the front camera otherwise.
     */
    @Override
    public final void updateSwitchCameraLabel(final boolean isFront) {
        if (!this.popupWindow.isShowing()) {            // Don't update if popup was dismissed.
            return;
        }

        String label;
        if (isFront) {
            label =
                    this.switchCameraView.getContext()
                            .getString(R.string.switch_back_camera);
        } else {
            label =
                    this.switchCameraView.getContext()
                            .getString(R.string.switch_front_camera);
        }
        // Only the accessibility content description changes. The button's visible rotation is
        // handled separately by AutoAcceptSwitchListener.
        this.switchCameraView.setContentDescription(label);
    }
}
