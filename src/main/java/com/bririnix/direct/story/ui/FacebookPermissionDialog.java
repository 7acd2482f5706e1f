/*
 * Shows the consent dialog for sharing a story to Facebook. OK records consent and runs the given
 * callback through PermissionDialogClickListener. Cancel has no listener, so it stores nothing and
 * the callback never runs.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

final class FacebookPermissionDialog {
    static void show(Context context, UserSession userSession, PermissionCallback confirmCallback) {
        DialogBuilder titleBuilder = new DialogBuilder(context).setTitle(R.string.direct_recipient_your_fb_story_nux_title);
        DialogBuilder bodyBuilder = titleBuilder.setMessage(titleBuilder.context.getText(R.string.direct_recipient_your_fb_story_nux_body));
        PermissionDialogClickListener clickListener = new PermissionDialogClickListener(userSession, confirmCallback);
        DialogBuilder buttonBuilder = bodyBuilder.setPositiveButton(bodyBuilder.context.getString(R.string.ok), clickListener);
        buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), null).create().show();
    }
}
