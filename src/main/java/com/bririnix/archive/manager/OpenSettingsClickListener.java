/*
 * Handles the opt-out dialog's settings button by starting a transparent ModalActivity on the
 * "reel_settings" screen for the session's user, with two true flags in its arguments.
 */
package com.bririnix.archive.manager;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.service.session.UserSession;

final class OpenSettingsClickListener
        implements android.content.DialogInterface.OnClickListener
{
    final UserSession session;
    final ArchiveOptOutDialog owner;

    OpenSettingsClickListener(ArchiveOptOutDialog archiveoptoutdialog, UserSession usersession)
    {
        owner = archiveoptoutdialog;
        this.session = usersession;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Bundle bundle = new Bundle();
        // Both keys are plain strings set to true, so the receiving screen must read exactly these
        // names.
        bundle.putBoolean("ReelSettingsFragment.ARGUMENT_REEL_SETTINGS_SCROLL_TO_AUTO_SAVE_SETTINGS", true);
        bundle.putBoolean("ReelSettingsFragment.ARGUMENTS_SEND_CHECK_PENDING_ARCHIVE_FLAG", true);
        (new TransparentModalRequest(ModalActivity.class, "reel_settings", bundle, owner.activity, session.userId)).start(owner.activity);
    }

}
