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
