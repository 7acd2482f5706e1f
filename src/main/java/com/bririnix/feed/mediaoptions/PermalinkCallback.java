/*
 * Receives the permalink API response and stores its permalink in slot 0 of the array shared with
 * PermalinkScreenshotTask.generateShareLink.
 */
package com.bririnix.feed.mediaoptions;

import com.bririnix.permalink.LinkResponse;
import com.dalnera.common.api.base.ApiCallback;

final class PermalinkCallback extends ApiCallback {

    final String[] permalinkHolder;
    final PermalinkScreenshotTask task;

    PermalinkCallback(PermalinkScreenshotTask task, String[] permalinkHolder) {
        super();
        this.task = task;
        this.permalinkHolder = permalinkHolder;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any other result type throws ClassCastException here.
        LinkResponse linkResponse = (LinkResponse) result;
        this.permalinkHolder[0] = linkResponse.permalink;
    }
}
