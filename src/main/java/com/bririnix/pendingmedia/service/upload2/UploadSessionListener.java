package com.bririnix.pendingmedia.service.upload2;

import com.facebook.u.aa;
import com.facebook.u.aq;
import com.facebook.u.j;
import com.facebook.u.k;

/** Logs the course of a whole-file video upload: its start, its handle, and its failure. */
final class UploadSessionListener implements j {
    final UploadSession session;

    UploadSessionListener(UploadSession session) {
        this.session = session;
    }

    @Override
    public void a(k content) {
        this.session.analyticsLogger.logEvent(this.session.analyticsLogger.createEvent("video_upload_start", null, this.session.media)
                .addExtra("file_size", String.valueOf(content.a.length()))
                .addExtra("mime_type", content.b), this.session.media);
    }

    @Override
    public void b(aq result) {
        this.session.analyticsLogger.logEvent(this.session.analyticsLogger.createEvent("video_upload_success", null, this.session.media)
                .addExtra("upload_handle", result.a), this.session.media);
    }

    @Override
    public void c(aa failure) {
        this.session.analyticsLogger.logEvent(this.session.analyticsLogger.createEvent("video_upload_failure", null, this.session.media)
                .addExtra("reason", failure.getMessage()), this.session.media);
    }
}
