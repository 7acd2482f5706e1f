/*
 * Runnable that triggers uploads on the shared manager with the label user changed.
 */
package com.bririnix.pendingmedia.service;

final class UserChangedTask implements Runnable {

    public final void run() {
        MediaUploadManager.instance.triggerUploads("user changed", false);
    }
}
