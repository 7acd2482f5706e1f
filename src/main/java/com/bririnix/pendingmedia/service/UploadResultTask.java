/*
 * Runnable that calls triggerUploads on the manager after an upload ends, passing the outcome flag
 * and a matching success or failure label.
 */
package com.bririnix.pendingmedia.service;

final class UploadResultTask implements Runnable {
    UploadResultTask(MediaUploadManager manager, boolean success) {
        this.manager = manager;
        this.success = success;
    }

    final MediaUploadManager manager;
    final boolean success;

    public final void run() {
        manager.triggerUploads((this.success ? "upload success" : "upload failure"), success);
    }
}
