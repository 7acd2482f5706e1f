/*
 * Declares parameters as static fields, each built once when the class loads from a parameter
 * name, the experiment it belongs to and its default. Several fields share one experiment and
 * differ only in name, so each field is one value within an experiment rather than an experiment
 * of its own. Of the twenty-four fields, most default to false, to an empty string or to zero; two
 * have other defaults.
 */
package com.dalnera.config;

import com.dalnera.experiments.ConfigParamBuilder;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * Experiment parameters read by feed, direct, explore and comments code, beside those in
 * AccessExperiments. Each reads its override or synced value, else the default given here.
 */
public final class Experiments {
    public static final QuickExperiment<Boolean> allowTapWhileReplying = new ConfigParamBuilder<>("allow_tap_while_replying", Experiment.DIRECT_VISUAL_REPLY_GESTURE_FIX, false).build();
    public static final QuickExperiment<Boolean> skipOnVideoLoadFailure = new ConfigParamBuilder<>("skip_on_video_load_failure", Experiment.DIRECT_VISUAL_REPLY_VIDEO_FRAME_FIX, false).build();
    public static final QuickExperiment<Boolean> directSendStateSidebar = new ConfigParamBuilder<>("is_enabled", Experiment.DIRECT_THREAD_SIDEBAR_SEND_STATES, false).build();
    /**
     * These four parameters all belong to the story-recipients experiment: three boolean flags and
     * one string config, each read on its own.
     */
    public static final QuickExperiment<Boolean> directStoryReloadRecipients = new ConfigParamBuilder<>("reload_recipients", Experiment.DIRECT_SEARCH_STORY_RECIPIENTS_UNIVERSE, false).build();
    public static final QuickExperiment<Boolean> directStoryRecipientsFromInbox = new ConfigParamBuilder<>("recipients_from_inbox", Experiment.DIRECT_SEARCH_STORY_RECIPIENTS_UNIVERSE, false).build();
    public static final QuickExperiment<Boolean> directStoryFetchInbox = new ConfigParamBuilder<>("fetch_inbox", Experiment.DIRECT_SEARCH_STORY_RECIPIENTS_UNIVERSE, false).build();
    /**
     * Defaults to the empty string, unlike the placement parameter below, whose default is a word.
     */
    public static final QuickExperiment<String> directStoryRecipientsConfig = new ConfigParamBuilder<>("recipients_config", Experiment.DIRECT_SEARCH_STORY_RECIPIENTS_UNIVERSE, "").build();
    /**
     * Both integer parameters belong to one experiment and default to 0, so a caller gets 0 for
     * both the count and the delay unless the experiment supplies values.
     */
    public static final QuickExperiment<Integer> staggeredBindItemCount = new ConfigParamBuilder<>("item_count", Experiment.SCROLL_PERF_BINDVIEW_IMPROVEMENTS, 0).build();
    public static final QuickExperiment<Integer> staggeredBindDelayMs = new ConfigParamBuilder<>("delay_ms", Experiment.SCROLL_PERF_BINDVIEW_IMPROVEMENTS, 0).build();
    public static final QuickExperiment<Boolean> exploreEarlyLoadDisabled = new ConfigParamBuilder<>("disable_early_load", Experiment.BACKGROUND_EXPLORE_FETCH, false).build();
    public static final QuickExperiment<Boolean> mediaPrefetchDisabled = new ConfigParamBuilder<>("disable_media_prefetch", Experiment.PREFETCH_AHEAD_MAIN_FEED, false).build();
    public static final QuickExperiment<Boolean> prefetchThumbnailsEnabled = new ConfigParamBuilder<>("prefetch_thumbnails", Experiment.THUMBNAIL_PREFETCH_SLOW_CONNECTION, false).build();
    /**
     * Four prompt versions share one experiment, each a separate boolean that defaults to false
     * and is read on its own.
     */
    public static final QuickExperiment<Boolean> dataSaverPromptV1 = new ConfigParamBuilder<>("prompt_v1", Experiment.NO_PREFETCH_VIDEO_BANDWIDTH_THRESHOLD, false).build();
    public static final QuickExperiment<Boolean> dataSaverPromptV2 = new ConfigParamBuilder<>("prompt_v2", Experiment.NO_PREFETCH_VIDEO_BANDWIDTH_THRESHOLD, false).build();
    public static final QuickExperiment<Boolean> dataSaverPromptV3 = new ConfigParamBuilder<>("prompt_v3", Experiment.NO_PREFETCH_VIDEO_BANDWIDTH_THRESHOLD, false).build();
    public static final QuickExperiment<Boolean> dataSaverPromptV4 = new ConfigParamBuilder<>("prompt_v4", Experiment.NO_PREFETCH_VIDEO_BANDWIDTH_THRESHOLD, false).build();
    public static final QuickExperiment<Boolean> reactNativeAutoUpdateEnabled = new ConfigParamBuilder<>("auto_update", Experiment.REACT_NATIVE_OTA, false).build();
    public static final QuickExperiment<Boolean> skipWhiteFeedBackground = new ConfigParamBuilder<>("skip_white_background", Experiment.REDUCE_BACKGROUND_OVERDRAW, false).build();
    public static final QuickExperiment<Boolean> exploreChainingOnce = new ConfigParamBuilder<>("chain_once", Experiment.EXPLORE_CHAINING_UNIVERSE, false).build();
    /**
     * The one string parameter here with a non-empty default: where the experiment gives no value,
     * the placement reads as "none".
     */
    public static final QuickExperiment<String> relatedBusinessPlacement = new ConfigParamBuilder<>("placement", Experiment.LOCATION_FEED_RELATED_BUSINESS, "none").build();
    public static final QuickExperiment<Boolean> commentCache = new ConfigParamBuilder<>("comment_cache", Experiment.COMMENTS_IMPRESSION_LOGGER, false).build();
    /**
     * Two carousel parameters in different experiments, each defaulting to false.
     */
    public static final QuickExperiment<Boolean> carouselPrefetch = new ConfigParamBuilder<>("prefetch", Experiment.CAROUSEL_VIEW_STUBS, false).build();
    public static final QuickExperiment<Boolean> carouselFade = new ConfigParamBuilder<>("fade", Experiment.IG_CAROUSEL_ANIMATION, false).build();
    /**
     * The only parameter here that defaults to true, so it reads true unless its experiment or an
     * override sets it to false.
     */
    public static final QuickExperiment<Boolean> followButtonExperiment = new ConfigParamBuilder<>("show_follow_button", Experiment.EMPTY_STATE_SELF_FOLLOW_LIST, true).build();

    /**
     * Private and empty: the class only holds static fields and is never constructed.
     */
    private Experiments() {
    }
}
