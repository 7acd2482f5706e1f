/*
 * Drives the host's co-broadcast overlays, built from view stubs in a root view: a
 * waiting-for-invitee banner, an action button, progress spinners and toasts. Views are bound on
 * first use. Clicks reach the controller's CobroadcastListener through WaitingCancelClickListener,
 * which reports BROADCASTER_CANCEL, and through ProgressCancelListener, which calls
 * onActionClicked.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.user.account.User;

/** Controls the display of the actions and messages available to the host. */
public final class CobroadcastViewHolder {
    /**
     * Set to null once the banner is inflated, after which a non-null waitingView is the sign that
     * the banner exists.
     */
    private ViewStubHolder waitingStub;


    private TextView waitingMessage;
    private ColorFilterAlphaImageView waitingCancelButton;
    private View waitingView;

    public final Context context;

    public final int errorColor;
    public final int normalColor;

    public ViewStubHolder kickoutStub;
    public CobroadcastSpinners progressHolder;

    public CobroadcastViewHolder(final View view, final Context context) {
        this.waitingStub = ViewStubHolder.of(view, R.id.iglive_livewith_waiting_on_invitee_stub);
        this.kickoutStub = ViewStubHolder.of(view, R.id.iglive_livewith_kickout_stub);


        this.context = context;
        this.errorColor = this.context.getResources().getColor(R.color.red_5);
        this.normalColor = this.context.getResources().getColor(R.color.grey_5);
        this.kickoutStub = ViewStubHolder.of(view, R.id.iglive_livewith_kickout_stub);


        this.progressHolder =
                new CobroadcastSpinners(
                        ViewStubHolder.of(view, R.id.iglive_cobroadcast_progress_stub));

    }

    /**
     * Resets the loading animation.
     */
    public final void resetProgress() {
        CobroadcastSpinners pHolder = this.progressHolder;
        // Binds the spinner fields first; without it the lines below would dereference null
        // spinners on the first call.
        pHolder.inflateErrorView();
        pHolder.guestSpinner.startLoading(-1);
        pHolder.hostSpinner.stopLoading();
        // Ends with the guest spinner loading, the host spinner stopped and hidden, and the error
        // container that holds them shown.
        AnimationBuilder.hide(false, pHolder.hostSpinner);
        AnimationBuilder.show(true, pHolder.errorView);
    }

    /**
     * Show the user we're waiting for the specified invitee to respond to their invitation.
     *
     * @param invitee The invitee we are waiting for.
     * @param cancelListener The parent listener called when cancel is clicked by user.
     */
    public final void showWaitingForInvitee(final User invitee, final com.bririnix.video.live.livewith.controller.CobroadcastListener cancelListener) {
        // A null listener fails at once rather than later, when the cancel button is clicked.
        if (cancelListener == null) {
            throw new NullPointerException();
        } else {
            // The banner is inflated and its child views looked up only on the first call; later
            // calls reuse them.
            if (this.waitingView == null) {
                this.waitingView = this.waitingStub.getView();
                this.waitingStub = null;
                this.waitingMessage =
                        (TextView)
                                this.waitingView.findViewById(
                                        R.id.iglive_waiting_on_invitee_message);
                this.waitingCancelButton =
                        (ColorFilterAlphaImageView)
                                this.waitingView.findViewById(
                                        R.id.iglive_livewith_waiting_on_invitee_cancel);
            }

            // Formatted with invitee.userId, so a null invitee throws here.
            String waitingForInviteeMessage =
                    this.context.getString(R.string.live_broadcast_waiting_for_cobroadcaster_to_respond, invitee.userId);

            this.waitingMessage.setText(waitingForInviteeMessage);
            // A new WaitingCancelClickListener replaces any earlier one, so only the latest
            // cancelListener is notified.
            this.waitingCancelButton.setOnClickListener(new WaitingCancelClickListener(this, cancelListener));
            AnimationBuilder.show(true, this.waitingView);
        }
    }

    /**
     * Shows a toast indicating that the invitee is unable to join.
     *
     * @param username The username of the invitee.
     */
    public final void showInviteeUnableToJoin(final String username) {
        final Context context = this.context;
        String message = context.getString(R.string.live_cobroadcast_invitee_unable_to_join, username);
        // Example: username user42 yields the live_cobroadcast_invitee_unable_to_join text with
        // user42 filled in, posted in normalColor.
        showToast(message, this.normalColor);
    }

    /**
     * Builds ToastParams and posts a ToastEvent on the shared EventBus; the toast itself is shown
     * by whatever subscribes to that event.
     */
    public static void showToast(final String string, final int color) {
        final com.dalnera.ui.toast.ToastParams builder = new com.dalnera.ui.toast.ToastParams();
        builder.message = string;
        builder.color = color;

        com.dalnera.ui.toast.ToastParams toastBuilder = builder;
        EventBus.instance.post(new com.dalnera.ui.toast.ToastEvent(toastBuilder));
    }

    /**
     * Must be set by the caller before setActionEnabled or hideActionButton runs, because neither
     * of them assigns it.
     */
    public ColorFilterAlphaImageView actionButton;

    /**
     * Enables or disables the action button and its click listener.
     * @param cancelListener Called when the action button is clicked.
     */
    public final void setActionEnabled(final boolean isEnabled, final com.bririnix.video.live.livewith.controller.CobroadcastListener cancelListener) {
        if (cancelListener == null) {
            throw new NullPointerException();
        } else {
            // Enabling installs a fresh ProgressCancelListener. Disabling also removes the
            // listener, so a disabled button ignores clicks.
            if(isEnabled) {
                this.actionButton.setEnabled(true);
                this.actionButton.setOnClickListener(new ProgressCancelListener(this, cancelListener));
            } else {
                this.actionButton.setEnabled(false);
                this.actionButton.setOnClickListener(null);
            }
        }
    }

    public final void hideActionButton() {
        // The action button is hidden only once the kickout stub has been inflated; before that
        // the call does nothing.
        if(this.kickoutStub.inflatedView != null) {
            AnimationBuilder.hide(false, this.actionButton);
        }
    }

    public final void hideWaiting() {
        // Does nothing if the banner was never shown, since only showWaitingForInvitee binds
        // waitingView.
        if (this.waitingView != null) {
            AnimationBuilder.hide(false, this.waitingView);
        }
    }
}
