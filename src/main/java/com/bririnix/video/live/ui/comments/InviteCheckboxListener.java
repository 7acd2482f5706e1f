/*
 * Reacts to an invite checkbox change for one row's user, acting only when that user is an
 * eligible guest. In the viewers list it ignores the checked state and opens a two-item dialog
 * offering to invite the user or cancel. The dialog gets a HideViewersRunnable and an
 * InviteUserCallback. In the co-broadcaster list it keeps the selection to at most one user, then
 * refreshes the rows and the invite button.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.bririnix.android.R;
import com.bririnix.video.live.livewith.ui.InviteChoiceDialogListener;
import com.dalnera.model.live.GuestStatus;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

final class InviteCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    final ViewersListController host;
    final User user;

    InviteCheckboxListener(ViewersListController controller, User user) {
        this.host = controller;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean eligible = false;
        ViewersListController viewersListController = this.host;
        User user = this.user;
        // Users of any other guest status change nothing here.
        if (user.guestStatus == GuestStatus.ELIGIBLE_GUEST) {
            eligible = true;
        }
        if (eligible) {
            switch (viewersListController.viewerListType) {
                case BROADCAST_VIEWERS:
                    // Handed to the dialog listener together with the invite callback.
                    HideViewersRunnable hideRunnable = new HideViewersRunnable(viewersListController);
                    Context context = viewersListController.activity.getContext();
                    View rootView = viewersListController.rootView;
                    User currentUser = viewersListController.session.user;
                    InviteUserCallback inviteCallback = new InviteUserCallback(viewersListController, user);
                    String inviteOption = context.getString(R.string.live_broadcast_invite_option, user.username);
                    // The invite option string is also passed separately so the listener can tell
                    // which item was picked.
                    CharSequence[] options = {inviteOption, context.getString(R.string.cancel)};
                    DialogBuilder dialogBuilder = new DialogBuilder(context).setItems(options,
                            new InviteChoiceDialogListener(options, inviteOption, hideRunnable, context, rootView, currentUser, user, inviteCallback));
                    dialogBuilder.dialog.setCancelable(true);
                    dialogBuilder.dialog.setCanceledOnTouchOutside(true);
                    dialogBuilder.create().show();
                    return;
                case INVITABLE_CO_BROADCASTERS:
                    UserSearchAdapter userSearchAdapter = viewersListController.adapter;
                    // Clearing before any add keeps at most one id selected, which
                    // updateInviteButton requires: with A selected, checking B leaves {B}, and
                    // unchecking B leaves {}.
                    userSearchAdapter.selectedUserIds.clear();
                    if (isChecked) {
                        userSearchAdapter.selectedUserIds.add(user.id);
                    } else {
                        userSearchAdapter.selectedUserIds.remove(user.id);
                    }
                    UserSearchAdapter.refreshRows(userSearchAdapter);
                    // Enables the invite button only when exactly one id is selected.
                    viewersListController.updateInviteButton();
                    return;
                default:
                    return;
            }
        }
    }
}
