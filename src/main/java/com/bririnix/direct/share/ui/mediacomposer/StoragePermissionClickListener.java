/*
 * Handles a tap on the storage-permission prompt. If reading external storage is blocked, it opens
 * the settings dialog for that permission from the root activity; otherwise it requests the
 * permission again.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.permissions.PermissionHelper;

final class StoragePermissionClickListener implements View.OnClickListener {
    final DirectMediaComposerView composerView;

    StoragePermissionClickListener(final DirectMediaComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public final void onClick(View view) {
        int flags = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1030082935);
        // Despite its name, the variable is true when the permission is blocked: true leads to
        // settings, false to a fresh request.
        boolean hasReadStorage = DirectMediaComposerView.isStoragePermissionBlocked(this.composerView, "android.permission.READ_EXTERNAL_STORAGE");
        if (hasReadStorage) {
            PermissionHelper.showSettingsDialog(DirectMediaComposerView.getRootActivity(this.composerView), R.string.storage_permission_name);
        } else {
            DirectMediaComposerView.requestStoragePermission(this.composerView);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2041324872, flags);
    }
}
