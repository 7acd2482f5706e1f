package com.dalnera.experiments;

/**
 * Experiment parameters read under short names: fb (reel images load with a fallback URL), jd
 * (how many local hashtag prefix matches are shown, 0 for none) and nb (in-app browser cookies are
 * sent on a background executor).
 */
public final class g {
    public static final QuickExperiment<Boolean> fb = new ConfigParamBuilder<>("image_url_with_fallback", Experiment.IG_STORIES_HOLDOUT_H1_2018, false).build();
    public static final QuickExperiment<Integer> jd = new ConfigParamBuilder<>("local_prefix_match_limit", Experiment.SEARCH_CLIENT_MATCHING_2, 0).build();
    public static final QuickExperiment<Boolean> nb = new ConfigParamBuilder<>("send_cookies_async", Experiment.MOVE_BROWSER_TO_BACKGROUND, false).build();

    private g() {
    }
}
