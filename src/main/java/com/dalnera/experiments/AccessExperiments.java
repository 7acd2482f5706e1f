package com.dalnera.experiments;

import java.util.List;

/**
 * Registry of typed experiment parameters, exposed as public static final fields. Each one pairs a
 * key string with an Experiment constant and a starting value of the field's type. The Java field
 * name is never passed to the builder, so renaming a field leaves its key untouched, and changing
 * a key string leaves the field name untouched.
 */
public class AccessExperiments {
    private static List<QuickExperiment> allExperiments;
    private static final Class ownerClass = AccessExperiments.class;

    /**
     * Because the builder is the receiver of build(), the diamond is inferred from the constructor
     * arguments alone, not from the declared field type. The literal false is what lines up with
     * QuickExperiment<Boolean> here, so a literal of another type would stop this line from
     * compiling.
     */
    public static final QuickExperiment<Boolean> backgroundPhoneConfirmEnabled = new ConfigParamBuilder<>(
            "background_phone_confirm_enabled",
            Experiment.BACKGROUND_PHONE_CONFIRMATION_V2,
            false).build();

    /**
     * This and attemptThreshold pass the same Experiment constant and differ only in key string
     * and value type. Code reading one of them under this experiment will usually need the other
     * too.
     */
    public static final QuickExperiment<Boolean> isEnabled = new ConfigParamBuilder<>(
            "is_enabled",
            Experiment.LOGIN_BAD_PASSWORD_AUTOLOGIN_UNIVERSE,
            false).build();

    /**
     * Integer-valued: the literal 2 boxes to Integer, which matches the declared
     * QuickExperiment<Integer>. Writing 2L or 2.0 here would infer a different type argument and
     * fail to compile.
     */
    public static final QuickExperiment<Integer> attemptThreshold = new ConfigParamBuilder<>(
            "attempt_threshold",
            Experiment.LOGIN_BAD_PASSWORD_AUTOLOGIN_UNIVERSE,
            2).build();

    /**
     * The next three fields all pass ACCESS_REDESIGN_V2 and are told apart only by their key
     * strings. When adding another parameter to this experiment, give it a key string that is not
     * already used with that constant.
     */
    public static final QuickExperiment<Boolean> showRedesignV2 = new ConfigParamBuilder<>(
            "show_redesign_v2",
            Experiment.ACCESS_REDESIGN_V2,
            false).build();

    public static final QuickExperiment<Boolean> hideKeyboard = new ConfigParamBuilder<>(
            "hide_keyboard",
            Experiment.ACCESS_REDESIGN_V2,
            false).build();

    public static final QuickExperiment<Boolean> allowPhoneInput = new ConfigParamBuilder<>(
            "allow_phone_input",
            Experiment.ACCESS_REDESIGN_V2,
            false).build();

    /**
     * The key string is passed exactly as written and is separate from the field name. Any change
     * to it changes what the builder receives, even when the field name stays the same.
     */
    public static final QuickExperiment<Boolean> showDisabledInviteLook = new ConfigParamBuilder<>(
            "show_diabled_invite_look",
            Experiment.CONTACT_INVITED_DISABLED_LOOK,
            false).build();

    public static final QuickExperiment<Boolean> showUpdatedCopy = new ConfigParamBuilder<>(
            "show_updated_copy",
            Experiment.UPDATED_COPY_USER_LOOKUP_FAILED,
            false).build();

    /**
     * From here on, the fields are blank finals. Java requires each one to be definitely assigned
     * exactly once during static initialization of this class, and the compiler rejects a missing
     * assignment or a second one. Static field initializers and static blocks run in textual
     * order, so the fields built inline above already exist before any of these are assigned.
     */
    public static final QuickExperiment<String> removeIconsOnTwoFac;
    public static final QuickExperiment<String> removeIconsOnContactTriage;
    public static final QuickExperiment<String> removeIconsOnNameAndPwd;
    public static final QuickExperiment<String> removeIconsOnUsername;
    public static final QuickExperiment<String> nextButtonDisabledStyle;
    public static final QuickExperiment<String> secondaryTextLinkStyleFix;
    public static final QuickExperiment<String> tertiaryTextLinkStyleFix;
    public static final QuickExperiment<Boolean> inAppNotificationFixEnabled;
    public static final QuickExperiment<Boolean> singleLayoutEnabled;
    public static final QuickExperiment<String> removeIconsOnPhoneConf;
    public static final QuickExperiment<Boolean> moveConfirmationScreenToEndOfPhoneFlow;
    public static final QuickExperiment<Boolean> tryBackgroundConfirm;
    public static final QuickExperiment<String> runDeviceVerification;
    public static final QuickExperiment<Boolean> useSharedLoggingName;
    public static final QuickExperiment<Boolean> showDialog;
    public static final QuickExperiment<Boolean> showDialogExposure;
    public static final QuickExperiment<Boolean> showDialogEmailOneTap;
    public static final QuickExperiment<Boolean> autologinEnabled;
    /**
     * Integer parameters only carry a whole number. Any unit implied by a field name, such as
     * hours or milliseconds, is not enforced by the type and has to be respected where the value
     * is read.
     */
    public static final QuickExperiment<Integer> cacheExpiryHours;
    public static final QuickExperiment<Boolean> phonePrefillEnabled;
    public static final QuickExperiment<Boolean> meProfilePrefillEnabled;
    public static final QuickExperiment<Boolean> hsitePrefillEnabled;
    public static final QuickExperiment<Boolean> showPasswordEnabled;
    public static final QuickExperiment<Boolean> usernameEditable;
    public static final QuickExperiment<Boolean> skipAllowed;
    public static final QuickExperiment<Boolean> passwordVisibilityEnabled;
    public static final QuickExperiment<Boolean> passwordVisibleByDefault;
    public static final QuickExperiment<Boolean> checkToShow;
    public static final QuickExperiment<String> showOmnibox;
    public static final QuickExperiment<Boolean> scrollPerfCtaEnabled;
    public static final QuickExperiment<Boolean> nextButtonVisibleFixEnabled;
    public static final QuickExperiment<Boolean> restoreFocusOnTextboxEnabled;
    public static final QuickExperiment<Boolean> restoreUserEdits;
    public static final QuickExperiment<Boolean> restoreUserEditsExposure;
    public static final QuickExperiment<Integer> oneTapLoginUserLimit;
    public static final QuickExperiment<Boolean> phoneRegEnabled;
    public static final QuickExperiment<Boolean> phoneRegSelectionEnabled;
    public static final QuickExperiment<Boolean> enableDeepLinks;
    public static final QuickExperiment<Boolean> showAccountNux;
    public static final QuickExperiment<Boolean> runFromPlugin;
    public static final QuickExperiment<Boolean> requestFromServer;
    public static final QuickExperiment<Boolean> reportNuxCompleted;
    public static final QuickExperiment<Boolean> incrementFollowingCount;
    public static final QuickExperiment<Boolean> enableUpload;
    public static final QuickExperiment<Boolean> phoneConfirmationUsingAppverify;
    public static final QuickExperiment<Integer> timeoutInMillis;
    public static final QuickExperiment<Boolean> blockArgentinianNumbersEnabled;
    public static final QuickExperiment<Boolean> prefilledPhoneOnlyEnabled;
    public static final QuickExperiment<Boolean> enterToLogin;
    public static final QuickExperiment<String> switchOffs;
    public static final QuickExperiment<Boolean> canvasTiltToPanEnabled;
    public static final QuickExperiment<Boolean> canvasSwipeToOpenEnabled;
    public static final QuickExperiment<Boolean> adWatchbrowseEnabled;
    public static final QuickExperiment<Boolean> adWatchbrowseCarouselEnabled;
    public static final QuickExperiment<Boolean> adWatchbrowseCtaEnabled;
    public static final QuickExperiment<Boolean> adWatchleadEnabled;
    public static final QuickExperiment<Boolean> adWatchinstallEnabled;
    public static final QuickExperiment<String> adWatchmoreEntryPoint;
    public static final QuickExperiment<Boolean> adShowFullNameEnabled;
    public static final QuickExperiment<Boolean> adOnePixelLoggingReelEnabled;
    public static final QuickExperiment<Boolean> asyncAdEnabled;
    public static final QuickExperiment<Boolean> asyncAdDoubleRequestEnabled;
    public static final QuickExperiment<Boolean> asyncAdRtiEnabled;
    public static final QuickExperiment<Boolean> asyncAdEverclearEnabled;
    public static final QuickExperiment<Integer> asyncAdRtiDeliveryBackend;
    public static final QuickExperiment<Boolean> asyncAdEarlyStartEnabled;
    public static final QuickExperiment<Boolean> asyncAdPersistConnectionEnabled;
    public static final QuickExperiment<Boolean> asyncAdPullWhenMqttNotConnectEnabled;
    public static final QuickExperiment<Integer> asyncAdPushDownLimit;
    public static final QuickExperiment<Boolean> asyncAdWarmupMediaEnabled;
    public static final QuickExperiment<Integer> asyncAdPoolExpirationLimitMs;
    public static final QuickExperiment<Boolean> adBrowserGestureControlEnabled;
    public static final QuickExperiment<Boolean> adSwitchFragmentLoggingEnabled;
    public static final QuickExperiment<Boolean> adConnectionManagerEnabled;
    public static final QuickExperiment<Boolean> adLeadgenSingleScreenEnabled;
    public static final QuickExperiment<String> adAccountTopFollowersType;
    public static final QuickExperiment<Boolean> adStoryTimeSpentLoggingEnabled;
    public static final QuickExperiment<Boolean> reelAdsPaginationEnabled;
    public static final QuickExperiment<Boolean> adThreadedCommentsEnabled;
    public static final QuickExperiment<Boolean> pbiaHeaderClickEnabled;
    public static final QuickExperiment<Integer> pbiaHeaderClickNuxCount;
    public static final QuickExperiment<Boolean> adCollectionThumbnailCtaEnabled;
    public static final QuickExperiment<Boolean> storyVideoSubtitleEnabled;
    public static final QuickExperiment<Boolean> storyAdLongCaptionEnabled;
    public static final QuickExperiment<Integer> surveyGraphQlCoolDownTime;
    public static final QuickExperiment<Boolean> brandedContentShareToFacebookEnabled;
    public static final QuickExperiment<Boolean> brandedContentShowSettingsEnabled;
    public static final QuickExperiment<Boolean> brandedContentBrandRemoveSelfEnabled;
    public static final QuickExperiment<Boolean> brandedContentTaggingUpsellEnabled;
    public static final QuickExperiment<Boolean> analyticsBeaconEnabled;
    public static final QuickExperiment<Boolean> analyticsRedirectLowToZero;
    public static final QuickExperiment<Boolean> analyticsUseFileBasedSession;
    public static final QuickExperiment<Boolean> analyticsValidateJson;
    public static final QuickExperiment<Boolean> analyticsUseIdleHandler;
    public static final QuickExperiment<Integer> analyticsStoreBatchDelay;
    public static final QuickExperiment<Boolean> analyticsEnableSharedPrefs;
    public static final QuickExperiment<Boolean> analyticsUseA2;
    public static final QuickExperiment<Integer> analyticsHipriMinDelayForEvent;
    public static final QuickExperiment<Integer> analyticsHipriMaxDelayForEvent;
    public static final QuickExperiment<Integer> analyticsHipriMinDelayForBatch;
    public static final QuickExperiment<Integer> analyticsHipriMaxDelayForBatch;
    public static final QuickExperiment<Integer> analyticsA2MaxBatchSize;
    public static final QuickExperiment<Boolean> analyticsFunnelLoggingEnabled;
    public static final QuickExperiment<Boolean> opticEnabled;
    public static final QuickExperiment<Boolean> tapToFocusIndicatorEnabled;
    public static final QuickExperiment<Boolean> opticVideoStabilisationDisabled;
    public static final QuickExperiment<Boolean> opticRecordingHintDisabled;
    public static final QuickExperiment<Boolean> opticFfcFaceDetectionEnabled;
    public static final QuickExperiment<Integer> opticHandlerThreadPriority;
    public static final QuickExperiment<Integer> opticCameraHandlerThreadPriority;
    public static final QuickExperiment<Boolean> cameraQccPerfEnabled;
    public static final QuickExperiment<Boolean> cameraForceAlwaysPreviewCaptureEnabled;
    public static final QuickExperiment<Boolean> cameraChangeStateOnCaptureTapEnabled;
    public static final QuickExperiment<Integer> assetsMemoryCacheLimit;
    public static final QuickExperiment<Integer> faceEffectsInitialBatchSize;
    public static final QuickExperiment<Integer> faceEffectsInitialBatchSizeFastNetwork;
    public static final QuickExperiment<Integer> parallelThreadsAssetsDownload;
    public static final QuickExperiment<Integer> minimumFaceEffectsStorage;
    public static final QuickExperiment<Boolean> resumableFaceDownloadsEnabled;
    public static final QuickExperiment<Boolean> retainFaceFilter;
    public static final QuickExperiment<Boolean> showSmileWhenFeReadyEnabled;
    public static final QuickExperiment<Boolean> useSeparateAsyncPrepare;
    public static final QuickExperiment<Boolean> cameraSdkCheckEnabled;
    public static final QuickExperiment<Boolean> cameraSdkResumeEarly;
    public static final QuickExperiment<Boolean> arengineBypassEnabled;
    public static final QuickExperiment<Boolean> warmupRenderManagerEnabled;
    public static final QuickExperiment<Boolean> postCaptureFilterEnabled;
    public static final QuickExperiment<Boolean> postCaptureShowFilterNameEnabled;
    public static final QuickExperiment<String> subtleName;
    public static final QuickExperiment<String> ginghamName;
    public static final QuickExperiment<String> brightContrastName;
    public static final QuickExperiment<String> crystalClearName;
    public static final QuickExperiment<String> cinemaRedName;
    public static final QuickExperiment<String> cinemaGreenName;
    public static final QuickExperiment<String> cinemaBlueName;
    public static final QuickExperiment<String> vintageName;
    public static final QuickExperiment<String> instantName;
    public static final QuickExperiment<String> pastelPinkName;
    public static final QuickExperiment<String> pastelSkyName;
    public static final QuickExperiment<String> dramaticBlackWhiteName;
    public static final QuickExperiment<String> tintYellowName;
    public static final QuickExperiment<String> tintBlueName;
    public static final QuickExperiment<String> crazyName;
    public static final QuickExperiment<Boolean> filtersLowEndTintTuning;
    public static final QuickExperiment<Boolean> filtersHighEndTintTuning;
    public static final QuickExperiment<Boolean> colorFiltersHighEndOnly;
    public static final QuickExperiment<Boolean> tokyoFiltersFirstEnabled;
    public static final QuickExperiment<Boolean> colorFilterNuxEnabled;
    public static final QuickExperiment<Boolean> postSmileEnabled;
    public static final QuickExperiment<Boolean> faceEffectDownloadPreventDuplicate;
    public static final QuickExperiment<Boolean> clearMetadataAfterSwitchAccountEnabled;
    public static final QuickExperiment<Integer> faceTrackerVersion;
    public static final QuickExperiment<Boolean> ftHotSwap;
    public static final QuickExperiment<Integer> segmentationVersion;
    public static final QuickExperiment<Boolean> segmentationHotswapEnabled;
    public static final QuickExperiment<Boolean> portraitEnabled;
    public static final QuickExperiment<Boolean> portraitBeforeSuperzoom;
    public static final QuickExperiment<Boolean> portraitNuxEnabled;
    public static final QuickExperiment<Integer> delayTolerance;
    public static final QuickExperiment<Integer> waitTimeout;
    public static final QuickExperiment<Integer> timeToLive;
    public static final QuickExperiment<Boolean> bufferPoolAssetLoaderEnabled;
    public static final QuickExperiment<Boolean> bufferPoolPixelConversionEnabled;
    public static final QuickExperiment<Boolean> cameraFfStoryOpenTrayEnabled;
    public static final QuickExperiment<Boolean> effectDownloadProgressEnabled;
    public static final QuickExperiment<Boolean> autoSelectFaceFilterEnabled;
    public static final QuickExperiment<Boolean> openCameraWhenPartiallyVisibleEnabled;
    public static final QuickExperiment<Boolean> effectTrayBackgroundEnabled;
    public static final QuickExperiment<Boolean> badgeFaceEffectButtonEnabled;
    public static final QuickExperiment<Boolean> badgeFaceEffectIconEnabled;
    public static final QuickExperiment<String> arEffectsButtonDisplayTiming;
    public static final QuickExperiment<Boolean> progressIndicatorEnabled;
    public static final QuickExperiment<Integer> swipeNavigationXAngle;
    public static final QuickExperiment<Boolean> directPermanentVideoStoreInternalEnabled;
    public static final QuickExperiment<Boolean> directClearTemporaryFilesEnabled;
    public static final QuickExperiment<Boolean> directPendingMediaFailureFixEnabled;
    public static final QuickExperiment<Boolean> directShowCoverPhotoWhileLoading;
    public static final QuickExperiment<Boolean> directShowLoadingSpinner;
    public static final QuickExperiment<Boolean> directVisualMessageLoadingCancelFixEnabled;
    public static final QuickExperiment<Boolean> directVisualReplyGestureFixEnabled;
    public static final QuickExperiment<Boolean> directVisualReplyVideoFrameFixEnabled;
    public static final QuickExperiment<Boolean> directInboxCameraWithTextModeEnabled;
    public static final QuickExperiment<String> directInboxCameraVariant;
    public static final QuickExperiment<Boolean> swipeNavigationNestedScrollingParentEnabled;
    public static final QuickExperiment<Boolean> vmReplyToastEnabled;
    public static final QuickExperiment<Boolean> vmReplySentToastSuccessEnabled;
    public static final QuickExperiment<Boolean> directShowFailedMessagesChronologically;
    public static final QuickExperiment<Boolean> directThreadFixMessageShuffling;
    public static final QuickExperiment<Boolean> directFixDoubleSpinnerInInbox;
    public static final QuickExperiment<Boolean> directReadBadgeCountFromDirectApp;
    public static final QuickExperiment<Boolean> directReelViewerForReplies;
    public static final QuickExperiment<Boolean> directThreadLongerSubtitleEnabled;
    public static final QuickExperiment<Boolean> directFixThreadMessageAnimations;
    public static final QuickExperiment<Boolean> directUpdateBadgeCountForInactiveUser;
    public static final QuickExperiment<Boolean> directRecalculateBadgeCountOnDiskLoad;
    public static final QuickExperiment<Boolean> encoderWidthSafeMultiple16Enabled;
    public static final QuickExperiment<Boolean> constrainImagePixelsEnabled;
    public static final QuickExperiment<Integer> renderIframeInterval;
    public static final QuickExperiment<Boolean> skipVideoRenderEnabled;
    public static final QuickExperiment<Boolean> skipFailedRendersEnabled;
    public static final QuickExperiment<Integer> bitRatePercentage;
    public static final QuickExperiment<Boolean> oracleEnabled;
    public static final QuickExperiment<Boolean> forceSkipRenderEnabled;
    public static final QuickExperiment<Boolean> expandDirectShareEnabled;
    public static final QuickExperiment<Boolean> expandReelShareEnabled;
    public static final QuickExperiment<Boolean> expandDirectStoryShareEnabled;
    public static final QuickExperiment<Boolean> expandReelAndDirectShareEnabled;
    public static final QuickExperiment<Boolean> omitSourceTypeCheckEnabled;
    public static final QuickExperiment<String> autoRetryMode;
    public static final QuickExperiment<Boolean> postConfigurablePolicyEnabled;
    public static final QuickExperiment<Boolean> requiresWifi;
    public static final QuickExperiment<Integer> initialDelayAfterInteractionMs;
    public static final QuickExperiment<Integer> requiredChargeLevel;
    public static final QuickExperiment<Integer> timeoutAfterUserInteraction;
    /**
     * The three InThousandths fields are still plain Integer values. The code here does not scale
     * them, so any division into a fractional amount happens wherever they are read.
     */
    public static final QuickExperiment<Integer> exponentialDelayBaseInThousandths;
    public static final QuickExperiment<Integer> exponentialDelayMultiplierInThousandths;
    public static final QuickExperiment<Integer> videoDurationTimeoutBonusMultiplierInThousandths;
    public static final QuickExperiment<Boolean> useServiceMoreEnabled;
    public static final QuickExperiment<Boolean> carouselDraftsEnabled;
    public static final QuickExperiment<Boolean> profileGridPreviewEnabled;
    public static final QuickExperiment<Boolean> logProfileViewToProfileLoadEnabled;
    public static final QuickExperiment<Boolean> brandedContentEditFlowEnabled;
    public static final QuickExperiment<Boolean> placeSearchSignalPackages;
    public static final QuickExperiment<Boolean> feedSharingMemoryLeakFixEnabled;
    public static final QuickExperiment<Boolean> directShareStoryToFacebookEnabled;
    public static final QuickExperiment<Boolean> storiesWeblinkCreationEnabled;
    public static final QuickExperiment<Boolean> captureSlowmoModeEnabled;
    public static final QuickExperiment<Boolean> saveAllEnabled;
    public static final QuickExperiment<Integer> drawingMarksAfterUndoCount;
    public static final QuickExperiment<Boolean> markSeenStateOnViewedImpressionEnabled;
    public static final QuickExperiment<Boolean> mainFeedReelTrayPreloadingEnabled;
    public static final QuickExperiment<Integer> reelViewerDataBufferSize;
    public static final QuickExperiment<Integer> storiesVideoPrefetchKb;
    public static final QuickExperiment<Boolean> storiesSelfieStickerEnabled;
    public static final QuickExperiment<Boolean> storiesVerticalListEnabled;
    public static final QuickExperiment<Boolean> storiesVerticalListShouldShowCamera;
    public static final QuickExperiment<Boolean> storiesVerticalListTooltipEnabled;
    public static final QuickExperiment<Boolean> storyCameraReverseVideoEnabled;
    public static final QuickExperiment<Boolean> cameraUpsellDialogEnabled;
    public static final QuickExperiment<Boolean> experimentalFiltersEnabled;
    public static final QuickExperiment<Boolean> audienceControlEnabled;
    public static final QuickExperiment<Boolean> audienceControlExcludeFromProfileTest;
    public static final QuickExperiment<Boolean> moveSaveStoriesShortcutEnabled;
    public static final QuickExperiment<String> audienceControlSurfaceName;
    public static final QuickExperiment<String> audienceControlShortcutType;
    public static final QuickExperiment<Boolean> audienceControlNuxEnabled;
    public static final QuickExperiment<Boolean> audienceProfileIconBadgeEnabled;
    public static final QuickExperiment<Boolean> storiesServerBrushesEnabled;
    public static final QuickExperiment<Boolean> drawRainbowEnabled;
    public static final QuickExperiment<Boolean> drawChalkEnabled;
    public static final QuickExperiment<Boolean> storiesMusicStickerEnabled;
    public static final QuickExperiment<Boolean> reverseAudioEnabled;
    public static final QuickExperiment<Boolean> storiesServerCoverframeEnabled;
    public static final QuickExperiment<Boolean> storiesReplyComposerRedesignEnabled;
    public static final QuickExperiment<Boolean> reelViewerFetchMissingReelsEnabled;
    public static final QuickExperiment<Boolean> storiesSeparateOverlayCreationEnabled;
    public static final QuickExperiment<Boolean> storiesCreateFlowFavoritesTooltipEnabled;
    public static final QuickExperiment<Boolean> storyReactionsEnabled;
    public static final QuickExperiment<Boolean> storyReactionsProducerHoldoutEnabled;
    public static final QuickExperiment<String> cardInflationPoint;
    public static final QuickExperiment<Integer> numPreloadNeighbors;
    public static final QuickExperiment<Boolean> storiesInFeedUnitDesignEnabled;
    public static final QuickExperiment<Boolean> hasTopDesignInFeed;
    public static final QuickExperiment<Boolean> showStyleOnTopTray;
    public static final QuickExperiment<String> trayItemStyle;
    public static final QuickExperiment<Integer> colorGradientSamplingRate;
    public static final QuickExperiment<Boolean> storySubscriptionEnabled;
    public static final QuickExperiment<Boolean> storyRingsActivityFeedEnabled;
    public static final QuickExperiment<Boolean> storiesCloseToLeftHeadEnabled;
    public static final QuickExperiment<Boolean> endCardTimerEnabled;
    public static final QuickExperiment<Boolean> smileyInTrayEnabled;
    public static final QuickExperiment<Integer> preloadCount;
    public static final QuickExperiment<Integer> forwardSwipePreloadCount;
    public static final QuickExperiment<Integer> backwardSwipePreloadCount;
    public static final QuickExperiment<Boolean> swipeToDismissForFavoritesDialogsEnabled;
    public static final QuickExperiment<Boolean> useIgExecutor;
    public static final QuickExperiment<Boolean> hyperzoomEnabled;
    public static final QuickExperiment<Boolean> withoutStoragePermissionEnabled;
    public static final QuickExperiment<Boolean> selfStoryLayoutEnabled;
    public static final QuickExperiment<Boolean> exifLocationEnabled;
    public static final QuickExperiment<Boolean> storiesDrawingStickerEnabled;
    public static final QuickExperiment<Boolean> storyImportIntentEnabled;
    public static final QuickExperiment<Boolean> customStoryImportIntentEnabled;
    public static final QuickExperiment<Boolean> storiesViewerModalActivityEnabled;
    public static final QuickExperiment<Boolean> keepBitmapRefIgImageView;
    public static final QuickExperiment<Boolean> launchNoBounce;
    public static final QuickExperiment<Boolean> frontSmoothingEnabled;
    public static final QuickExperiment<Integer> dismissVelocity;
    public static final QuickExperiment<Integer> dismissDp;
    public static final QuickExperiment<Integer> dragDp;
    public static final QuickExperiment<Boolean> frontSharpeningEnabled;
    public static final QuickExperiment<Boolean> backSmoothingEnabled;
    public static final QuickExperiment<Boolean> backSharpeningEnabled;
    public static final QuickExperiment<Boolean> colorEnhanceEnabled;
    public static final QuickExperiment<Boolean> storiesAssetSearchEnabled;
    public static final QuickExperiment<Boolean> textFormatPrecaptureEnabled;
    public static final QuickExperiment<Boolean> textFormatPostcaptureEnabled;
    public static final QuickExperiment<Boolean> textFormatModernEnabled;
    public static final QuickExperiment<Boolean> textFormatNeonEnabled;
    public static final QuickExperiment<Boolean> textFormatStrongEnabled;
    public static final QuickExperiment<Boolean> textFormatTypewriterEnabled;
    public static final QuickExperiment<Boolean> textFormatLeftOfLive;
    public static final QuickExperiment<Boolean> textFormatEmphasisEnabled;
    public static final QuickExperiment<Boolean> textEmphasisUniverseEnabled;
    public static final QuickExperiment<Boolean> galleryLongTermHoldoutEnabled;
    public static final QuickExperiment<Boolean> viewerThumbnailFallbackEnabled;
    public static final QuickExperiment<Boolean> whatsappShareEnabled;
    public static final QuickExperiment<Boolean> galleryKeepCacheOnHidden;
    public static final QuickExperiment<Boolean> galleryLoadCachedThumbnailOnCallingThread;
    public static final QuickExperiment<Boolean> galleryKeepOpenFromPostCapture;
    public static final QuickExperiment<Boolean> galleryHighQualityPhotoThumbnailsEnabled;
    public static final QuickExperiment<Boolean> galleryMultiSelectEnabled;
    public static final QuickExperiment<Boolean> pagingSpringConfigEnabled;
    public static final QuickExperiment<Integer> pagingSpringTension;
    public static final QuickExperiment<Integer> pagingSpringFriction;
    public static final QuickExperiment<String> gifStickerModeForMediaTypes;
    public static final QuickExperiment<Boolean> combinedAssetSearchEnabled;
    public static final QuickExperiment<Boolean> noCancelLaunchingReelWhenScroll;
    public static final QuickExperiment<String> giphyContentRating;
    public static final QuickExperiment<Boolean> performanceUseSource;
    public static final QuickExperiment<Boolean> swipeSeenUnseenEnabled;
    public static final QuickExperiment<Boolean> producerViewerListScreenshotEnabled;
    public static final QuickExperiment<Boolean> viewerScreenshotRecordEnabled;
    public static final QuickExperiment<Boolean> listenScreenshotEventEnabled;
    public static final QuickExperiment<Integer> minTimeForScreenshot;
    public static final QuickExperiment<Boolean> enableContentObserver;
    public static final QuickExperiment<Integer> maxTimeCheckForContentObserver;
    public static final QuickExperiment<Integer> maxNuxImpressionCount;
    public static final QuickExperiment<Integer> minDaysBetweenNuxes;
    public static final QuickExperiment<Boolean> shouldCancelPhoto;
    public static final QuickExperiment<Boolean> shouldCancelVideo;
    public static final QuickExperiment<Boolean> eligibleForCancellation;
    public static final QuickExperiment<Boolean> galleryOrderByDateTakenEnabled;
    public static final QuickExperiment<Integer> mediaGridPreloaderPoolSize;
    public static final QuickExperiment<Integer> calendarPreloaderPoolSize;
    public static final QuickExperiment<Integer> mediaGridPreloaderBatchSize;
    public static final QuickExperiment<Integer> calendarPreloaderBatchSize;
    public static final QuickExperiment<Boolean> cacheSingleReelLoads;
    public static final QuickExperiment<Integer> singleReelLoadCacheTimeout;
    public static final QuickExperiment<String> landscapeMode;
    public static final QuickExperiment<Boolean> landscapeModeEnabled;
    public static final QuickExperiment<Boolean> storyMediaAsStickerEnabled;
    public static final QuickExperiment<Boolean> shouldUseBackgroundDetector;
    public static final QuickExperiment<Boolean> feedPostStickerEnabled;
    /**
     * Declared Double rather than Integer. Generics are invariant, so a QuickExperiment<Integer>
     * cannot be assigned here, even though an int widens to double in ordinary arithmetic. The
     * value given to this field must box to Double, for example 0.5 rather than 1.
     */
    public static final QuickExperiment<Double> mediaStickerWidthRatio;
    public static final QuickExperiment<Boolean> galleryStickerEnabled;
    public static final QuickExperiment<Boolean> allowReshareSettingEnabled;
    public static final QuickExperiment<Boolean> interactiveListviewDuringRefreshEnabled;
    public static final QuickExperiment<Boolean> useIterativeBoxBlurEnabled;
    public static final QuickExperiment<Integer> renderTileSizeLightFilters;
    public static final QuickExperiment<Integer> renderTileSizeHeavyFilters;
    public static final QuickExperiment<Integer> minHighResUploadWidth;
    public static final QuickExperiment<Integer> maxHighResUploadWidth;
    public static final QuickExperiment<Boolean> highQualityDownsampleEnabled;
    public static final QuickExperiment<Integer> minWidthForVideoHighQualityDownsample;
    public static final QuickExperiment<Integer> histogramReportRate;
    public static final QuickExperiment<Integer> highResQualitySmall;
    public static final QuickExperiment<Integer> highResSizeSmall;
    public static final QuickExperiment<Integer> highResQualityLarge;
    public static final QuickExperiment<Integer> highResSizeLarge;
    public static final QuickExperiment<Boolean> betterErrorStateHandlingEnabled;
    public static final QuickExperiment<Boolean> gdprShowDataDownloadEnabled;
    public static final QuickExperiment<Boolean> spinnerInColdStartEnabled;
    public static final QuickExperiment<Boolean> verifiedCommentsEnabled;
    public static final QuickExperiment<Boolean> fixMultipleUploadsEnabled;
    public static final QuickExperiment<Boolean> videoServerCoverframeFeedEnabled;
    public static final QuickExperiment<Boolean> hideActivityPopupForBottomSheetEnabled;
    public static final QuickExperiment<Boolean> storyStickerImportIntentEnabled;
    public static final QuickExperiment<Boolean> handsFreeRenameEnabled;
    public static final QuickExperiment<Boolean> handsFreeReorderEnabled;
    public static final QuickExperiment<Boolean> mainFeedSeenStateDontSendInfoOnTailLoadEnabled;
    public static final QuickExperiment<Integer> backgroundTimeInMin;
    public static final QuickExperiment<Boolean> resetToFeedFromBackgroundEnabled;
    public static final QuickExperiment<Boolean> hidePostInFeedEnabled;
    public static final QuickExperiment<Boolean> feedSeenStateWithViewInfoEnabled;
    public static final QuickExperiment<Boolean> requestFeedOnBackEnabled;
    public static final QuickExperiment<String> warmStartBehavior;
    public static final QuickExperiment<Integer> feedStaleIntervalTest;
    public static final QuickExperiment<Boolean> collectAllSeenEnabled;
    public static final QuickExperiment<Boolean> logScrollingEnabled;
    public static final QuickExperiment<Boolean> postRecsHideAllFromAuthorEnabled;
    public static final QuickExperiment<Boolean> scrollMainFeedEnabled;
    public static final QuickExperiment<String> carouselBumpingAnimation;
    public static final QuickExperiment<Boolean> carouselShowProgressBar;
    public static final QuickExperiment<Integer> carouselProgressBarNuxCount;
    public static final QuickExperiment<Integer> carouselToolTipNuxCount;
    public static final QuickExperiment<Boolean> carouselReduceViewBuffer;
    public static final QuickExperiment<String> scrollAwayTestGroup;
    public static final QuickExperiment<Boolean> commentsComposerCalloutEnabled;
    public static final QuickExperiment<Boolean> commentsComposerAllowNewline;
    public static final QuickExperiment<Boolean> commentsTypingEnabled;
    public static final QuickExperiment<Boolean> commentsNewLikeButtonPositionEnabled;
    public static final QuickExperiment<Boolean> commentsShowLike;
    public static final QuickExperiment<Boolean> commentsShowReply;
    public static final QuickExperiment<Boolean> commentsLogWithSameName;
    /**
     * Both comment impression thresholds are Double for the same reason as mediaStickerWidthRatio.
     * Whatever assigns them must produce QuickExperiment<Double>, so a whole-number starting value
     * has to be written as a double literal, like 1.0 rather than 1.
     */
    public static final QuickExperiment<Double> commentsImpressionTriggerTimeThreshold;
    public static final QuickExperiment<Double> commentsImpressionTriggerPercentageThreshold;
    public static final QuickExperiment<Boolean> commentsInlineExpansionRepliesCountEnabled;
    public static final QuickExperiment<Boolean> commentsPermalinkInlineComposerEnabled;
    public static final QuickExperiment<Boolean> commentsRankingToggleEnabled;
    public static final QuickExperiment<Boolean> commentsRankingToggleShowLoading;
    public static final QuickExperiment<Boolean> commentsInlineComposerInExploreKillSwitchEnabled;
    public static final QuickExperiment<Boolean> commentsComposerNewPostButtonEnabled;
    public static final QuickExperiment<Boolean> commentsInlineComposerUiRedesignEnabled;
    public static final QuickExperiment<Boolean> commentsUseNewCommentRow;
    public static final QuickExperiment<Boolean> commentsEnableCommentLike;
    public static final QuickExperiment<Boolean> directFixRetractNotificationEnabled;
    public static final QuickExperiment<Boolean> directVisualReplyDeleteThumbnailEnabled;
    public static final QuickExperiment<Boolean> directVisualReplyFromReplyPillEnabled;
    public static final QuickExperiment<Boolean> directVisualReplyFromInboxInlineReplyEnabled;
    public static final QuickExperiment<Boolean> directVisualHistoryEnabled;
    /**
     * These six counts are separate Integer parameters and nothing in their declarations ties them
     * together. Any relation between the forward, backward, total and thread counts, such as one
     * bounding another, has to be kept wherever they are used.
     */
    public static final QuickExperiment<Integer> preloadVisualMessagesForwardCount;
    public static final QuickExperiment<Integer> preloadVisualMessagesBackwardCount;
    public static final QuickExperiment<Integer> preloadVisualMessagesTotalCount;
    public static final QuickExperiment<Integer> preloadVisualMessagesThreadCount;
    public static final QuickExperiment<Integer> preloadVisualMessagesPerfForwardCount;
    public static final QuickExperiment<Integer> preloadVisualMessagesPerfBackwardCount;
    public static final QuickExperiment<Boolean> fetchUnseenVisualMessagesOnClick;
    public static final QuickExperiment<Boolean> directVisualMessageUnsendEnabled;
    public static final QuickExperiment<Boolean> directTextModeVisualReplyEnabled;
    public static final QuickExperiment<Boolean> openTextCamOnVisualReplyComposer;
    public static final QuickExperiment<Boolean> directRichTextModeFormatsEnabled;
    public static final QuickExperiment<Boolean> directAppDeeplinkingEnabled;
    public static final QuickExperiment<Boolean> directAppDeeplinkGestureEnabled;
    public static final QuickExperiment<Boolean> directInboxIndicatorEnabled;
    public static final QuickExperiment<Boolean> directAppResetToCameraEnabled;
    public static final QuickExperiment<Integer> directAppResetToCameraThresholdSeconds;
    public static final QuickExperiment<Integer> storyItemPrefetchLimit;
    public static final QuickExperiment<Boolean> directBypassGroupSizeLimitAllowed;
    public static final QuickExperiment<Boolean> rtcReshareEnabled;
    public static final QuickExperiment<Boolean> directExpiringMediaLoadingErrorsEnabled;
    public static final QuickExperiment<Boolean> directExpiringMediaFixDuplicateThreadEnabled;
    public static final QuickExperiment<Boolean> directReshareMigrationEnabled;
    public static final QuickExperiment<Boolean> scrollToDismissKeyboardEnabled;
    public static final QuickExperiment<Boolean> scrollToDismissKeyboardSwipeDown;
    public static final QuickExperiment<Boolean> scrollToDismissKeyboardSwipeUp;
    public static final QuickExperiment<Boolean> directOrderThreadsFirst;
    public static final QuickExperiment<Boolean> directPrioritizeThreadNameMatch;
    public static final QuickExperiment<String> directSearchShareSheetSurfaceName;
    public static final QuickExperiment<Boolean> directShareSheetOrderThreadsFirst;
    public static final QuickExperiment<Boolean> directShareSheetPrioritizeThreadNameMatch;
    public static final QuickExperiment<String> directRecipientsControllerSurfaceName;
    public static final QuickExperiment<Boolean> directSendSeenStateEnabled;
    public static final QuickExperiment<Integer> seenStateMaxRetryCount;
    public static final QuickExperiment<Boolean> seenStateSaveOnRetry;
    public static final QuickExperiment<Boolean> directSaveThread;
    public static final QuickExperiment<Boolean> directExposePatchEnabled;
    public static final QuickExperiment<Boolean> directPatchEnabled;
    public static final QuickExperiment<Boolean> directFixSqliteThreadSerialization;
    public static final QuickExperiment<Boolean> directSeenStateOverRealtimeEnabled;
    public static final QuickExperiment<Boolean> directSendReactionEnabled;
    public static final QuickExperiment<Boolean> directSendReshareEnabled;
    public static final QuickExperiment<Boolean> directSendMessageEnabled;
    public static final QuickExperiment<Boolean> directJobSchedulerEnabled;
    public static final QuickExperiment<Integer> maxVideoDurationSec;
    public static final QuickExperiment<Boolean> directPrefetchStoryJsonEnabled;
    public static final QuickExperiment<Boolean> directAsyncBuildingEnabled;
    public static final QuickExperiment<Boolean> directPhoneNumberLinksEnabled;
    public static final QuickExperiment<Boolean> directMainTabHandlerEnabled;
    public static final QuickExperiment<Boolean> directInboxEnabled;
    public static final QuickExperiment<Boolean> directReelOptionsEntryPointEnabled;
    public static final QuickExperiment<String> directInboxSuggestionsSurfaceName;
    public static final QuickExperiment<Boolean> oneTapSendSheetEnabled;
    public static final QuickExperiment<Boolean> disableFastScroll;
    public static final QuickExperiment<Boolean> directFixVideoPrefetchEnabled;
    public static final QuickExperiment<Boolean> directShowInboxLoadingBannerEnabled;
    public static final QuickExperiment<Boolean> directSendingPermMediaFlickerFixEnabled;
    public static final QuickExperiment<Boolean> directDoubleTapToLikeVisualMessagesEnabled;
    public static final QuickExperiment<Boolean> directUseGranularSeparators;
    public static final QuickExperiment<Integer> directGranularSeparatorThresholdMinutes;
    public static final QuickExperiment<Boolean> directIncreasedNotificationPriorityEnabled;
    public static final QuickExperiment<Boolean> directFixNewMessageIndicatorEnabled;
    public static final QuickExperiment<Boolean> directVibrateNotificationEnabled;
    public static final QuickExperiment<Boolean> direct24hReplaysEnabled;
    public static final QuickExperiment<Boolean> direct24hAllowUnlimitedReplays;
    public static final QuickExperiment<String> directExpiringMediaFromNotificationBehavior;
    public static final QuickExperiment<Boolean> directKeepInChatEphemeralEnabled;
    public static final QuickExperiment<Boolean> directInboxPresenceEnabled;
    public static final QuickExperiment<Integer> directInboxPresenceShowAfterTs;
    public static final QuickExperiment<Boolean> directThreadPresenceEnabled;
    public static final QuickExperiment<Boolean> directPendingInboxEnabled;
    public static final QuickExperiment<String> directCameraComposerStyle;
    public static final QuickExperiment<String> directCameraComposerLikeButtonBehavior;
    public static final QuickExperiment<Boolean> directCameraComposerAutoFocusTextEnabled;
    public static final QuickExperiment<Boolean> directPostLayerTypeChangeEnabled;
    public static final QuickExperiment<Boolean> directThreadComposerEnterSendEnabled;
    public static final QuickExperiment<Boolean> directCameraComposerShowKeyboardEnabled;
    public static final QuickExperiment<String> directExpiringMediaViewModeStickyness;
    public static final QuickExperiment<Boolean> directEphemeralRepliesWithContextEnabled;
    public static final QuickExperiment<Boolean> shareSheetsThreadCountEnabled;
    public static final QuickExperiment<String> shareSheetsSurfaceName;
    public static final QuickExperiment<Boolean> shareSheetsFetchFromEndpoint;
    public static final QuickExperiment<Boolean> shareSheetsOnDemandEnabled;
    public static final QuickExperiment<Boolean> directViewModeToggleEnabled;
    public static final QuickExperiment<Boolean> directLaunchToStoriesGalleryEnabled;
    public static final QuickExperiment<String> directDefaultViewMode;
    public static final QuickExperiment<Boolean> directSidebarSendStatesEnabled;
    public static final QuickExperiment<String> directTextInTombstones;
    public static final QuickExperiment<Boolean> directMoveTranslationXOff;
    public static final QuickExperiment<Boolean> directDoNotShowFailedWithAutoRetryPending;
    public static final QuickExperiment<Boolean> directCancelSendingVisualMessage;
    public static final QuickExperiment<Boolean> directNewThreadHeaderEnabled;
    public static final QuickExperiment<Boolean> directBugreportFromMessageFailuresEnabled;
    public static final QuickExperiment<Boolean> exploreChannelRefreshEnabled;
    public static final QuickExperiment<Boolean> exploreChainingEnabled;
    public static final QuickExperiment<Boolean> exploreChainingHasNavBar;
    public static final QuickExperiment<Boolean> exploreChainingHasPill;
    public static final QuickExperiment<Boolean> exploreChainingHidePillPerSession;
    public static final QuickExperiment<Boolean> interestsIrrelevantMediaEnabled;
    public static final QuickExperiment<Boolean> explorePostChainingPrefetchThumbnails;
    public static final QuickExperiment<Boolean> explorePostChainingCachingEnabled;
    public static final QuickExperiment<Boolean> explorePostChainingCacheChannels;
    public static final QuickExperiment<Integer> explorePostChainingNumImagesToPrefetch;
    public static final QuickExperiment<Boolean> exploreAutoplayUseLessDataEnabled;
    public static final QuickExperiment<Boolean> exploreTopicalEnabled;
    public static final QuickExperiment<Integer> searchClientSideMatchingCount;
    public static final QuickExperiment<Integer> searchBootstrapCachingCount;
    public static final QuickExperiment<Boolean> searchShowFollowButton;
    public static final QuickExperiment<Boolean> searchNormalizationRecipientsEnabled;
    public static final QuickExperiment<Boolean> searchNormalizationEnabled;
    public static final QuickExperiment<Boolean> twoFacEnabled;
    public static final QuickExperiment<Boolean> twoFacAutoFillSmsEnabled;
    public static final QuickExperiment<Boolean> onetapRefreshNonce;
    public static final QuickExperiment<Boolean> fbFamilyNavBadgingCanMakeRequests;
    public static final QuickExperiment<Boolean> fbFamilyNavBadgingShouldFetch;
    public static final QuickExperiment<String> fbFamilyBadgingStyle;
    public static final QuickExperiment<Boolean> fbFamilyNavBadgingShowLinkText;
    public static final QuickExperiment<Boolean> showFacebookEntrypoint;
    public static final QuickExperiment<Boolean> useRealtimeBadging;
    public static final QuickExperiment<Boolean> nonSquareFirstEnabled;
    public static final QuickExperiment<Boolean> contactInviteEnabled;
    public static final QuickExperiment<Boolean> showWhatsappInviteButton;
    public static final QuickExperiment<Boolean> qpFiltered;
    public static final QuickExperiment<Boolean> qpStickyExposures;
    public static final QuickExperiment<Boolean> qpKillSwitchEnabled;
    public static final QuickExperiment<Boolean> useNewFbInviteFlow;
    public static final QuickExperiment<Boolean> removeFollowersEnabled;
    public static final QuickExperiment<Boolean> additionalContactScreenEnabled;
    public static final QuickExperiment<Boolean> updatedCopyEnabled;
    public static final QuickExperiment<Boolean> passwordResetForEmailEnabled;
    public static final QuickExperiment<Boolean> showSkipForEmailEnabled;
    public static final QuickExperiment<Boolean> hideFacebookConnect;
    public static final QuickExperiment<Boolean> newBlockFlowEnabled;
    public static final QuickExperiment<Boolean> rtlEnabled;
    public static final QuickExperiment<Boolean> rtlCommentsFixEnabled;
    public static final QuickExperiment<Boolean> activityFeedRowBackgroundEnabled;
    public static final QuickExperiment<Boolean> activityFeedRowDeleteEnabled;
    public static final QuickExperiment<Boolean> ccuJobSchedulerOuterEnabled;
    public static final QuickExperiment<Boolean> ccuJobSchedulerInnerEnabled;
    public static final QuickExperiment<Boolean> closeFriendsV1ConfirmationDialogEnabled;
    public static final QuickExperiment<Boolean> closeFriendsV3ConfirmationDialogEnabled;
    public static final QuickExperiment<Boolean> closeFriendsHomeDescriptionEnabled;
    public static final QuickExperiment<Boolean> closeFriendsNuxEnabled;
    public static final QuickExperiment<Boolean> closeFriendsProfileBadgeEnabled;
    public static final QuickExperiment<Boolean> closeFriendsRecentSuggestionsEnabled;
    public static final QuickExperiment<Boolean> smartisanAppBadgingEnabled;
    public static final QuickExperiment<Boolean> useFblocation;
    public static final QuickExperiment<Boolean> foregroundSignalPackages;
    public static final QuickExperiment<Boolean> foregroundLocationCollectionEnabled;
    public static final QuickExperiment<Boolean> foregroundLocationUseGps;
    public static final QuickExperiment<Integer> maxDistanceMovedPerBatchMeters;
    public static final QuickExperiment<Integer> minTimeBetweenUpdatesSeconds;
    public static final QuickExperiment<Integer> maxLocationsPerBatch;
    public static final QuickExperiment<Integer> uploadIntervalSeconds;
    public static final QuickExperiment<Integer> upsellCap;
    public static final QuickExperiment<Boolean> shouldAffectLogoutUpsell;
    public static final QuickExperiment<Boolean> nametagEnabled;
    public static final QuickExperiment<Boolean> selfieCameraTooltipEnabled;
    public static final QuickExperiment<Boolean> nametagTestModeEnabled;
    public static final QuickExperiment<Boolean> inviteXoutHideButtonEnabled;
    public static final QuickExperiment<Boolean> inviteXoutXoutButtonEnabled;
    public static final QuickExperiment<Boolean> activityFeedImpressionLoggerEnabled;
    public static final QuickExperiment<Boolean> activityFeedImpressionAppendSuffix;
    public static final QuickExperiment<Boolean> activityFeedImpressionReplaceExisting;
    public static final QuickExperiment<Boolean> impressionMainFeedEnabled;
    public static final QuickExperiment<Boolean> impressionMainFeedAppendSuffix;
    public static final QuickExperiment<Boolean> impressionMainFeedReplaceExisting;
    public static final QuickExperiment<Boolean> fbAuthTokenRetrieverEnabled;
    public static final QuickExperiment<Boolean> fbAuthTokenStartInStartupManager;
    public static final QuickExperiment<Boolean> fbAuthTokenStartInStartupManagerOffline;
    public static final QuickExperiment<Boolean> attachCookiesToInAppBrowserEnabled;
    public static final QuickExperiment<Boolean> deviceIdNpeFixEnabled;
    public static final QuickExperiment<Boolean> followRequestPushNotificationEnabled;
    public static final QuickExperiment<Boolean> followRequestPushNotificationAltEnabled;
    public static final QuickExperiment<String> unfollowFromMainFeedVariant;
    public static final QuickExperiment<Integer> maxNumberOfFollowers;
    public static final QuickExperiment<Boolean> hideInvitesHeader;
    public static final QuickExperiment<Boolean> showNewEmptyState;
    public static final QuickExperiment<Integer> emptyStateNumSuToShow;
    public static final QuickExperiment<Boolean> lowContentFollowListEnabled;
    public static final QuickExperiment<Integer> lowContentFollowListMaxNumber;
    public static final QuickExperiment<Integer> lowContentFollowListNumSuToShow;
    public static final QuickExperiment<Boolean> autoLoginPopUpBannerEnabled;
    public static final QuickExperiment<Boolean> contactInviteAllowStateLoss;
    public static final QuickExperiment<Boolean> splitContactsListEnabled;
    public static final QuickExperiment<Boolean> profilePicPrefillWithFbPicEnabled;
    public static final QuickExperiment<Boolean> nearbyVenuesLocationTimeoutFallbackEnabled;
    public static final QuickExperiment<Boolean> themeUtilNpeEnabled;
    public static final QuickExperiment<Boolean> fciEmptyFeedShowSearchButton;
    public static final QuickExperiment<Boolean> fciEmptyFeedSearchFriendAsButtonAction;
    public static final QuickExperiment<Boolean> fciOnboardingFindFriendsSearch;
    /**
     * fbnsKillSwitch, fbnsPreloadDefault and fbnsEnableSharedProcess are declared Integer, not
     * Boolean. Code that reads them gets a number and must decide for itself which values count as
     * on.
     */
    public static final QuickExperiment<Integer> fbnsKillSwitch;
    public static final QuickExperiment<Integer> fbnsPreloadDefault;
    public static final QuickExperiment<Boolean> fbnsBlockedEnabled;
    public static final QuickExperiment<String> fbnsBlockedConfigUrl;
    public static final QuickExperiment<Boolean> fbnsPushEnabled;
    public static final QuickExperiment<Boolean> deviceLanguageResetEnabled;
    public static final QuickExperiment<Integer> fbnsEnableSharedProcess;
    public static final QuickExperiment<Boolean> irisFasterMqttStartEnabled;
    public static final QuickExperiment<Boolean> irisDirectOverIrisEnabled;
    public static final QuickExperiment<String> irisPubsubMsgTypeBlacklist;
    public static final QuickExperiment<Boolean> irisPersistentEnabled;
    public static final QuickExperiment<Integer> irisInboxSaveDelayMs;
}
