package com.bririnix.audience;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The dialog that tells the owner of a shared item who can see it. For an item shared to close
 * friends it offers to add the given user to the list (handed to the listener) and to edit the
 * list.
 */
public final class AudienceDialogBuilder {
    private final FragmentActivity activity;
    private final UserSession session;

    public AudienceDialogBuilder(FragmentActivity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
    }

    /** user is the person the dialog offers to add; null offers nobody. */
    public final void show(Fragment host, AudienceConfig target, final AudienceSelectionListener listener,
                           final AudienceEntryPoint entryPoint, final User user) {
        if (host != null && !host.isAdded()) {
            return;
        }
        boolean closeFriends = target.getAudience() == Audience.FAVORITES.ordinal();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                .setTitle(R.string.close_friends_badge_label)
                .setMessage(closeFriends ? R.string.close_friends_list_description : R.string.audience_dialog_everyone)
                .setNegativeButton(R.string.cancel, null);
        if (closeFriends) {
            builder.setNeutralButton(R.string.edit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new AudienceController(activity, session).open(entryPoint, AudienceSection.MEMBERS);
                }
            });
            if (user != null && listener != null) {
                builder.setPositiveButton(R.string.add_to_close_friends, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAudienceSelected(user);
                    }
                });
            }
        }
        builder.show();
    }
}
