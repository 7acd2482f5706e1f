/*
 * Lists the teams that can own an experiment universe, one constant each, with no fields or
 * behaviour. Each ordinal() follows declaration order, so inserting a constant mid-list shifts the
 * later ones.
 */
package com.dalnera.experiments;

/**
 * The team that owns an experiment universe (Experiment.team).
 */
public enum Team {
    Infra,
    Stories,
    Direct,
    LiveVideo,
    Video,
    Growth,
    Business,
    Holdout,
    LoggedOut,
    Ads,
    Camera,
    Feed,
    Creation,
    Profile,
    Other,
    Comments,
    Explore,
    Lockdown,
    Shopping,
    BusinessGrowth,
    OfflineMode,
    Realtime,
    BrandedContent,
    FBNS,
    Search,
    RTC,
    VideoCall,
    Save,
    Analytics,
    Wellbeing,
    Render,
    UIInfra,
    VisualRedesign,
    GDPR,
    HighRes
}
