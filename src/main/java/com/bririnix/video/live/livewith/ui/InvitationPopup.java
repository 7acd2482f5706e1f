/*
 * Inflates the co-broadcast invitation popup once and shows it at the bottom of a parent view with
 * both users' avatars. show resets the accepted flag and installs InvitationConfirmListener and
 * InvitationDeclineListener, which set the flag and dismiss. The OnDismissListener passed to show
 * then reads that flag. CameraPreviewController and CancelPopupController relabel cancelButton,
 * and later clear the touch interceptor and dismiss popupWindow directly.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textureview.CircularTextureView;
import com.dalnera.user.account.User;

/** Manages the popup for live video invitations. */
public final class InvitationPopup implements CameraPreviewHost {
    /**
     * False from each show until the confirm button is clicked; dismissing any other way leaves it
     * false.
     */
    boolean accepted;

    public final TextView confirmButton;
    final TextView cancelButton;
    public final TextView privacyText, attributionText;
    final PopupWindow popupWindow;


    private final CircularImageView senderAvatar;
    private final CircularImageView recipientAvatar;

    private final CircularTextureView previewTexture;

    public InvitationPopup(final Context context) {
        View contentView =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.layout_iglive_livewith_invitation_popup, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and true makes the window focusable.
        this.popupWindow = new PopupWindow(contentView, -1, -2, true);
        this.senderAvatar =
                (CircularImageView)contentView.findViewById(R.id.iglive_sender_avatar_imageview);
        this.recipientAvatar =
                (CircularImageView)contentView.findViewById(
                        R.id.iglive_camera_preview_overlay_stroke);
        this.attributionText =
                (TextView)contentView.findViewById(R.id.iglive_invitation_attribution_message);
        this.privacyText =
                (TextView)contentView.findViewById(
                        R.id.iglive_invitation_privacy_description);
        this.previewTexture =
                (CircularTextureView)
                        contentView.findViewById(
                                R.id.iglive_camera_preview_texture);
        this.confirmButton =
                (TextView)contentView.findViewById(R.id.iglive_livewith_invitation_confirm);
        this.cancelButton =
                    (TextView)contentView.findViewById(R.id.iglive_livewith_invitation_cancel);
        recipientAvatar.strokeEnabled = true;
        senderAvatar.strokeEnabled = true;
    }

    @Override
    public final CircularTextureView getPreviewTexture() {
        return previewTexture;
    }

    /**
     * Shows the popup for an invitation to co-broadcast.
     *
     * @param parent The view the popup is attached to.
     * @param broadcaster The user shown as the sender.
     * @param recipient The user shown as the recipient.
     * @param listener Called when the popup is dismissed.
     */
    public final void show(final View parent, final User broadcaster, final User recipient, final PopupWindow.OnDismissListener listener) {
        // Reset first so a result left from an earlier showing cannot leak into this one's dismiss
        // listener.
        this.accepted = false;
        this.senderAvatar.setUrl(broadcaster.profilePicUrl);
        this.recipientAvatar.setUrl(recipient.profilePicUrl);
        // Fresh listeners are created on each show; they hold this popup and write its accepted
        // flag.
        this.confirmButton.setOnClickListener(new InvitationConfirmListener(this));
        this.cancelButton.setOnClickListener(new InvitationDeclineListener(this));
        this.popupWindow.setOnDismissListener(listener);
        // Hidden on every show, so the preview texture stays gone unless a caller makes it visible
        // after this.
        this.previewTexture.setVisibility(View.GONE);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // InvitationTouchListener consumes touches above the popup's top edge so they get no
        // default handling.
        this.popupWindow.setTouchInterceptor(new InvitationTouchListener(this));
        this.popupWindow.setAnimationStyle(R.style.PopupAnimationStyle);
        // Gravity.BOTTOM with zero offsets anchors the popup to the bottom of the parent's window.
        this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Not needed here, but required by the CameraPreviewHost interface. */
    @Override public final void updateSwitchCameraLabel(final boolean shouldDescribeFrontCamera) {}
}
