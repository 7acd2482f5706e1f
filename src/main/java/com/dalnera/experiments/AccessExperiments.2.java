package com.dalnera.experiments;

/**
 * Holds every experiment handle as a public static final field, so code reads them as
 * AccessExperiments.name. Reading any one of these fields starts class initialization, which
 * builds all of them, because QuickExperiment is not a compile-time constant. The JVM runs that
 * initialization once, under its own lock. Every thread that reads a field afterwards sees the
 * fully built handle without extra synchronization.
 */
public class AccessExperiments {
    /**
     * The string key and the Experiment constant are the only link from this handle to its
     * parameter. Renaming the Java field leaves the key untouched, and editing the string changes
     * what is looked up even though every caller still compiles. Field initializers and static
     * blocks run in textual order, so this line and the next are built before anything assigned
     * further down the class.
     */
    public static final QuickExperiment<Boolean> hideKeyboard = new ConfigParamBuilder("hide_keyboard", Experiment.ACCESS_REDESIGN_V2, false).build();
    /**
     * The key string is used exactly as written, and callers only ever use the field name. If the
     * spelling of the key is edited, this handle points at a different parameter. This handle
     * belongs to a different Experiment constant than the one above, so the two parameters do not
     * share a group.
     */
    public static final QuickExperiment<Boolean> showDisabledInviteLook = new ConfigParamBuilder("show_diabled_invite_look", Experiment.CONTACT_INVITED_DISABLED_LOOK, false).build();
    /**
     * From here on, each field is a blank final. The language requires every one of them to be
     * assigned exactly once during static initialization, or the class does not compile, and none
     * can be reassigned later. Until its assignment runs, a field holds null. Any code reached
     * while the class is still initializing, such as a builder that reads another field of this
     * class, can observe that null.
     */
    public static final QuickExperiment<Boolean> irisPersistOnMas;
    public static final QuickExperiment<Boolean> irisPollPendingCount;
    public static final QuickExperiment<Boolean> irisInitPostLaunch;
    public static final QuickExperiment<Boolean> irisInitDirectIdle;
    public static final QuickExperiment<Boolean> irisInitDeferred;
    public static final QuickExperiment<Boolean> irisMqttBackgroundInit;
    public static final QuickExperiment<Boolean> irisDisableNotificationPrefetch;
    public static final QuickExperiment<Boolean> irisPreloadStoryMediaInInbox;
    public static final QuickExperiment<Boolean> irisRevalidateVisualMessages;
    public static final QuickExperiment<Boolean> irisIgnoreRevalidationError;
    /**
     * These limits are boxed Integers. Before a value is used as a count or a size, zero and
     * negative values need a decision, because nothing in the type excludes them.
     */
    public static final QuickExperiment<Integer> irisThreadLimit;
    public static final QuickExperiment<Integer> irisThreadMessageLimit;
    public static final QuickExperiment<Integer> irisUnseenVisualMessageLimit;
    public static final QuickExperiment<Boolean> irisUpdateThreadRefactor;
    public static final QuickExperiment<Boolean> irisThreadSnapshotRefactor;
    public static final QuickExperiment<Boolean> typingIndicatorEnabled;
    public static final QuickExperiment<Boolean> realtimeMqttLoggingEnabled;
    public static final QuickExperiment<Integer> mqttLogSampleRate;
    public static final QuickExperiment<Integer> mqttLogReceiveMessageSampleRate;
    public static final QuickExperiment<Boolean> reactiveFeedLikeCountEnabled;
    public static final QuickExperiment<Boolean> mqttCleanedEnabled;
    /**
     * The value is in milliseconds and held as an int, so the longest delay it can express is
     * 2,147,483,647 ms, about 24.8 days.
     */
    public static final QuickExperiment<Integer> mqttDelayStopTimeMs;
    public static final QuickExperiment<Boolean> mqttDelayStopInExperiment;
    public static final QuickExperiment<Boolean> mqttDelayStopForceConnect;
    public static final QuickExperiment<Boolean> mqttDelayStopKickConnect;
    public static final QuickExperiment<Boolean> mqttDelayStopSetForeground;
    public static final QuickExperiment<Integer> loomCpuSamplingRateMs;
    public static final QuickExperiment<Boolean> seenStateStoreEarlierEnabled;
    public static final QuickExperiment<Boolean> ligerPreconnectEnabled;
    public static final QuickExperiment<Boolean> ligerEarlyNetworkStackEnabled;
    public static final QuickExperiment<Boolean> ligerPreconnectForReinit;
    public static final QuickExperiment<Integer> coldstartLoggingDelayMs;
    public static final QuickExperiment<Integer> startupSamplingRate;
    public static final QuickExperiment<Integer> networkExperimentStackIndex;
    public static final QuickExperiment<Integer> networkExperimentSampling;
    public static final QuickExperiment<Integer> certVerificationSampling;
    public static final QuickExperiment<Boolean> zeroProtocolEnabled;
    public static final QuickExperiment<Boolean> fizzEnabled;
    public static final QuickExperiment<Integer> flowControlWindow;
    public static final QuickExperiment<Integer> h2ConnLimit;
    public static final QuickExperiment<Boolean> h2PushEnabled;
    public static final QuickExperiment<Boolean> http2Enabled;
    public static final QuickExperiment<Boolean> http2StaticEnabled;
    public static final QuickExperiment<Integer> http2MaxConcurrentOutgoingStreams;
    public static final QuickExperiment<Boolean> reactNativePushNotificationSettingsEnabled;
    public static final QuickExperiment<Boolean> reactNativeEmailSmsSettingsEnabled;
    public static final QuickExperiment<Boolean> reactNativePushSettingsRefactorEnabled;
    public static final QuickExperiment<Boolean> reactNativeOtaUpdatesEnabled;
    public static final QuickExperiment<Boolean> reactNativeRestartAfterErrorEnabled;
    public static final QuickExperiment<Boolean> swipeNavigationLoggingFixEnabled;
    public static final QuickExperiment<Boolean> anrWatchdogEnabled;
    public static final QuickExperiment<Integer> searchKeepAliveCounts;
    public static final QuickExperiment<Boolean> osVersionBlockingEnabled;
    public static final QuickExperiment<String> osVersionBlockingRedirectUrl;
    public static final QuickExperiment<Integer> imageCacheType;
    public static final QuickExperiment<Boolean> prefetchDisabledFor2g;
    public static final QuickExperiment<Integer> noPrefetchVideoBandwidthThreshold;
    public static final QuickExperiment<Integer> asyncNetworkMaxImageTask;
    public static final QuickExperiment<Boolean> asyncNetworkCancelRunningQueue;
    public static final QuickExperiment<Integer> idleQueueIdleDurationMs;
    public static final QuickExperiment<Integer> idleQueueMaxRunningImageRequest;
    public static final QuickExperiment<Integer> idleQueueMaxRunningVideoRequest;
    public static final QuickExperiment<Integer> asyncNetworkMaxRunningRequest;
    public static final QuickExperiment<Integer> busyThresholdForRunningOnScreenRequest;
    public static final QuickExperiment<Boolean> invertPrefetchOrderEnabled;
    public static final QuickExperiment<Boolean> warmHeadlineTextEnabled;
    public static final QuickExperiment<Boolean> fbTopsearchSgpForkRequestEnabled;
    public static final QuickExperiment<Boolean> httpServiceSameThreadEnabled;
    public static final QuickExperiment<Boolean> powerMetricsEnabled;
    public static final QuickExperiment<Boolean> cameraLeakDetectorEnabled;
    public static final QuickExperiment<Boolean> internalUiLazyLoadedModulesShowUi;
    public static final QuickExperiment<Boolean> downloadableModulesEnabled;
    public static final QuickExperiment<Boolean> startupPrefetchMainFeed;
    public static final QuickExperiment<Boolean> startupPrefetchReelTray;
    public static final QuickExperiment<Boolean> startupManagerMoveQeSync;
    public static final QuickExperiment<Boolean> startupManagerMoveExploreFeedCache;
    public static final QuickExperiment<Boolean> startupManagerDeferTokenInit;
    public static final QuickExperiment<Boolean> moveQplToIgPerfEnabled;
    public static final QuickExperiment<Boolean> internalResearchSettingsShow;
    public static final QuickExperiment<Boolean> findLoadedClassesAllowDownload;
    public static final QuickExperiment<Boolean> carouselNoBuffer;
    public static final QuickExperiment<Boolean> mediaRowsPrepareEnabled;
    public static final QuickExperiment<Boolean> screenRecordingBugreportEnabled;
    public static final QuickExperiment<Boolean> suRowsPreparerEnabled;
    public static final QuickExperiment<Boolean> scrollPerfLazyInflateAppAttributionEnabled;
    public static final QuickExperiment<Boolean> cacheLoggerVideoEnabled;
    public static final QuickExperiment<Boolean> crashNativeCoreDumpingEnabled;
    public static final QuickExperiment<Boolean> forceLogoutMismatchedCookieEnabled;
    public static final QuickExperiment<Boolean> leakDetectorUploadEnabled;
    public static final QuickExperiment<Integer> betamapSampleRate;
    public static final QuickExperiment<Integer> progressiveJpegMinScanForCache;
    public static final QuickExperiment<Boolean> logAccountSwitchUsableEnabled;
    public static final QuickExperiment<Boolean> prodLockoutEnabled;
    /**
     * This is an int of milliseconds, so the longest expiry it can hold is 2,147,483,647 ms, about
     * 24.8 days. A longer span cannot be expressed here, and adding it to a long timestamp must be
     * done in long arithmetic so the sum does not wrap.
     */
    public static final QuickExperiment<Integer> prodLockoutBuildExpireMs;
    /**
     * The snooze length has the same 24.8 day ceiling as the expiry above, because it is also an
     * int of milliseconds.
     */
    public static final QuickExperiment<Integer> prodLockoutSnoozeTimeMs;
    public static final QuickExperiment<Boolean> separateNetworkExecutorEnabled;
    public static final QuickExperiment<Boolean> pendingActionsSaveOnChange;
    public static final QuickExperiment<Boolean> bugReportVersionWarningEnabled;
    public static final QuickExperiment<Boolean> heapUploadsEnabled;
    public static final QuickExperiment<String> prefetchNotificationDataMode;
    public static final QuickExperiment<Boolean> pprMainFeedJsonControllerEnabled;
    public static final QuickExperiment<Integer> pprMainFeedJsonControllerTimeout;
    public static final QuickExperiment<Integer> pprMainFeedJsonControllerNumMedias;
    public static final QuickExperiment<Boolean> pprMainFeedJsonControllerOnFailure;
    public static final QuickExperiment<Integer> failedMapMaxSize;
    public static final QuickExperiment<Integer> diskUsageLoggingFrequency;
    public static final QuickExperiment<Boolean> disableExplorePrefetchEnabled;
    public static final QuickExperiment<Boolean> memoizeExperimentCheckEnabled;
    public static final QuickExperiment<Boolean> moveBrowserToBackgroundEnabled;
    /**
     * This is a pool size carried as an Integer. The type does not rule out zero or a negative
     * number.
     */
    public static final QuickExperiment<Integer> bitmapCacheExecutorPoolSize;
    public static final QuickExperiment<Boolean> disableScrollListenersEnabled;
    public static final QuickExperiment<Boolean> scrollPerfLazyHolderEnabled;
    public static final QuickExperiment<Integer> cacheAutoplayCheckTime;
    public static final QuickExperiment<Boolean> delayProductTagIndicatorInflateEnabled;
    public static final QuickExperiment<Integer> networkUtilCacheType;
    public static final QuickExperiment<Boolean> memoizeMediaOnViewableEnabled;
    public static final QuickExperiment<Boolean> reorderLowdataCheckEnabled;
    public static final QuickExperiment<Boolean> reduceBackgroundOverdrawEnabled;
    public static final QuickExperiment<Boolean> seenStateContainsCheckEnabled;
    public static final QuickExperiment<Boolean> delayAutoplayCheckEnabled;
    public static final QuickExperiment<Boolean> rageShakeWhitelistEnabled;
    public static final QuickExperiment<Boolean> cacheClearLogExternally;
    public static final QuickExperiment<Boolean> exploreHeavyEnabled;
    /**
     * Although the name says ratio, the value is a String and not a Double. Any numeric use has to
     * parse it first and decide what happens when the text does not parse.
     */
    public static final QuickExperiment<String> exploreHeavyRatio;
    public static final QuickExperiment<Boolean> scheduledExecutorEnabled;
    public static final QuickExperiment<Boolean> carouselViewStubsEnabled;
    public static final QuickExperiment<Boolean> exploreFeedbackViewStubsEnabled;
    public static final QuickExperiment<Boolean> scrollPerfBindviewImprovementsEnabled;
    public static final QuickExperiment<Boolean> commentsLazyInflateEnabled;
    public static final QuickExperiment<Boolean> thumbnailPrefetchSlowConnectionEnabled;
    public static final QuickExperiment<Integer> thumbnailPrefetchKbytesPsThreshold;
    public static final QuickExperiment<Boolean> prefetchAheadMainFeedEnabled;
    public static final QuickExperiment<Integer> prefetchAheadNumMediaAhead;
    public static final QuickExperiment<Boolean> selfUpdateInProdEnabled;
    public static final QuickExperiment<Boolean> unparsedTracesEnabled;
    /**
     * This byte count is an int, so the largest file size it can describe is 2,147,483,647 bytes,
     * just under 2 GiB.
     */
    public static final QuickExperiment<Integer> unparsedTracesPreallocatedFileBytes;
    /**
     * This reservation has the same just-under-2-GiB ceiling, because it is also an int of bytes.
     */
    public static final QuickExperiment<Integer> unparsedTracesOomReservationBytes;
    /**
     * The master flag is an Integer rather than a Boolean, so callers compare it as a number and
     * do not treat it as on or off.
     */
    public static final QuickExperiment<Integer> lowDataMasterFlag;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetch;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetch;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetch;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifi;
    /**
     * Five backup groups, numbered 1 to 5, repeat the five members of the main low-data group
     * above, one group after another. Adding a member to the main group does not add it to the
     * backups.
     */
    public static final QuickExperiment<Integer> lowDataMasterFlagBackup1;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetchBackup1;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetchBackup1;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetchBackup1;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifiBackup1;
    public static final QuickExperiment<Integer> lowDataMasterFlagBackup2;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetchBackup2;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetchBackup2;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetchBackup2;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifiBackup2;
    public static final QuickExperiment<Integer> lowDataMasterFlagBackup3;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetchBackup3;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetchBackup3;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetchBackup3;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifiBackup3;
    public static final QuickExperiment<Integer> lowDataMasterFlagBackup4;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetchBackup4;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetchBackup4;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetchBackup4;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifiBackup4;
    public static final QuickExperiment<Integer> lowDataMasterFlagBackup5;
    public static final QuickExperiment<Boolean> lowDataDisablePrefetchBackup5;
    public static final QuickExperiment<Boolean> lowDataDisableVideoPrefetchBackup5;
    public static final QuickExperiment<Boolean> lowDataDisableImagePrefetchBackup5;
    public static final QuickExperiment<Boolean> lowDataShowMegaphoneOnWifiBackup5;
    /**
     * The autoplay and media-quality members of this group are Integers, not Booleans, even where
     * the name reads like a switch.
     */
    public static final QuickExperiment<Boolean> lowDataHideAdvancedSettings;
    public static final QuickExperiment<Integer> lowDataHighQualityMedia;
    /**
     * Although the name reads like a yes or no switch, this is an Integer, so any check on it is a
     * numeric comparison.
     */
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplay;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplay;
    /**
     * Only backup group 1 has a hide-advanced-settings handle. Groups 2 to 5 each have just the
     * three Integer members, so code that walks the backup numbers cannot expect this handle
     * beyond group 1.
     */
    public static final QuickExperiment<Boolean> lowDataHideAdvancedSettingsBackup1;
    public static final QuickExperiment<Integer> lowDataHighQualityMediaBackup1;
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplayBackup1;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplayBackup1;
    public static final QuickExperiment<Integer> lowDataHighQualityMediaBackup2;
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplayBackup2;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplayBackup2;
    public static final QuickExperiment<Integer> lowDataHighQualityMediaBackup3;
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplayBackup3;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplayBackup3;
    public static final QuickExperiment<Integer> lowDataHighQualityMediaBackup4;
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplayBackup4;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplayBackup4;
    public static final QuickExperiment<Integer> lowDataHighQualityMediaBackup5;
    public static final QuickExperiment<Integer> lowDataDefaultDisableFeedAutoplayBackup5;
    public static final QuickExperiment<Integer> lowDataDefaultDisableStoriesAutoplayBackup5;
    public static final QuickExperiment<Boolean> photoSkipGetFbupload;
    public static final QuickExperiment<Boolean> videoSkipGetFbupload;
    public static final QuickExperiment<Boolean> fbuploadPhotoEnabled;
    public static final QuickExperiment<Boolean> fbuploadSidecarPhotoEnabled;
    public static final QuickExperiment<Boolean> fbuploadDecorImageEnabled;
    public static final QuickExperiment<Boolean> fbuploadSidecarVideoEnabled;
    public static final QuickExperiment<Boolean> fbuploadFollowersShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadDirectShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadReelShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadMultiConfigShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadStoryShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadReelAndDirectStoryShareEnabled;
    public static final QuickExperiment<Boolean> fbuploadLiveVideoReactionEnabled;
    public static final QuickExperiment<Boolean> fbuploadUnknownEnabled;
    public static final QuickExperiment<Boolean> crosspostStoriesEnabled;
    public static final QuickExperiment<Boolean> crosspostFeedEnabled;
    public static final QuickExperiment<Boolean> crosspostFeedShareAdvSettingsEnabled;
    public static final QuickExperiment<Boolean> clearAllSegsWhenMediaNeedsReupload;
    public static final QuickExperiment<Integer> segmentUploadWorkerThreadCount;
    public static final QuickExperiment<Boolean> segmentDirectEnabled;
    /**
     * Each segment duration below is a bare Integer, and nothing here ties the feed thresholds to
     * the story thresholds or orders minimum against target.
     */
    public static final QuickExperiment<Integer> segmentDurationThresholdFeed;
    public static final QuickExperiment<Integer> segmentDurationThresholdStoryRaven;
    public static final QuickExperiment<Integer> targetSegmentDurationFeed;
    public static final QuickExperiment<Integer> targetSegmentDurationStoryRaven;
    public static final QuickExperiment<Integer> minSegmentDurationFeed;
    public static final QuickExperiment<Integer> minSegmentDurationStoryRaven;
    public static final QuickExperiment<Boolean> segmentEnabledFeed;
    public static final QuickExperiment<Boolean> segmentEnabledUnknown;
    public static final QuickExperiment<Boolean> segmentEnabledStoryRaven;
    public static final QuickExperiment<Boolean> segmentLiveVideoReactionEnabled;
    public static final QuickExperiment<Boolean> accountSwitchOptimizationEnabled;
    public static final QuickExperiment<Boolean> audioSegmentReportInfoEnabled;
    public static final QuickExperiment<Boolean> originalVideoReportInfoEnabled;
    public static final QuickExperiment<Boolean> ffmpegMuxerForNonSegmentEnabled;
    public static final QuickExperiment<Boolean> ffmpegMuxerForSegmentEnabled;
    public static final QuickExperiment<Boolean> segmentNetworkResumeEnabled;
    public static final QuickExperiment<Boolean> segmentRenderResumeEnabled;
    public static final QuickExperiment<Integer> videoStitchErrorTolerance;
    /**
     * The buffer size is given in kilobytes as an int. Turning it into bytes with int arithmetic
     * overflows from 2,097,152 KB upward, because 2,097,152 × 1024 = 2^31. Widen the value to long
     * before multiplying.
     */
    public static final QuickExperiment<Integer> stitchBufferSizeKb;
    public static final QuickExperiment<Boolean> permanentErrorsEnabled;
    public static final QuickExperiment<Boolean> videoLoopcountIntEnabled;
    public static final QuickExperiment<String> videoCaptionsMode;
    public static final QuickExperiment<Boolean> videoSingleSurfaceEnabled;
    public static final QuickExperiment<Integer> marauderUpdateFrequency;
    public static final QuickExperiment<Boolean> videoNoProxyEnabled;
    public static final QuickExperiment<Boolean> storiesSampledProgressEnabled;
    public static final QuickExperiment<Boolean> showPlayerControls;
    public static final QuickExperiment<Boolean> showControlsOnAds;
    public static final QuickExperiment<Integer> progressUpdateInterval;
    public static final QuickExperiment<Boolean> asyncProgressEnabled;
    public static final QuickExperiment<Integer> quantizeProgressMs;
    public static final QuickExperiment<Boolean> asyncTranscodeEnabledForRender;
    public static final QuickExperiment<Boolean> asyncTranscodeEnabledForReverse;
    public static final QuickExperiment<Boolean> skipClearFrameEnabled;
    public static final QuickExperiment<Boolean> skipOesCopyEnabled;
    public static final QuickExperiment<Boolean> decoderByTypeFirstEnabled;
    public static final QuickExperiment<Integer> decoderRetryCount;
    public static final QuickExperiment<Boolean> decoderRetryEnabled;
    public static final QuickExperiment<Boolean> disableVideoRenderCancelEnabled;
    public static final QuickExperiment<Boolean> skipMaxInputSizeEnabled;
    /**
     * The cache size is given in megabytes as an int. Converting it with value × 1024 × 1024 in
     * int arithmetic overflows at 2048 MB, because 2048 × 1,048,576 = 2^31.
     */
    public static final QuickExperiment<Integer> videoCacheSizeInMb;
    public static final QuickExperiment<Boolean> adaptiveCacheEnabled;
    public static final QuickExperiment<Boolean> videoScrubberThumbnailEnabled;
    /**
     * The low and high watermarks are separate handles, so nothing here keeps the low value below
     * the high value. The same holds for the wifi pair that follows.
     */
    public static final QuickExperiment<Integer> lowWatermarkSizeInMs;
    public static final QuickExperiment<Integer> highWatermarkSizeInMs;
    public static final QuickExperiment<Integer> wifiLowWatermarkSizeInMs;
    public static final QuickExperiment<Integer> wifiHighWatermarkSizeInMs;
    public static final QuickExperiment<Integer> wifiMinBitrateInBps;
    public static final QuickExperiment<Boolean> contextualWatermarksEnabled;
    /**
     * This parameter set arrives as a single String, and its format is not described here.
     */
    public static final QuickExperiment<String> watermarkQbParams;
    public static final QuickExperiment<Boolean> videoQpLoggerEnabled;
    public static final QuickExperiment<Boolean> videoFeedEnabled;
    public static final QuickExperiment<Boolean> videoFeedSingleScrollEnabled;
    public static final QuickExperiment<Boolean> videoFeedSetAlpha;
    public static final QuickExperiment<Boolean> videoFeedPrefetchCurrentMedia;
    /**
     * The minimum width and the low, mid and high maximum widths are independent Integers, and no
     * ordering among them is enforced at this point.
     */
    public static final QuickExperiment<Integer> uploadWidthMin;
    public static final QuickExperiment<Integer> uploadWidthMaxLow;
    public static final QuickExperiment<Integer> uploadWidthMaxMid;
    public static final QuickExperiment<Integer> uploadWidthMaxHigh;
    public static final QuickExperiment<Integer> uploadWidthMaxHiResLandscape;
    /**
     * Unlike the pixel widths around it, this aspect threshold is a Double, so comparisons against
     * it are floating-point comparisons.
     */
    public static final QuickExperiment<Double> aspectThresholdForHiResLandscape;
    /**
     * Each low and mid pair of thresholds for cores, memory and screen width is a pair of
     * independent Integers. Keeping low at or below mid is left to whoever sets the values.
     */
    public static final QuickExperiment<Integer> cpuCoresLow;
    public static final QuickExperiment<Integer> cpuCoresMid;
    public static final QuickExperiment<Integer> totalMemoryLow;
    public static final QuickExperiment<Integer> totalMemoryMid;
    public static final QuickExperiment<Integer> screenWidthLow;
    public static final QuickExperiment<Integer> screenWidthMid;
    public static final QuickExperiment<Integer> configureTimeoutMaxRetry;
    /**
     * The per-pixel bit rates and the multiplier are Doubles. Any bitrate computed from them must
     * be rounded or cast explicitly before it becomes an int.
     */
    public static final QuickExperiment<Double> uploadPerPixelBitRateSquare;
    public static final QuickExperiment<Double> uploadPerPixelBitRate16by9;
    public static final QuickExperiment<Double> uploadPerPixelBitRate9by16;
    public static final QuickExperiment<Double> uploadBitRateMultiplierForFastVideos;
    public static final QuickExperiment<Integer> longFormMaxDurationSec;
    public static final QuickExperiment<Double> reelUploadPerPixelBitRate;
    public static final QuickExperiment<Boolean> logMediacodecInfoEnabled;
    public static final QuickExperiment<Boolean> codecHighProfileEnabled;
    /**
     * This percentage is an int. Dividing it by 100 in int arithmetic truncates, so 75 / 100 gives
     * 0. Multiply before dividing, or divide by 100.0.
     */
    public static final QuickExperiment<Integer> codecHighProfileBitratePercentage;
    public static final QuickExperiment<Boolean> uploadPreventUpscaleEnabled;
    public static final QuickExperiment<Integer> uploadPreventUpscalePercentage;
    /**
     * The rate is in kilobits per second as an int. Converting to bits per second with value ×
     * 1000 overflows above 2,147,483 kbps.
     */
    public static final QuickExperiment<Integer> uploadPreventUpscaleMinBitrateKbps;
    public static final QuickExperiment<Boolean> videoUploadQbEnabled;
    public static final QuickExperiment<String> videoUploadQbParams;
    public static final QuickExperiment<Boolean> videoUploadCap640Enabled;
    public static final QuickExperiment<Boolean> videoUploadAvoidBitrateDegradationEnabled;
    /**
     * This percentage follows the same int-division rule: scale as x × value / 100, not x × (value
     * / 100).
     */
    public static final QuickExperiment<Integer> videoUploadBitratePercentage;
    public static final QuickExperiment<Boolean> storiesPreventUpscale;
    public static final QuickExperiment<Boolean> allVideoplaybackPersistingSoundEnabled;
    public static final QuickExperiment<Boolean> igVideoUseSveEnabled;
    public static final QuickExperiment<Boolean> igVideoCopyrightWhitelistEnabled;
    /**
     * Like the other kilobyte sizes, this overflows int when multiplied by 1024 at 2,097,152 KB or
     * more.
     */
    public static final QuickExperiment<Integer> vodAbrPrefetchSizeKb;
    public static final QuickExperiment<Integer> vodAbrPrefetchSeconds;
    public static final QuickExperiment<Boolean> videoCoverFrameFromOriginalFallbackEnabled;
    public static final QuickExperiment<Boolean> exoplayerCreationFlowEnabled;
    public static final QuickExperiment<Boolean> coverFrameLegacyRendering;
    public static final QuickExperiment<Boolean> coverFrameZ10Enabled;
    public static final QuickExperiment<Boolean> videoUseNewLoggingArchEnabled;
    public static final QuickExperiment<Boolean> heroPlayerEnabled;
    public static final QuickExperiment<Boolean> heroPlayerStartWithNoIdle;
    public static final QuickExperiment<Boolean> heroPlayerUseRealtimePos;
    public static final QuickExperiment<Boolean> heroPlayerReturnSeekTime;
    /**
     * This timeout is an int of milliseconds, so its ceiling is about 24.8 days.
     */
    public static final QuickExperiment<Integer> heroPlayerReturnSeekTimeTimeoutMs;
    public static final QuickExperiment<Boolean> heroPlayerEnablePauseNow;
    public static final QuickExperiment<Boolean> heroPlayerUseBlockingSeek;
    public static final QuickExperiment<String> heroPlayerSettings;
    public static final QuickExperiment<Boolean> videoFixSurfaceDetachEnabled;
    public static final QuickExperiment<Boolean> videoDashLazyLoadAudioEnabled;
    public static final QuickExperiment<Boolean> liveConsumptionPrefetchEnabled;
    public static final QuickExperiment<Boolean> liveTimeAdjustmentEnabled;
    public static final QuickExperiment<Integer> liveJumpAheadThresholdSeconds;
    public static final QuickExperiment<Boolean> liveJumpAheadOnDiscontinuityEnabled;
    public static final QuickExperiment<Boolean> instaVideoSoundAlwaysOnEnabled;
    public static final QuickExperiment<Boolean> liveReportWatchTimeWhenUpdateEnabled;
    public static final QuickExperiment<Boolean> liveDashLatencyManagerEnabled;
    public static final QuickExperiment<Integer> liveNormalOnCellBufferSizeMs;
    public static final QuickExperiment<Integer> liveNormalOnWifiBufferSizeMs;
    public static final QuickExperiment<Integer> liveLocalStallBufferSizeMs;
    public static final QuickExperiment<Boolean> liveJumpWhenComment;
    public static final QuickExperiment<Integer> liveActiveUserBufferSizeMs;
    public static final QuickExperiment<Integer> liveMinJumpOnCellIntervalMs;
    public static final QuickExperiment<Integer> liveMinJumpOnWifiIntervalMs;
    public static final QuickExperiment<Integer> liveMinLagMs;
    public static final QuickExperiment<Integer> liveLocalStallRecoverOnCellThresholdMs;
    public static final QuickExperiment<Integer> liveLocalStallRecoverOnWifiThresholdMs;
    public static final QuickExperiment<Integer> liveRemoteStallRecoverThresholdMs;
    public static final QuickExperiment<Integer> liveSmallBroadcastViewerCountThreshold;
    public static final QuickExperiment<Integer> liveLargeBroadcastViewerCountThreshold;
    public static final QuickExperiment<Integer> liveBufferRangeWindowSize;
    public static final QuickExperiment<Boolean> liveDashLatencyBroadcasterEnabled;
    public static final QuickExperiment<Boolean> liveDashLatencyViewerEnabled;
    public static final QuickExperiment<Boolean> livePredictionEnabled;
    public static final QuickExperiment<Boolean> liveClientCdnLogEnabled;
    public static final QuickExperiment<Boolean> liveBypassCacheEnabled;
    public static final QuickExperiment<Integer> liveLimitBufferSizeMs;
    public static final QuickExperiment<Boolean> liveBroadcastBlacklistEnabled;
    public static final QuickExperiment<Boolean> liveMonotonicPtsEnabled;
    public static final QuickExperiment<Boolean> liveSpecialCodecSizeListEnabled;
    public static final QuickExperiment<Integer> livePreviewMaxWidth;
    public static final QuickExperiment<Boolean> instaVideoAbrResizeEnabled;
    public static final QuickExperiment<Integer> instaVideoAudioCodecProfileLevel;
    public static final QuickExperiment<Integer> liveBroadcastUpdateFrequencySeconds;
    public static final QuickExperiment<Boolean> liveBroadcastReportVideoEncoderName;
    public static final QuickExperiment<Boolean> liveBroadcastReportScreenBrightness;
    public static final QuickExperiment<Boolean> liveBroadcastReportRtmpAbrStats;
    public static final QuickExperiment<Boolean> liveBroadcastReportRtmpUpdates;
    /**
     * The sampling percent is an int, so dividing it by 100 truncates to 0 for every value below
     * 100.
     */
    public static final QuickExperiment<Integer> liveBroadcastWarningsSamplingPercent;
    public static final QuickExperiment<Integer> liveBroadcastIncludeRtmpStats;
    public static final QuickExperiment<Boolean> instavideoPeriodicNotifEnabled;
    public static final QuickExperiment<Boolean> liveFaceFilterEnabled;
    public static final QuickExperiment<Integer> liveFaceFilterMinYearClass;
    public static final QuickExperiment<Boolean> liveFaceFilterSwapInV16Enabled;
    public static final QuickExperiment<Boolean> liveFaceFilterSwapOutV16Enabled;
    public static final QuickExperiment<Boolean> liveFaceFilterCheckInternal;
    public static final QuickExperiment<Boolean> liveFaceFilterDarkLaunch;
    public static final QuickExperiment<Integer> liveFaceFilterMaxCameraWidth;
    public static final QuickExperiment<Boolean> liveFaceFilterSingleRenderEnabled;
    public static final QuickExperiment<Boolean> liveFaceFilterOffscreenOutputEnabled;
    public static final QuickExperiment<Boolean> liveRtcUploadEnabled;
    public static final QuickExperiment<Integer> liveFaceFilterMaxTextureWidth;
    public static final QuickExperiment<Boolean> liveFfFillGapEnabled;
    public static final QuickExperiment<Boolean> liveBgDownloadFaceFilterAssetsEnabled;
    public static final QuickExperiment<Boolean> livePauseUploadEnabled;
    public static final QuickExperiment<String> livePromLiveButtonType;
    public static final QuickExperiment<Boolean> liveWaveProductionEnabled;
    public static final QuickExperiment<Boolean> liveNerdStatsEnabled;
    public static final QuickExperiment<Boolean> liveQuickStartBroadcastEnabled;
    public static final QuickExperiment<String> liveCameraPresenceType;
    public static final QuickExperiment<String> liveHeartColor;
    public static final QuickExperiment<String> liveHighlightedHeartColor;
    public static final QuickExperiment<Boolean> topLiveIncludingPostLiveEnabled;
    public static final QuickExperiment<Boolean> liveCommentTypingIndicatorProductionEnabled;
    public static final QuickExperiment<Boolean> liveCommentTypingIndicatorConsumptionEnabled;
    public static final QuickExperiment<Boolean> liveRandomEmojiEnabled;
    public static final QuickExperiment<Boolean> webrtcUseDecoderFactory;
    public static final QuickExperiment<Boolean> webrtcUseEncoderFactory;
    public static final QuickExperiment<Boolean> webrtcExtendedH264Compatibility;
    public static final QuickExperiment<String> webrtcH264CompatibilityFilter;
    public static final QuickExperiment<Boolean> webrtcH264CompatibilityFilterEnabled;
    public static final QuickExperiment<String> webrtcH264EncoderBitrateAdjuster;
    /**
     * The value is in seconds as an int. Converting it to milliseconds with value × 1000 overflows
     * above 2,147,483 seconds.
     */
    public static final QuickExperiment<Integer> liveAutoLiveswapAfterSeconds;
    public static final QuickExperiment<Integer> liveLargeBroadcastInviteListRefreshIntervalMs;
    public static final QuickExperiment<Integer> liveLargeBroadcastThreshold;
    public static final QuickExperiment<Boolean> liveInviteSheetRedesignEnabled;
    public static final QuickExperiment<String> liveWithInviteSheetSurfaceName;
    public static final QuickExperiment<String> liveWithInviteServerEndpoint;
    public static final QuickExperiment<Boolean> liveWithShowSuggestedRecipients;
    public static final QuickExperiment<Boolean> liveWithJoinAsGuestEnabled;
    public static final QuickExperiment<Boolean> liveWithShowInviteeCameraPreview;
    public static final QuickExperiment<Integer> liveWithInvitationDialogTimeoutMs;
    public static final QuickExperiment<Boolean> liveWithProductionEnabled;
    public static final QuickExperiment<Boolean> liveWithBluetoothHeadsetEnabled;
    public static final QuickExperiment<String> liveWebrtcAudioCodec;
    public static final QuickExperiment<Boolean> liveWebrtcNoAudioProcessing;
    public static final QuickExperiment<Boolean> liveWebrtcUseOpensles;
    public static final QuickExperiment<Boolean> liveWebrtcDisableBuildInAec;
    public static final QuickExperiment<Boolean> liveWebrtcDisableBuildInAgc;
    public static final QuickExperiment<Boolean> liveWebrtcDisableBuildInNs;
    public static final QuickExperiment<Boolean> liveWebrtcEnableLevelControl;
    public static final QuickExperiment<Integer> liveWebrtcAudioMaxBitrate;
    public static final QuickExperiment<String> liveWebrtcVideoCodec;
    public static final QuickExperiment<Boolean> liveWebrtcVideoFlexfexEnabled;
    public static final QuickExperiment<Integer> liveWebrtcVideoFps;
    public static final QuickExperiment<Integer> liveWebrtcVideoWidth;
    public static final QuickExperiment<Integer> liveRtmpRtcMaxHostCobroadcastBitrate;
    public static final QuickExperiment<Boolean> liveEnableHostAdaptiveAspectRatio;
    public static final QuickExperiment<Integer> liveRtmpRtcMaxGuestCobroadcastBitrate;
    public static final QuickExperiment<Boolean> liveGuestAdaptiveCameraEnabled;
    public static final QuickExperiment<Integer> liveRtmpRtcBitrateMultiplier;
    public static final QuickExperiment<Integer> liveWebrtcVideoStartBitrate;
    public static final QuickExperiment<Integer> liveWebrtcVideoMaxBitrate;
    /**
     * A duration in seconds overflows int when it is multiplied by 1000 for any value above
     * 2,147,483. The same holds for the guest duration on the next line.
     */
    public static final QuickExperiment<Integer> liveDebugStatsDurationSeconds;
    public static final QuickExperiment<Integer> liveDebugStatsDurationSecondsGuest;
    public static final QuickExperiment<Integer> liveInviteButtonTooltipCount;
    public static final QuickExperiment<Boolean> liveWebrtcUseTextureView;
    public static final QuickExperiment<Boolean> liveAlignBy2Enabled;
    public static final QuickExperiment<Boolean> liveFaultToleranceEnabled;
    public static final QuickExperiment<Boolean> liveThreadDelayForMuteEnabled;
    public static final QuickExperiment<Boolean> igUseFbRtmpStreamerEnabled;
    public static final QuickExperiment<Boolean> videoCallEnabled;
    public static final QuickExperiment<Boolean> videoCallTextureViewEnabled;
    public static final QuickExperiment<Boolean> videoCallOngoingSystemNotificationEnabled;
    public static final QuickExperiment<Boolean> videoCallSurfaceAnimationsEnabled;
    public static final QuickExperiment<Boolean> videoCallMinimizeEnabled;
    public static final QuickExperiment<Integer> videoCallMaxThreadSize;
    public static final QuickExperiment<Boolean> videoCallIncomingRingerScreenEnabled;
    public static final QuickExperiment<String> videoCallWebrtcVideoCodec;
    public static final QuickExperiment<Integer> videoCallMaxVideoBitrate12p;
    public static final QuickExperiment<Integer> videoCallMaxVideoBitrate36p;
    public static final QuickExperiment<Integer> videoCallMaxVideoWidth12p;
    public static final QuickExperiment<Integer> videoCallMaxVideoWidth36p;
    public static final QuickExperiment<Boolean> liveEncoreConsumptionEnabled;
    /**
     * This threshold is in minutes. Converting it to milliseconds with value × 60 × 1000 in int
     * arithmetic overflows above 35,791 minutes.
     */
    public static final QuickExperiment<Integer> liveEncoreSeekBehaviorDurationThresholdMins;
    public static final QuickExperiment<Integer> liveEncoreNumTapsToSeek;
    public static final QuickExperiment<Boolean> liveMoveVideoWithKeyboardEnabled;
    public static final QuickExperiment<String> liveEncoreReelViewerChaining;
    public static final QuickExperiment<Boolean> liveStopBroadcastOn404Enabled;
    public static final QuickExperiment<Boolean> liveSaveToCameraRollEnabled;
    /**
     * The free-space threshold is in megabytes as an int. Converting it to bytes with int
     * arithmetic overflows at 2048 MB.
     */
    public static final QuickExperiment<Integer> liveSaveToCameraRollFreeSpaceThresholdMb;
    public static final QuickExperiment<Integer> liveSaveToCameraRollMaxVideoWidth;
    /**
     * Although the value names a rate, it is held as a String. Any use as a number needs parsing
     * and a fallback for text that does not parse.
     */
    public static final QuickExperiment<String> liveSaveToCameraRollVideoBppPerSecond;
    public static final QuickExperiment<Boolean> liveSaveToCameraRollHideSaveButton;
    public static final QuickExperiment<Integer> liveSaveToCameraRollMinYearClass;
    public static final QuickExperiment<Boolean> liveSaveToCameraRollLimitByScreenSizeEnabled;
    public static final QuickExperiment<Boolean> liveVideoReactionsCreationEnabled;
    public static final QuickExperiment<Boolean> liveVideoReactionsConsumptionEnabled;
    public static final QuickExperiment<Boolean> liveSeeFewerVideosLikeThisEnabled;
    public static final QuickExperiment<Boolean> liveFollowFromCommentsEnabled;
    public static final QuickExperiment<Boolean> liveViewProfileFromCommentsEnabled;
    public static final QuickExperiment<Boolean> liveDisableSpeedTestUiTimeoutEnabled;
    public static final QuickExperiment<Boolean> liveSkinSmoothEnabled;
    public static final QuickExperiment<Integer> liveSkinSmoothLevel;
    /**
     * This offset is an int percentage, so the int-division rule applies: 40 / 100 gives 0.
     */
    public static final QuickExperiment<Integer> liveSkinSmoothBrightnessOffsetPercentage;
    public static final QuickExperiment<Boolean> liveBroadcasterReshareEnabled;
    public static final QuickExperiment<Boolean> liveViewerReshareEnabled;
    public static final QuickExperiment<Boolean> liveGuestReshareEnabled;
    public static final QuickExperiment<Boolean> liveEncoreProductionEnabled;
    public static final QuickExperiment<Boolean> liveEncoreExpandedCommentsViewEnabled;
    public static final QuickExperiment<Boolean> liveSendLocationOnStart;
    public static final QuickExperiment<Boolean> liveCaptureTranslucentNavigationBarEnabled;
    public static final QuickExperiment<Boolean> liveRequestToJoinConsumptionEnabled;
    public static final QuickExperiment<Integer> liveRequestToJoinCommentIntervalMs;
    public static final QuickExperiment<Integer> liveRequestToJoinRefreshIntervalMs;
    public static final QuickExperiment<Integer> liveRequestToJoinInviteSheetRefreshIntervalMs;
    public static final QuickExperiment<Boolean> liveRequestToJoinProductionEnabled;
    public static final QuickExperiment<Integer> liveRequestToJoinPromptDelayMs;
    public static final QuickExperiment<Integer> liveRequestToJoinAutoAcceptCountdownMs;
    /**
     * This notification config is a single String, and its format is not described here.
     */
    public static final QuickExperiment<String> liveInAppNotificationConfig;
    public static final QuickExperiment<Boolean> liveRequestToJoinAutoAcceptCameraPreviewEnabled;
    public static final QuickExperiment<Integer> liveCommentFetchFrequencyMs;
    public static final QuickExperiment<Integer> liveCommentsPerRequest;
    public static final QuickExperiment<Integer> liveCommentFetchBufferSize;
    public static final QuickExperiment<Boolean> liveCommentComposerAnimationEnabled;
    public static final QuickExperiment<Boolean> liveEncoreScrubberEnabled;
    public static final QuickExperiment<Boolean> liveViewerSingleTapInviteEnabled;
    public static final QuickExperiment<Boolean> livePivotToReshareEnabled;
    public static final QuickExperiment<Boolean> liveEncoreCameraPivotEnabled;
    public static final QuickExperiment<Boolean> truncatedBioEnabled;
    public static final QuickExperiment<Integer> facebookTwitterProfilePhotoExperimentType;
    public static final QuickExperiment<Boolean> usernameEndpointEnabled;
    public static final QuickExperiment<Boolean> userUrlDeeplinkFbPageEndpointEnabled;
    public static final QuickExperiment<Boolean> storiesArchiveEnabled;
    public static final QuickExperiment<Boolean> archivedPostsSharingEnabled;
    public static final QuickExperiment<Boolean> storiesHighlightsEnabled;
    public static final QuickExperiment<Boolean> storiesArchiveCalendarEnabled;
    public static final QuickExperiment<Boolean> storiesArchiveFastScrollEnabled;
    public static final QuickExperiment<Boolean> shareHighlightsToDirectEnabled;
    public static final QuickExperiment<Boolean> storiesHighlightsPermalinkEnabled;
    public static final QuickExperiment<Boolean> storiesHighlightsFastNavigationEnabled;
    public static final QuickExperiment<String> profileTabsRedesignVariation;
    public static final QuickExperiment<Boolean> addToHighlightsLongpressEnabled;
    public static final QuickExperiment<Boolean> shareSheetAddHighlightsEnabled;
    public static final QuickExperiment<Integer> profileGridCellCount;
    public static final QuickExperiment<Boolean> promotionsUnitInsightsLandingEnabled;
    public static final QuickExperiment<Boolean> igAdsIncreaseConnectionStep2Enabled;
    public static final QuickExperiment<Boolean> insightsStoryInsightsV2Enabled;
    public static final QuickExperiment<Boolean> insightsMetricsGraphEnabled;
    public static final QuickExperiment<Boolean> insightsAccountInsightsV2Enabled;
    public static final QuickExperiment<String> insightsAccountInsightsV3TabEnabled;
    public static final QuickExperiment<String> insightsAccountInsightsTab;
    public static final QuickExperiment<String> insightsFollowerInsightsTab;
    public static final QuickExperiment<String> insightsPromoteInsightsTab;
    public static final QuickExperiment<String> insightsHorizontalBarChartTab;
    public static final QuickExperiment<String> insightsVerticalBarChartTab;
    public static final QuickExperiment<String> insightsPieChartTab;
    public static final QuickExperiment<Boolean> promoteRefreshFbAccessTokenEnabled;
    public static final QuickExperiment<Boolean> promoteTooltipEnabled;
    public static final QuickExperiment<Boolean> newAdsPaymentEnabled;
    public static final QuickExperiment<Boolean> inlineAppealEnabled;
    public static final QuickExperiment<Boolean> promoteReachbarEnabled;
    public static final QuickExperiment<Boolean> promoteRelayModernEnabled;
    public static final QuickExperiment<Boolean> promoteGuidedBudgetDurationOptionsEnabled;
    public static final QuickExperiment<Boolean> promoteIndependentCtasEnabled;
    public static final QuickExperiment<Boolean> promoteGuidedEducationBarEnabled;
    public static final QuickExperiment<Boolean> businessIxCtaEnabled;
    public static final QuickExperiment<Boolean> businessIxAutofillEnabled;
    public static final QuickExperiment<Boolean> businessIxFbAutofillEnabled;
    public static final QuickExperiment<Boolean> businessIxSelfServeEnabled;
    public static final QuickExperiment<Boolean> ixPaymentEnabled;
    public static final QuickExperiment<Boolean> adsManagerPauseResumeAdsEnabled;
    public static final QuickExperiment<Boolean> promoteMediaPickerEnabled;
    public static final QuickExperiment<Boolean> promoteDailyBudgetEnabled;
    public static final QuickExperiment<Boolean> promoteBudgetDurationSliderEnabled;
    public static final QuickExperiment<Boolean> promoteSplitObjectivesEnabled;
    public static final QuickExperiment<String> promoteReachDestinationsHasDefault;
    public static final QuickExperiment<String> promoteReachDestinationsNoPhoneAddress;
    public static final QuickExperiment<Boolean> promoteClicksEstimateEnabled;
    public static final QuickExperiment<Boolean> promoteStyleUpdateEnabled;
    public static final QuickExperiment<Boolean> promoteUnifiedAudiencesEnabled;
    public static final QuickExperiment<Boolean> internationalAddPaymentFlowEnabled;
    public static final QuickExperiment<Boolean> igBusinessIntegrityIpcEnabled;
    public static final QuickExperiment<Boolean> promoteInterimInsightsEnabled;
    public static final QuickExperiment<String> promoteGuidedAudienceOutcome;
    public static final QuickExperiment<String> promoteGuidedBudgetDuration;
    public static final QuickExperiment<String> promoteGuidedStepByStep;
    public static final QuickExperiment<Boolean> promoteHighlightMetricInsightsEnabled;
    public static final QuickExperiment<String> promotePpeShowNeutralString;
    public static final QuickExperiment<String> promotePpeEnablePpe;
    public static final QuickExperiment<Boolean> fbUnlinkForBizProfilesEnabled;
    public static final QuickExperiment<String> relatedBusinessCard;
    public static final QuickExperiment<Boolean> businessConversionValuePropV2Enabled;
    public static final QuickExperiment<Boolean> businessIdEnabled;
    public static final QuickExperiment<Boolean> businessNewNavigationEnabled;
    public static final QuickExperiment<Boolean> businessConversionSwipeToNextEnabled;
    public static final QuickExperiment<Boolean> businessSignupFlowEnabled;
    public static final QuickExperiment<Boolean> businessOneClickConversionEnabled;
    public static final QuickExperiment<Boolean> bizAutoSlidePropsEnabled;
    public static final QuickExperiment<Boolean> offlineReelFeedEnabled;
    public static final QuickExperiment<Integer> offlineReelFeedTimeoutDurationMs;
    public static final QuickExperiment<Boolean> offlineStoryStickersEnabled;
    public static final QuickExperiment<Boolean> backgroundExploreFetchEnabled;
    public static final QuickExperiment<Boolean> backgroundExploreFetchOnlyActiveUsers;
    public static final QuickExperiment<Boolean> backgroundExploreFetchShouldCancel;
    public static final QuickExperiment<Boolean> storiesPostingOfflineUiEnabled;
    public static final QuickExperiment<Boolean> h2PushStoreEagerPrefetchImage;
    public static final QuickExperiment<Boolean> dynamicLatencyPrefetchEnabled;
    public static final QuickExperiment<Integer> sigmaBeforeDynamicLatency;
    public static final QuickExperiment<Integer> sigmaAfterDynamicLatency;
    public static final QuickExperiment<Boolean> saveUpsellDualActionEnabled;
    public static final QuickExperiment<Boolean> collectionsCacheEnabled;
    public static final QuickExperiment<Boolean> saveCollectionsUpsellTimingEnabled;
    public static final QuickExperiment<Boolean> settingsListRedesignEnabled;
    public static final QuickExperiment<Boolean> activityListRedesignEnabled;
    public static final QuickExperiment<String> activityButtonStyle;
    public static final QuickExperiment<Boolean> igQpTooltipEnabled;
    public static final QuickExperiment<Boolean> aymtInsightEnabled;
    public static final QuickExperiment<Boolean> shoppingPostInsightsEnabled;
    public static final QuickExperiment<Boolean> shoppingViewerIntentActionsEnabled;
    public static final QuickExperiment<Boolean> shoppingViewerShareActionEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpVisualRedesignEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpImageZoomEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpMultipleImagesEnabled;
    public static final QuickExperiment<Boolean> shoppingSignupEnabled;
    public static final QuickExperiment<Boolean> shoppingReportAsScamEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpRelatedPostsEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpRelatedPostsCarouselEnabled;
    public static final QuickExperiment<Boolean> shoppingPdpFromCommunityEnabled;
    public static final QuickExperiment<Boolean> shoppingDestinationEnabled;
    public static final QuickExperiment<Boolean> familyAppsShouldProvideUserValues;
    public static final QuickExperiment<Boolean> familyAppsShouldProvideLinkedIds;
    /**
     * Although the name ends in Enabled, the value is an Integer, so callers compare it
     * numerically rather than testing it as true or false.
     */
    public static final QuickExperiment<Integer> zeroRatingEnabled;
    public static final QuickExperiment<Boolean> swipeToDismissForAllDialogsEnabled;
    public static final QuickExperiment<Integer> defaultGridCellCount;
    public static final QuickExperiment<Boolean> inAppNotificationsQueueStatus;
    public static final QuickExperiment<Boolean> igSystraceEnabled;
    public static final QuickExperiment<Boolean> hideShareToVk;
    public static final QuickExperiment<Boolean> ssoFamilyKeyEnabled;
    public static final QuickExperiment<Boolean> quickBackDisabledInActionBar;
    public static final QuickExperiment<Boolean> quickBackDisabledInAssetSearch;
    public static final QuickExperiment<Boolean> quickBackDisabledInPeopleSearch;
    public static final QuickExperiment<Boolean> quickBackDisabledInProductSearch;
    public static final QuickExperiment<Boolean> shortcutsEnabled;
    public static final QuickExperiment<Boolean> videoDelayAutoStartEnabled;
    public static final QuickExperiment<Integer> videoDelayAutoStartScrollSpeedThreshold;
    public static final QuickExperiment<Boolean> lockdownUseFeedTab;
    public static final QuickExperiment<Boolean> lockdownFeedForMedia;
    public static final QuickExperiment<Boolean> lockdownFeedForComments;
    public static final QuickExperiment<Boolean> lockdownHideViewAllComments;
    public static final QuickExperiment<Boolean> hashtagFeedTabbedEnabled;
    public static final QuickExperiment<Boolean> hashtagFeedHeaderSticky;
    public static final QuickExperiment<Boolean> hashtagFollowingEnabled;
    public static final QuickExperiment<Boolean> hashtagUseNewViewController;
    public static final QuickExperiment<Boolean> interestsNetegoRedesignEnabled;
    public static final QuickExperiment<Boolean> lockdownFeedAutoplayDisabled;
    public static final QuickExperiment<Boolean> exploreInFeedShowHeader;
    public static final QuickExperiment<Boolean> exploreInFeedShowSfplt;
    public static final QuickExperiment<Boolean> exploreInFeedShowBlueFollowButton;
    public static final QuickExperiment<Boolean> lockdownFeedVideoPrefetchDisabled;
    public static final QuickExperiment<Boolean> lockdownFeedImageCoverFetchDisabled;
    public static final QuickExperiment<Integer> lockdownFeedCaptionLineCount;
    public static final QuickExperiment<Boolean> backgroundMainFeedFetchEnabled;
    public static final QuickExperiment<Integer> backgroundMainFeedFetchNumMedia;
    public static final QuickExperiment<Boolean> pprMainFeedEnhancementsEnabled;
    public static final QuickExperiment<Integer> pprMainFeedEnhancementsNumMedia;
    public static final QuickExperiment<Integer> videoPlaybackRetryFeedTimeMs;
    public static final QuickExperiment<Integer> videoPlaybackRetryStoryTimeMs;
    public static final QuickExperiment<Boolean> live640QualityEnabled;
    public static final QuickExperiment<Boolean> unifiedVideoLoggerEnabled;
    public static final QuickExperiment<Boolean> mainActivityEnabled;
    public static final QuickExperiment<Boolean> igBizGrowthExperienceHoldoutEnabled;
    public static final QuickExperiment<Boolean> igBizProfileExperienceHoldoutEnabled;
    public static final QuickExperiment<Boolean> wellbeingChallengeKillSwitchEnabled;
    public static final QuickExperiment<Boolean> wellbeingChallengeDeltaUiTweaksEnabled;
    public static final QuickExperiment<Boolean> wellbeingChallengeSticky;
    public static final QuickExperiment<String> wellbeingChallengeTitleStyle;
    public static final QuickExperiment<String> wellbeingChallengeButtonStyle;
    public static final QuickExperiment<Boolean> directReshareButtonTapSampledEnabled;
    public static final QuickExperiment<Boolean> mainFeedFragmentOnscrollHistogramEnabled;
    public static final QuickExperiment<String> valueEntryTextType;
    public static final QuickExperiment<Boolean> directInboxUnreadEnabled;
    public static final QuickExperiment<Boolean> directInboxStarredEnabled;
    public static final QuickExperiment<Boolean> runKeepScreenOnWorkerThreadEnabled;
    public static final QuickExperiment<Boolean> heroPlayerKeepScreenOnWorkerThreadEnabled;
    public static final QuickExperiment<Boolean> businessConversionPrepopulateReviewEnabled;
}
