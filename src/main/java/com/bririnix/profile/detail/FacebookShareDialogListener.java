/*
 * Any dialog button carrying this listener starts a FacebookSession login from the fragment,
 * asking for PUBLISH_AS_SELF_OR_MANAGED_PAGE; which button was pressed is ignored.
 */
package com.bririnix.profile.detail;

import android.content.DialogInterface;

import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class FacebookShareDialogListener implements DialogInterface.OnClickListener {
    final EditProfileFragment fragment;

    FacebookShareDialogListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FacebookPermission permissionType = FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE;
        FacebookSession.login(this.fragment, permissionType);
    }
}
