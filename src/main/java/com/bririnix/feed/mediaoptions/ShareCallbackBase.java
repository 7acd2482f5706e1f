package com.bririnix.feed.mediaoptions;

import com.dalnera.ui.dialog.ProgressDialogHelper;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.common.task.TaskCallback;

/**
 * Base of the share-to-app callbacks of the media options (the permalink and screenshot task's
 * outcome): the progress dialog closes when the share starts or the task fails, and a failure
 * shows an error.
 */
abstract class ShareCallbackBase extends TaskCallback<Object> {
    final MediaOptionsMenu menu;

    ShareCallbackBase(MediaOptionsMenu menu) {
        this.menu = menu;
    }

    /** The share result is ready: the progress dialog goes before the other app opens. */
    public void shareToWhatsApp(ShareLinkResult shareLinkResult) {
        ProgressDialogHelper.dismiss(this.menu.fragmentManager);
    }

    @Override
    public void onFail(Exception e) {
        ProgressDialogHelper.dismiss(this.menu.fragmentManager);
        DialogHelper.showError(this.menu.activity);
    }
}
