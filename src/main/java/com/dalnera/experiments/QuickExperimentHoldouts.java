/*
 * Declares, as static fields set up when the class loads, LegacyConfigParam holdouts and group
 * parameters for many experiment universes, each built either from a parameter name and a universe
 * or from a universe alone. QuickExperiment uses such a param as its holdout. When the session's
 * store holds no value for the experiment's parameter, a "control" group or any unknown group
 * yields the default value, while "test" and "pass" read the session value. When logging exposure,
 * "control" and "test" also log the holdout's own exposure. Several fields share one universe and
 * differ only by their parameter name.
 */
package com.dalnera.experiments;

public class QuickExperimentHoldouts {
    /**
     * The only field here that is not final, so code elsewhere can assign it another param; every
     * other field keeps the object it was given at class initialization.
     */
    public static LegacyConfigParam entityPageHoldout = new LegacyConfigParam("is_in_entity_page_holdout", Experiment.IG_HASHTAG_FOLLOWING_HOLDOUT_UNIVERSE);
    /**
     * connectionsHoldout, utilizationHoldout and unconnectedHoldout all sit on the
     * IG_FEED_LOCKDOWN universe, each with its own parameter name.
     */
    public static final LegacyConfigParam connectionsHoldout = new LegacyConfigParam("is_connections_holdout", Experiment.IG_FEED_LOCKDOWN);
    /**
     * exploreSurfaceHoldout, mediaChainingProductHoldout and postChainingHoldout share
     * IG_EXPLORE_HOLDOUT_UNIVERSE and are told apart only by parameter name.
     */
    public static final LegacyConfigParam exploreSurfaceHoldout = new LegacyConfigParam("is_explore_surface_holdout", Experiment.IG_EXPLORE_HOLDOUT_UNIVERSE);
    /** The groups of the new hashtag page (its redesign, its ranked tabs, its follow header). */
    public static final LegacyConfigParam hashtagRedesignGroup = new LegacyConfigParam(Experiment.HASHTAG_PAGE_REARCHITECTURE_UNIVERSE);
    public static final LegacyConfigParam hashtagRankingGroup = new LegacyConfigParam(Experiment.HASHTAG_FEED_TABBED);
    public static final LegacyConfigParam hashtagHeaderGroup = new LegacyConfigParam(Experiment.HASHTAG_FOLLOWING);
    public static final LegacyConfigParam interestsHoldout = new LegacyConfigParam(Experiment.INSTAGRAM_INTERESTS_HOLDOUT);
    public static final LegacyConfigParam mediaChainingProductHoldout = new LegacyConfigParam("is_media_chaining_product_holdout", Experiment.IG_EXPLORE_HOLDOUT_UNIVERSE);
    /**
     * Built from a universe alone, like the other single-argument fields; which parameter such a
     * param reads is decided inside LegacyConfigParam.
     */
    public static final LegacyConfigParam perfAndroidHoldout = new LegacyConfigParam(Experiment.IG_PERF_ANDROID_HOLDOUT);
    public static final LegacyConfigParam timestampPublicTest = new LegacyConfigParam(Experiment.IG_TIMESTAMP_PUBLIC_TEST);
    public static final LegacyConfigParam utilizationHoldout = new LegacyConfigParam("is_utilization_holdout", Experiment.IG_FEED_LOCKDOWN);
    /**
     * The fields above are public. The fields from here on are package-private and reachable only
     * within com.dalnera.experiments.
     */
    static final LegacyConfigParam adWatchAndMoreHoldout = new LegacyConfigParam(Experiment.AD_HOLDOUT_WATCHANDMORE_UNIVERSE);
    static final LegacyConfigParam androidHoldoutBehavior = new LegacyConfigParam("ig_android_holdout_behavior", Experiment.IG_PROFILE_HOLDOUT_2017_UNIVERSE);
    static final LegacyConfigParam archiveFeaturesHoldout = new LegacyConfigParam(Experiment.ARCHIVE_FEATURES_HOLDOUT_UNIVERSE);
    /**
     * businessProfileHoldout, creationCommunicationHoldout, growthHoldout and homeDiscoveryHoldout
     * are four names on IG_COMPANY_PROFILE_HOLDOUT.
     */
    static final LegacyConfigParam businessProfileHoldout = new LegacyConfigParam("is_business_profile_holdout", Experiment.IG_COMPANY_PROFILE_HOLDOUT);
    static final LegacyConfigParam cameraPerformanceHoldout = new LegacyConfigParam(Experiment.IG_CAMERA_HOLDOUT_H1_2018_PERFORMANCE);
    static final LegacyConfigParam cameraProductHoldout = new LegacyConfigParam(Experiment.IG_CAMERA_HOLDOUT_H1_2018_PRODUCT);
    static final LegacyConfigParam commentsHoldout = new LegacyConfigParam("is_h1_2018_holdout", Experiment.IG_COMMENTS_H1_2018_TEAM_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam creationCommunicationHoldout = new LegacyConfigParam("is_creation_communication_holdout", Experiment.IG_COMPANY_PROFILE_HOLDOUT);
    static final LegacyConfigParam directCoreHoldout = new LegacyConfigParam(Experiment.IG_DIRECT_CORE_HOLDOUT_Q1_2018);
    static final LegacyConfigParam directQualityLockdownHoldout = new LegacyConfigParam(Experiment.IG_DIRECT_QUALITY_LOCKDOWN_HOLDOUT_2018);
    static final LegacyConfigParam familyBridgesHoldout = new LegacyConfigParam(Experiment.IG_FAMILY_BRIDGES_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam feedEngagementHoldout = new LegacyConfigParam(Experiment.IG_FEED_ENGAGEMENT_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam growthHoldout = new LegacyConfigParam("is_growth_holdout", Experiment.IG_COMPANY_PROFILE_HOLDOUT);
    static final LegacyConfigParam homeDiscoveryHoldout = new LegacyConfigParam("is_home_discovery_holdout", Experiment.IG_COMPANY_PROFILE_HOLDOUT);
    /**
     * inAppStartHoldout, pprHoldout and scrollPerfHoldout name parameters on
     * IG_PERF_ANDROID_HOLDOUT_2018_H1, which perfAndroid2018H1Holdout also uses without a name.
     */
    static final LegacyConfigParam inAppStartHoldout = new LegacyConfigParam("in_app_start_holdout", Experiment.IG_PERF_ANDROID_HOLDOUT_2018_H1);
    static final LegacyConfigParam insightsHoldout = new LegacyConfigParam(Experiment.INSIGHTS_HOLDOUT);
    static final LegacyConfigParam liveHoldout2018H1 = new LegacyConfigParam(Experiment.IG_LIVE_HOLDOUT_H1_2018);
    static final LegacyConfigParam offlineModeHoldout = new LegacyConfigParam(Experiment.OFFLINE_MODE_HOLDOUT);
    static final LegacyConfigParam perfAndroid2018H1Holdout = new LegacyConfigParam(Experiment.IG_PERF_ANDROID_HOLDOUT_2018_H1);
    static final LegacyConfigParam postChainingHoldout = new LegacyConfigParam("is_post_chaining_holdout", Experiment.IG_EXPLORE_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam pprHoldout = new LegacyConfigParam("in_ppr_holdout", Experiment.IG_PERF_ANDROID_HOLDOUT_2018_H1);
    static final LegacyConfigParam promoteGuidedCreationFlowHoldout = new LegacyConfigParam(Experiment.IG_PROMOTE_GUIDED_CREATION_FLOW);
    static final LegacyConfigParam scrollPerfHoldout = new LegacyConfigParam("in_scroll_perf_holdout", Experiment.IG_PERF_ANDROID_HOLDOUT_2018_H1);
    static final LegacyConfigParam searchAndCoefficientHoldout = new LegacyConfigParam(Experiment.INSTAGRAM_SEARCH_AND_COEFFICIENT_HOLDOUT);
    static final LegacyConfigParam storiesHoldout2017H2 = new LegacyConfigParam(Experiment.IG_STORIES_HOLDOUT_H2_2017);
    static final LegacyConfigParam storiesHoldout2018H1 = new LegacyConfigParam(Experiment.IG_STORIES_HOLDOUT_H1_2018);
    /**
     * The three has_2018_h1_stories_* fields split IG_STORIES_ENGAGEMENT_2018_H1_HOLDOUT_UNIVERSE
     * by parameter name into core, home and perf.
     */
    static final LegacyConfigParam storiesCoreHoldout = new LegacyConfigParam("has_2018_h1_stories_core", Experiment.IG_STORIES_ENGAGEMENT_2018_H1_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam storiesHomeHoldout = new LegacyConfigParam("has_2018_h1_stories_home", Experiment.IG_STORIES_ENGAGEMENT_2018_H1_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam storiesPerfHoldout = new LegacyConfigParam("has_2018_h1_stories_perf", Experiment.IG_STORIES_ENGAGEMENT_2018_H1_HOLDOUT_UNIVERSE);
    static final LegacyConfigParam unconnectedHoldout = new LegacyConfigParam("is_unconnected_holdout", Experiment.IG_FEED_LOCKDOWN);
    static final LegacyConfigParam videoHoldout2017H2 = new LegacyConfigParam(Experiment.IG_VIDEO_HOLDOUT_H2_2017);
}
