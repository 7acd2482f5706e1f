package com.dalnera.c;

import com.dalnera.experiments.Experiment;

/**
 * Experiment parameters read under short names by the sponsored story, camera effect, live and
 * video player code, each with its key, universe and default value.
 */
public final class g {
    /** Sponsored story call-to-action shows its help text beside the title. */
    public static final e<Boolean> aN = new e<>("cta_help_text_enabled", Experiment.AD_WATCHBROWSE_CTA_UNIVERSE, false);
    /** Sponsored story items without an image report themselves loaded at once. */
    public static final e<Boolean> aG = new e<>("report_loaded_without_image", Experiment.AD_STORY_TIME_SPENT_LOGGING_UNIVERSE, false);
    /** Sponsored story hides its options button. */
    public static final e<Boolean> es = new e<>("hide_options_button", Experiment.AD_WATCHMORE_ENTRY_POINT_UNIVERSE, false);

    /** Megabytes of internal storage the camera effect assets need. */
    public static final e<Integer> bv = new e<>("required_storage_mb", Experiment.ANDROID_IG_CAMERA_AR_ASSET_MANAGER_IMPROVEMENTS_UNIVERSE, 100);
    /** Version of the cached effect snapshot. */
    public static final e<Integer> cd = new e<>("effect_snapshot_version", Experiment.CAMERA_UNIVERSE, 1);
    /** Face models are kept in version directories and replaced as the server announces new ones. */
    public static final e<Boolean> versionedFaceModels = new e<>("versioned_face_models", Experiment.CAMERA_UNIVERSE, false);
    /** Exposure of experimental effects. */
    public static final e<Boolean> cm = new e<>("experimental_effects_enabled", Experiment.CAMERA_UNIVERSE, false);
    /** Effects are offered before their models are ready. */
    public static final e<Boolean> by = new e<>("effects_without_models", Experiment.CAMERA_UNIVERSE, false);
    /** Experimental effect assets are downloaded too. */
    public static final e<Boolean> ey = new e<>("download_experimental_assets", Experiment.CAMERA_UNIVERSE, false);
    /** Effects downloaded first on a fast connection. */
    public static final e<Integer> bt = new e<>("initial_downloads_fast_connection", Experiment.ANDROID_IG_CAMERA_AR_ASSET_MANAGER_IMPROVEMENTS_UNIVERSE, 10);
    /** Effects downloaded first otherwise. */
    public static final e<Integer> bs = new e<>("initial_downloads", Experiment.ANDROID_IG_CAMERA_AR_ASSET_MANAGER_IMPROVEMENTS_UNIVERSE, 4);
    /** The camera pipeline runs its work on a serial background executor. */
    public static final e<Boolean> bz = new e<>("use_serial_executor", Experiment.CAMERA_QCC_PERF_UNIVERSE, false);
    /** Camera segmentation effects. */
    public static final e<Boolean> cg = new e<>("is_enabled", Experiment.ANDROID_IG_CAMERA_SEGMENTATION, false);
    /** Version of the segmentation model assets. */
    public static final e<Integer> cf = new e<>("model_version", Experiment.ANDROID_IG_CAMERA_SEGMENTATION, 1);

    /** Live broadcasts render through the effect renderer. */
    public static final e<Boolean> rU = new e<>("use_effect_renderer", Experiment.LIVE_FACE_FILTER_UNIVERSE, false);
    /** Live renderer repeats the last frame when the camera stalls (with rY). */
    public static final e<Boolean> rN = new e<>("repeat_frames", Experiment.LIVE_FF_FILL_GAP, false);
    public static final e<Boolean> rY = new e<>("is_enabled", Experiment.LIVE_FF_FILL_GAP, false);

    /** Video subtitle group; "control" loads no subtitles. */
    public static final e<String> pr = new e<>("subtitle_group", Experiment.VIDEO_CAPTIONS_UNIVERSE, "control");
    /** The player reports its real-time position. */
    public static final e<Boolean> qQ = new e<>("use_realtime_position", Experiment.HERO_PLAYER, false);
    /** Milliseconds before the same feed / story video is reloaded after a failure. */
    public static final e<Integer> wS = new e<>("feed_retry_ms", Experiment.VIDEO_PLAYBACK_RETRY_TIME_THRESHOLD, 3000);
    public static final e<Integer> wT = new e<>("story_retry_ms", Experiment.VIDEO_PLAYBACK_RETRY_TIME_THRESHOLD, 3000);

    private g() {
    }
}
