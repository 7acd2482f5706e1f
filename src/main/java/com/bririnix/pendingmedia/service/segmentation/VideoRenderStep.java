/*
 * Runs the render step of a video upload: measure decides whether a pending video must be
 * re-encoded before upload, renders it if so, and returns SKIPPED, SUCCESS or FAILURE. A decision
 * is made only for a video whose server status is below UPLOADED_VIDEO, whose target is at or
 * above it, and which has no rendered file yet. A required render, a forced skip, a cost oracle or
 * a legacy bitrate test then picks render or skip, and each choice is logged with an attribute
 * summary. Rendering goes through the video renderer with a status listener and an optional
 * segmentation handler, and successful render times feed the speed forecaster.
 */
package com.bririnix.pendingmedia.service.segmentation;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.types.UploadStep;
import com.bririnix.pendingmedia.service.render.OracleContext;
import com.bririnix.pendingmedia.service.render.RenderDescriptor;
import com.bririnix.pendingmedia.service.render.RenderSettingsHolder;
import com.bririnix.pendingmedia.service.render.RenderSpeedOracle;
import com.bririnix.pendingmedia.service.render.RenderTimeScaler;
import com.bririnix.pendingmedia.service.video.PendingVideoRenderer;
import com.bririnix.pendingmedia.service.video.VideoShareValidator;
import com.bririnix.pendingmedia.service.sharing.ShareEligibility;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.FileUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.creation.render.RenderSpecs;
import com.dalnera.util.video.VideoRenderTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoRenderStep implements UploadMetric {
    private static final Class<?> TAG =
                VideoRenderStep.class;
    /**
     * Public so RenderSpecListener can log render status through the same logger.
     */
    public final UploadAnalyticsLogger analyticsLogger;
    private final Context context;
    /**
     * Forecasts and records render times per render descriptor: startRender runs before each
     * render, and recordRenderTime runs only after a render with non-empty output.
     */
    private final RenderSpeedOracle forecaster;

    /**
     * Supplies the enabling setting and the oracle context used by the cost comparison when the
     * oracle experiment is on.
     */
    private final RenderSettingsHolder oracle;
    private final PendingVideoRenderer renderer;

    public VideoRenderStep(Context context, UploadAnalyticsLogger analyticsLogger,
                           PendingVideoRenderer videoRenderer,
                           RenderSpeedOracle forecaster, RenderSettingsHolder defaultRenderSettingsHolder) {
        this.context = context;
        this.analyticsLogger = analyticsLogger;
        this.renderer = videoRenderer;
        this.forecaster = forecaster;
        this.oracle = defaultRenderSettingsHolder;
    }

    /**
     * Besides the result code, this mutates the media: upload width and height, renderSuccessful
     * on failure, the video source on a skip, and failures are reported to the uploader through
     * onRenderFailure.
     */
    @Override
    public final int measure(PendingMediaUploader pendingMediaUploader) {

        PendingMedia pendingMedia = pendingMediaUploader.pendingMedia;
        SegmentationHandler segmentationHandler = null;
        boolean rendered = false;

        boolean needsRender;
        if (pendingMedia.mediaType != MediaType.VIDEO) {
            needsRender = false;
        } else {
            MediaStatus status = pendingMedia.serverStatus;
            MediaStatus uploadStatus = pendingMedia.targetStatus;
            boolean notUploaded;
            boolean uploadRequested;
            boolean notRendered;
            // Depends on MediaStatus declaration order: any status declared before UPLOADED_VIDEO
            // counts as not yet on the server.
            if (status.ordinal()
                    < MediaStatus.UPLOADED_VIDEO.ordinal()) {
                notUploaded = true;
            } else {
                notUploaded = false;
            }

            if (uploadStatus.ordinal()
                    >= MediaStatus.UPLOADED_VIDEO.ordinal()) {
                uploadRequested = true;
            } else {
                uploadRequested = false;
            }

            // A rendered output counts only with both a path and a positive size; a path with
            // videoFileSize 0 still needs rendering.
            if (pendingMedia.stitchedVideoFilePath != null
                    && pendingMedia.videoFileSize > 0L) {
                notRendered = false;
            } else {
                notRendered = true;
            }

            // If any condition fails, for example a rendered file path with videoFileSize 2048, no
            // decision is logged and measure returns SKIPPED.
            if (!(notUploaded && uploadRequested && notRendered)) {
                needsRender = false;
            } else {
                String mimeType;
                // With no clips the summary shows a null mime type instead of failing.
                if (pendingMedia.videoInfoList.size() == 0) {
                    mimeType = null;
                } else {
                    mimeType = pendingMedia.videoInfoList.get(0).getMimeType();
                }

                // The stitched flag is true for any clip count other than one, including zero.
                String pendingMediaAttrDetail = StringUtils.format(" shareType:%s; filter:%s; trimmed:%s; stitched:%s; sourceType:%s; mimeType: %s",
                        pendingMedia.getShareType(), Integer.valueOf(pendingMedia.filterTypeOrdinal),
                        Boolean.valueOf(pendingMedia.stitchedVideoInfo.isTrimmed()),
                        Boolean.valueOf(pendingMedia.videoInfoList.size() != 1),
                        Integer.valueOf(pendingMedia.sourceType), mimeType);

                boolean skipRender;
                // Order matters: a required render overrides every experiment, then the forced
                // skip, then the oracle, then the legacy check.
                if (VideoShareValidator.needsRender(pendingMedia)) {
                    this.analyticsLogger.logRenderDecision(pendingMediaUploader, "required" + pendingMediaAttrDetail, false);
                    skipRender = false;
                } else if (AccessExperiments.forceSkipRenderEnabled.getValue().booleanValue()) {
                    this.analyticsLogger.logRenderDecision(pendingMediaUploader, "forced" + pendingMediaAttrDetail, true);
                    skipRender = true;
                } else if (AccessExperiments.oracleEnabled.getValue().booleanValue()) {

                    RenderSettingsHolder holder = this.oracle;
                    int probe = 1;
                    // When the oracle setting is off, probe stays 1 and the video renders.
                    if (holder.settings.isEnabled(false)) {

                        OracleContext oracleContext = holder.oracle;
                        PendingMediaItem mediaItem = pendingMedia.stitchedVideoInfo;
                        long duration = mediaItem.endMs - mediaItem.startMs;
                        // With a trim required, the forecast length is the smaller of the clip
                        // length and the minimum render time multiplied by 1000; otherwise it is
                        // the full clip length.
                        long timeForecastUs = ShareEligibility.isTrimRequired(pendingMedia)
                                ? Math.min(duration, ShareEligibility.getMinRenderTimeMs(pendingMedia) * 1000L) : duration;
                        String renderDescriptor = RenderDescriptor.describeRender(oracleContext.context, pendingMedia);

                        Long timeEstimate = oracleContext.oracle.estimateRenderTime(timeForecastUs, renderDescriptor);
                        Long enocdeEstimate;
                        // Without a time estimate the comparison below cannot skip, so the video
                        // renders.
                        if (timeEstimate == null) {
                            enocdeEstimate = null;
                        } else {
                            // The overhead grows with clip length times the target bit rate; for
                            // example 10,000 times 2,000,000 times 8 divided by 1000 gives
                            // 160,000,000 before CPU scaling.
                            long encodeOverhead = RenderTimeScaler.scaleByCpuSpeed(duration * RenderSpecs.forMedia(oracleContext.context, pendingMedia).getBitRate() * 8L / 1000L);
                            enocdeEstimate = timeEstimate + encodeOverhead;
                        }
                        PendingMediaItem mainItem = pendingMedia.stitchedVideoInfo;
                        // The upload cost uses the same formula with the source's own bit rate, so
                        // rendering is chosen only when its estimate is strictly below this cost.
                        long costEstimate = RenderTimeScaler.scaleByCpuSpeed((long) (mainItem.endMs - mainItem.startMs) * pendingMedia.stitchedVideoInfo.getBitRate() * 8L / 1000L);

                        // Skip rendering when rendering is not expected to be cheaper than uploading the original
                        if (enocdeEstimate != null && enocdeEstimate >= costEstimate) {
                            probe = 0;
                        }
                    }

                    if (probe == 0) {
                        skipRender = true;
                    } else {
                        skipRender = false;
                    }

                    this.analyticsLogger.logRenderDecision(pendingMediaUploader, "oracle" + pendingMediaAttrDetail, skipRender);
                    Boolean.valueOf(skipRender);
                } else {
                    // With the skip-render experiment on, the legacy path always skips.
                    if (!AccessExperiments.skipVideoRenderEnabled.getValue().booleanValue()) {
                        Context renderContext = this.context;
                        int probe = 1;
                        // Only an optional render with at least one clip can be skipped here;
                        // otherwise probe stays 1 and the video renders.
                        if (!VideoShareValidator.needsRender(pendingMedia) && pendingMedia.videoInfoList.size() > 0) {
                            long length = new File(pendingMedia.videoInfoList.get(0).filePath).length();
                            PendingMediaItem clip = pendingMedia.videoInfoList.get(0);
                            // Bits per second of the first clip over its trimmed span: 5,000,000
                            // bytes over 10,000 ms gives 40,000,000 / 10 = 4,000,000.
                            float sourceBitRate = length * 8L / ((clip.endMs - clip.startMs) / 1000.0F);
                            long targetBitRate = RenderSpecs.forMedia(renderContext, pendingMedia).getBitRate();
                            // Skip rendering unless the source bitrate exceeds the configured share of the target bitrate
                            if (!(sourceBitRate > AccessExperiments.renderBitRateThresholdPercent.getValue().intValue() / 100.0F * targetBitRate)) {
                                probe = 0;
                            }
                        }
                        if (probe != 0) {
                            skipRender = false;
                        } else {
                            skipRender = true;
                        }
                    } else {
                        skipRender = true;
                    }
                    this.analyticsLogger.logRenderDecision(pendingMediaUploader, "legacy" + pendingMediaAttrDetail, skipRender);
                    Boolean.valueOf(skipRender);
                }

                // A skip uploads the source, so the upload size comes from the stitched clip; a
                // render uses the render spec's size.
                if (skipRender) {
                    VideoShareValidator.applyVideoSource(pendingMedia);
                    PendingMediaItem item = pendingMedia.stitchedVideoInfo;
                    int pendingMediaWidth = item.width;
                    int pendingMediaHeight = item.height;
                    pendingMedia.uploadImageWidth = pendingMediaWidth;
                    pendingMedia.uploadImageHeight = pendingMediaHeight;
                    needsRender = false;
                } else {
                    Point renderSize = RenderSpecs.forMedia(this.context, pendingMedia).size;
                    int pendingMediaWidth = renderSize.x;
                    int pendingMediaHight = renderSize.y;
                    pendingMedia.uploadImageWidth = pendingMediaWidth;
                    pendingMedia.uploadImageHeight = pendingMediaHight;
                    needsRender = true;
                }
            }
        }


        int result;
        if (!needsRender) {
            result = UploadStepResult.SKIPPED;
        } else {

            PendingMedia renderMedia = pendingMediaUploader.pendingMedia;

            boolean trimRequired = ShareEligibility.isTrimRequired(renderMedia);
            // A resumable render needs a trim, the resume experiment and a segment queue not
            // marked aborted; a trim alone still builds a non-resumable segmentation handler.
            boolean segmentationEnabled = trimRequired && AccessExperiments.segmentRenderResumeEnabled.getValue().booleanValue() && !renderMedia.segmentCollection.aborted;


            if (trimRequired) {
                segmentationHandler = new SegmentationHandler(renderMedia, analyticsLogger, segmentationEnabled);
            }

            // Example: a trim with resume off gives "segmented|non-resumable", and no trim gives
            // "intact|non-resumable".
            String renderMode = new StringBuilder().append(segmentationHandler == null ? "intact" : "segmented").append(segmentationEnabled ? "|resumable"
                    : "|non-resumable").toString();
            if (AccessExperiments.originalVideoReportInfoEnabled.getValue().booleanValue()) {
                // MediaExtractor track formats are read only on API 16 and later.
                if (Build.VERSION.SDK_INT >= 16) {
                    renderMode = renderMode + "|" + readTrackInfo(renderMedia.stitchedVideoInfo.filePath);
                }
            }

            this.analyticsLogger.logEvent(this.analyticsLogger.createTaskEvent(pendingMediaUploader, "render_video_attempt", renderMode, -1L), pendingMediaUploader.pendingMedia);


            // A missing stitched item or an empty or missing input file fails permanently before
            // the renderer runs.
            if ((renderMedia.stitchedVideoInfo == null ? 0L : (new File(renderMedia.stitchedVideoInfo.filePath)).length()) <= 0L) {
                renderMedia.renderSuccessful = false;
                pendingMediaUploader.onRenderFailure(ErrorType.PERMANENT_CLIENT_ERROR, "Input video file missing");
            } else {
                String renderDescriptor = RenderDescriptor.describeRender(this.context, renderMedia);
                long renderedSize;

                this.forecaster.startRender(renderDescriptor);
                // The returned flag reports cancellation only; success is judged afterwards by the
                // output file size.
                boolean canceled = this.renderer.render(renderMedia, VideoRenderTarget.UPLOAD, new RenderSpecListener(this, pendingMediaUploader), segmentationHandler);

                String rendererInfo = this.renderer.rendererDescription;

                // The media state is saved whether or not the render produced output.
                PendingMediaManager.getInstance().save();
                renderedSize = FileUtil.getFileSize(renderMedia.stitchedVideoFilePath);
                // A size of zero or less is a failure: progress is reset and the reason names the
                // cancel, the renderer's last exception, or neither.
                if (renderedSize <= 0L) {
                    renderMedia.setProgress(UploadStep.RENDERING, 0.0D);
                    Exception renderError = this.renderer.lastException;
                    String errorReason;
                    if (canceled) {
                        errorReason = rendererInfo + " Video render canceled";
                    } else if (renderError != null) {
                        errorReason = rendererInfo + " Render failed: " + renderError.getClass().getSimpleName() + ", " + renderError.getMessage();
                    } else {
                        errorReason = rendererInfo + " Render failed: no exception found";
                    }

                    ErrorType errorType;
                    // A cancel is retried later, while any other empty output is a render error.
                    if (canceled) {
                        errorType = ErrorType.RETRY_LATER_ERROR;
                    } else {
                        errorType = ErrorType.VIDEO_RENDER_ERROR;
                    }

                    renderMedia.renderSuccessful = false;
                    pendingMediaUploader.onRenderFailure(errorType, errorReason);
                } else {
                    RenderSpeedOracle renderOracle = this.forecaster;
                    PendingMediaItem renderTimes = renderMedia.stitchedVideoInfo;
                    // The estimate is read before recordRenderTime adds this render's time.
                    Long timeEstimate = renderOracle.estimateRenderTime(renderTimes.endMs - renderTimes.startMs, renderDescriptor);
                    PendingMediaItem mainMedia = renderMedia.stitchedVideoInfo;
                    long realtime = this.forecaster.recordRenderTime(mainMedia.endMs - mainMedia.startMs, renderDescriptor);

                    UploadAnalyticsLogger analytics = this.analyticsLogger;
                    int mainTries = this.renderer.getDecoderInitRetryCount();
                    AnalyticsEvent event = analytics.createTaskEvent(pendingMediaUploader, "render_video_success", rendererInfo, renderedSize);

                    event.addInt("decoder_init_retry_count", mainTries);
                    // A null estimate leaves the forecast field out of the success event.
                    if (timeEstimate != null) {

                        long timeEstimateMs = timeEstimate.longValue();

                        long errorUs = timeEstimateMs - realtime;

                        event.addLong("render_duration_forecast", timeEstimateMs);

                    }

                    analytics.logEvent(event, pendingMediaUploader.pendingMedia);
                    rendered = true;
                }
            }

            // A failed render can still succeed: when rendering was optional and the
            // skip-failed-renders experiment is on, the source video is used with its own
            // dimensions.
            if (rendered) {
                result = UploadStepResult.SUCCESS;
            } else if (!VideoShareValidator.needsRender(pendingMedia) && AccessExperiments.skipFailedRendersEnabled.getValue().booleanValue()) {
                VideoShareValidator.applyVideoSource(pendingMedia);
                pendingMedia.uploadImageWidth = pendingMedia.stitchedVideoInfo.width;
                pendingMedia.uploadImageHeight = pendingMedia.stitchedVideoInfo.height;
                result = UploadStepResult.SUCCESS;
            } else {
                result = UploadStepResult.FAILURE;
            }
        }
        return result;
    }


    /**
     * Joins each track format's string with newlines; after an extraction error it reports the
     * error and returns only the tracks read so far, and the extractor is always released.
     */
    private static String readTrackInfo(String path) {
        List trackList = new ArrayList<>();
        android.media.MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); ++i) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                trackList.add(trackFormat.toString());
            }

        } catch (Exception e) {
            ErrorLogger.getInstance().report("media_track_info_extraction_error", e, true);
        } finally {
            extractor.release();
        }

        return StringUtils.join("\n", trackList);
    }


}
