/*
 * Once the media copy succeeds, sets up the copied media for reel and direct story share and
 * starts its upload and image save. The copy's targets, analytics source and share info are filled
 * in from the values given at construction. The media then goes to MediaUploadManager, and a
 * StoryImageSaveTask is scheduled on a background executor.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.share.target.ShareTarget;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.upload.StoryImageSaveTask;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;

import java.util.ArrayList;
import java.util.List;

final class ReelShareSuccessCallback extends TaskCallback {
    final CapturedVideoController previewController;
    final ShareTarget firstTarget;
    final ShareTarget secondTarget;
    final UploadResult uploadResult;
    final CaptureSession captureSession;
    final String sourceModule;
    final String sourceMediaId;
    final String sourceUserId;

    ReelShareSuccessCallback(CapturedVideoController capturedVideoController, ShareTarget firstTarget, ShareTarget secondTarget, UploadResult uploadResult, CaptureSession captureSession, String sourceModule, String sourceMediaId, String sourceUserId) {
        this.previewController = capturedVideoController;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.uploadResult = uploadResult;
        this.captureSession = captureSession;
        this.sourceModule = sourceModule;
        this.sourceMediaId = sourceMediaId;
        this.sourceUserId = sourceUserId;
    }

    @Override
    public final void onSuccess(Object result) {
        // result must be a PendingMedia; any other type throws ClassCastException here.
        PendingMedia pendingMedia = (PendingMedia) result;
        // The parent's onSuccess runs before the media is changed.
        super.onSuccess(pendingMedia);
        // Only non-null targets are added, so the list holds zero, one or two entries, with
        // firstTarget before secondTarget.
        List<ShareTarget> arrayList = new ArrayList<>();
        if (this.firstTarget != null) {
            arrayList.add(this.firstTarget);
        }
        if (this.secondTarget != null) {
            arrayList.add(this.secondTarget);
        }
        // Replaces whatever target list the copy already had.
        pendingMedia.shareTargets = arrayList;
        pendingMedia.sendAnalyticsModuleSource = this.previewController.getModuleName();
        // Same share type and flag that MediaCopyCallable sets on the copy.
        pendingMedia.setShareType(ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE);
        pendingMedia.reelShareEnabled = true;
        // Passes false and null as fixed arguments, along with the user resolved from the
        // controller's session and the source module, media id and user id.
        StoryShareHelper.applyShareInfo(pendingMedia, this.uploadResult, this.captureSession, false, StoryShareHelper.resolveUser(this.previewController.userSession), this.sourceModule, this.sourceMediaId, this.sourceUserId, null);
        // The upload manager is initialized with the activity before the media is enqueued.
        MediaUploadManager.initialize(this.previewController.activity);
        MediaUploadManager.enqueue(pendingMedia);
        // The save reads uploadResult's output file and info, so uploadResult must not be null
        // here; both flags are passed as false.
        AnalyticsPoster.schedule(new StoryImageSaveTask(this.previewController.activity, pendingMedia, this.uploadResult.outputFile, this.uploadResult.outputInfo, false, false), BackgroundExecutors.get());
    }
}
