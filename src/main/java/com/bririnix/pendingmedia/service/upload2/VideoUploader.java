/*
 * Runs the video upload step. measure acts only when the uploader's target status is
 * UPLOADED_VIDEO, UPLOADED or CONFIGURED, and otherwise returns SKIPPED. It then either waits on a
 * segmented upload job, fails fast when upload URLs are missing outside the enabled share type, or
 * uploads directly. The direct upload sends the rendered file as one chunk reported to an
 * UploadProgressListener, or starts a VideoUploadJob on the configured scheduler. Each path
 * updates serverStatus, notifies media listeners and logs a result after the initial attempt
 * event.
 */
package com.bririnix.pendingmedia.service.upload2;

import android.os.SystemClock;

import com.facebook.u.aa;
import com.facebook.u.aq;
import com.bririnix.pendingmedia.util.VideoMetadataReader;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.sidecar.UploadParamsBuilder;
import com.bririnix.pendingmedia.service.sharing.ShareEligibility;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload.ChunkProgress;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.dalnera.api.network.NetworkConfig;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoUploader implements UploadMetric {

  private static final String TAG = VideoUploader.class.getName();
  public final UploadAnalyticsLogger analyticsLogger;

  /**
   * Target statuses that need the video on the server; any other target skips this step.
   */
  private static final EnumSet<MediaStatus> COMPLETED_STATES = EnumSet
      .of(MediaStatus.UPLOADED_VIDEO, MediaStatus.UPLOADED, MediaStatus.CONFIGURED);
  public final UploadConfig uploadConfig;

  public VideoUploader(UploadAnalyticsLogger analyticsLogger, UploadConfig uploadConfig) {
    this.analyticsLogger = analyticsLogger;
    this.uploadConfig = uploadConfig;
  }

  @Override
  public final int measure(PendingMediaUploader pendingMediaUploader) {

    MediaStatus status = pendingMediaUploader.target;
    if (COMPLETED_STATES.contains(status)) {
      PendingMedia pendingMedia = pendingMediaUploader.pendingMedia;
      analyticsLogger.logEvent(
          analyticsLogger.createMediaEvent("upload_video_attempt", null, pendingMedia),
          pendingMedia);

      // For segmented uploads this step only waits on the job through SegmentUploader and then
      // marks the video uploaded.
      if (pendingMedia.segmentCollection.isSegmentedUpload()) {
        try {
          SegmentUploader.waitForUploadJob(pendingMedia, analyticsLogger);
          pendingMedia.serverStatus = MediaStatus.UPLOADED_VIDEO;
          pendingMedia.notifyChanged();
          pendingMediaUploader.error = null;
          analyticsLogger.logResult(pendingMedia, "upload_video_success", "segmented");
        } catch (com.facebook.u.a.c.c e) {
          String clientError = "Segmented upload error";
          Object[] logArgs = {"Segmented upload error", pendingMedia.key};
          pendingMedia.serverStatus = MediaStatus.NOT_UPLOADED;
          pendingMedia.notifyChanged();
          pendingMedia.segmentCollection.uploadJob = null;
          // The job reference is dropped, the error is routed through onError as an IOException
          // keeping the cause, and this path alone returns FAILURE after a wait.
          pendingMediaUploader.onError(clientError, new IOException(e.getMessage(), e.getCause()), null);
          String errorMessage = StringUtils.format("%s:%s", new Object[]{clientError, e.getMessage()});
          analyticsLogger.logResult(pendingMedia, "upload_video_failure", errorMessage);
          return UploadStepResult.FAILURE;
        }
      } else if (!ShareEligibility.isShareTypeEnabled(pendingMedia) && pendingMedia.isUploadUrlMissing()) {
        pendingMedia.setUploadUrls((List) null);
        pendingMedia.serverStatus = MediaStatus.NOT_UPLOADED;
        pendingMedia.notifyChanged();
        pendingMediaUploader.setFailure(ErrorType.REPEAT_ERROR, "No upload URL. Requiring new media creation.");
        analyticsLogger.logResult(pendingMedia, "upload_video_failure", "No upload URL. Requiring new media creation.");
        return UploadStepResult.FAILURE;
      } else {
        // Installed before the branch; the direct path below reads it back as its chunk listener.
        pendingMediaUploader.progress = new UploadProgressListener(this, pendingMedia);
        UploadConfig config = uploadConfig;
        if (ShareEligibility.isShareTypeEnabled(pendingMediaUploader.pendingMedia)) {
          UploadAnalyticsLogger listener = pendingMediaUploader.analytics;
          PendingMedia pendingMedia2 = pendingMediaUploader.pendingMedia;
          File file = new File(pendingMedia2.stitchedVideoFilePath);
          long l = file.length();
          boolean fileExists = file.exists();
          // A missing or empty rendered file fails with a may-retry client error instead of
          // uploading.
          if (fileExists && l > 0) {
            ChunkProgress listener2 = pendingMediaUploader.progress;
            // The whole file is a single chunk: a 1,000-byte file spans bytes 0 to 999 of 1,000.
            long end = l - 1;
            listener2.startChunk(0, end, l, "i.dalnera.com/rupload_igvideo");

            // Only upload while the media still targets an upload and belongs to this upload session
            if (pendingMedia2.targetStatus.ordinal() >= MediaStatus.UPLOADED_VIDEO.ordinal()
                && pendingMedia2.uploadId.equals(pendingMediaUploader.mediaId)) {
              com.facebook.u.q uploader = new com.facebook.u.q(
                  new UploadSessionListener(new UploadSession(pendingMediaUploader.analytics, pendingMediaUploader.pendingMedia)));
              // elapsedRealtime is monotonic, so the measured upload time is unaffected by
              // wall-clock changes.
              long startTime = SystemClock.elapsedRealtime();

              try {
                String videoMime = "video/mp4";
                // The mime type stays video/mp4 when the metadata has none or reading it throws
                // IllegalArgumentException.
                try {
                  String mime = VideoMetadataReader.read(file).mimeType;
                  if (mime != null) {
                    videoMime = mime;
                  }
                } catch (IllegalArgumentException e) {
                  com.facebook.c.a.a.b(VideoUploadHelper.TAG, "Error reading mimeType from file " + pendingMedia2.stitchedVideoFilePath);
                }

                PendingMedia media = pendingMediaUploader.pendingMedia;
                com.facebook.u.f builder = new com.facebook.u.f();
                // Headers carry the media's waterfall id and the upload params, built from the
                // media and the uploader's mediaId, serialized as JSON.
                Map<String, String> headers = new HashMap<>();
                headers.put("X_FB_VIDEO_WATERFALL_ID", pendingMediaUploader.pendingMedia.getWaterfallId());
                Map<String, String> params = UploadParamsBuilder.build(media, pendingMediaUploader.mediaId);
                JSONObject params1 = new JSONObject(params);
                headers.put("X-Instagram-Rupload-Params", params1.toString());
                com.facebook.u.c signer = new com.facebook.u.c("SHA256");
                com.facebook.u.h sessionInfo = new com.facebook.u.h(com.facebook.u.d.INSTAGRAM_VIDEO, headers, builder,
                    signer, NetworkConfig.getDefault(), null);
                String proposedName = VideoUploadHelper.getFileName(pendingMediaUploader, pendingMedia2.stitchedVideoFilePath);
                Boolean zeroIndex;
                // False only when the experiment is on and the media has no upload handle yet;
                // otherwise true.
                if (AccessExperiments.videoSkipGetFbupload.getValue() && pendingMedia2.uploadHandle == null) {
                  zeroIndex = false;
                } else {
                  zeroIndex = true;
                }
                zeroIndex = Boolean.valueOf(zeroIndex);
                aq result = uploader.a(uploader.a(new com.facebook.u.k(file, videoMime, proposedName), sessionInfo,
                    listener2, zeroIndex));
                long completed = SystemClock.elapsedRealtime();
                long startToEnd = completed - startTime;
                StringBuilder errorMessage1 = new StringBuilder("Time to upload using fbuploader");
                errorMessage1.append((double) startToEnd / 1000.0);
                errorMessage1.append("s");
                pendingMediaUploader.logVideoChunk();
                pendingMedia2.uploadHandle = result.a;
                pendingMedia2.serverStatus = MediaStatus.UPLOADED_VIDEO;
                pendingMedia2.notifyChanged();
                pendingMediaUploader.error = null;
                listener2.reset();
                listener.logResult(pendingMedia2, "upload_video_success", "fbuploader");
              } catch (aa e) {
                String errorMessage2 = "fbuploader error:" + e.getMessage();
                pendingMediaUploader.onError("fbuploader error", new IOException(e.getMessage(), e.getCause()), null);
                pendingMedia2.setUploadUrls((List) null);
                pendingMedia2.serverStatus = MediaStatus.NOT_UPLOADED;
                pendingMedia2.notifyChanged();
                listener.logResult(pendingMedia2, "upload_video_failure", errorMessage2);
              }
            } else {
              // Reached when the target fell below UPLOADED_VIDEO or the media's uploadId no
              // longer matches this uploader's mediaId; marked retry-later.
              pendingMediaUploader
                  .setFailure(ErrorType.RETRY_LATER_ERROR, "Pre-upload cancelled");
              listener
                  .logResult(pendingMedia2, "upload_video_cancel", "Pre-upload cancelled");
            }

          } else {
            String errorMessage = "Rendered video doesn't exist";
            com.facebook.c.a.a.b(VideoUploadHelper.TAG, errorMessage);
            pendingMedia2.serverStatus = MediaStatus.NOT_UPLOADED;
            pendingMedia2.notifyChanged();
            pendingMediaUploader.setFailure(ErrorType.MAY_RETRY_CLIENT_ERROR, errorMessage);
            listener.logResult(pendingMedia2, "upload_video_failure", errorMessage);
          }

        } else {
          // Outside the enabled share type the upload is handed to a VideoUploadJob running on the
          // config's scheduler.
          new VideoUploadJob(pendingMediaUploader, config.executor).start();
        }
      }
      // Every path that does not return early ends here, including a direct upload that failed,
      // was cancelled or found no file; those outcomes reach the uploader through onError or
      // setFailure.
      return UploadStepResult.SUCCESS;
    } else {
      return UploadStepResult.SKIPPED;
    }
  }
}
