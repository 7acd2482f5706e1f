/*
 * Runnable that goes over the job service references held by the upload manager and calls
 * jobFinished on each service still reachable, passing that service's stored job parameters and
 * false.
 */
package com.bririnix.pendingmedia.service;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.uploadretrypolicy.JobServiceRef;
import com.bririnix.pendingmedia.service.uploadretrypolicy.UploadJobService;

import java.util.Set;

final class JobFinishedNotifier implements Runnable {

    final MediaUploadManager manager;
    final PendingMedia media;

    JobFinishedNotifier(MediaUploadManager manager, PendingMedia media) {
        this.manager = manager;
        this.media = media;
    }

    @Override
    public final void run() {
        // The raw cast reads the manager's set as JobServiceRef entries; a reference whose service
        // is gone returns null and is skipped.
        for (JobServiceRef s : (Set<JobServiceRef>) (Set) manager.jobServiceRefs) {
            UploadJobService service = s.serviceRef.get();
            if (service == null) {
            } else {
                service.jobFinished(service.jobParams, false);
            }
        }
    }
}
