/*
 * Wraps an UploadJobService in a weak reference, the form registered in MediaUploadManager's job
 * service set.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import java.lang.ref.WeakReference;

public final class JobServiceRef {
    public final WeakReference<UploadJobService> serviceRef;

    public JobServiceRef(UploadJobService reference) {

        serviceRef = new WeakReference<>(reference);
    }
}
