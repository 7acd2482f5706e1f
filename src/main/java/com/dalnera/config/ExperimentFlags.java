/*
 * Declares experiment parameters as static fields, each built once when the class loads from a
 * parameter name, the experiment it belongs to and a default. There is a logout flag, a gallery
 * strip flag, and fifteen filter names that all belong to one experiment. Callers read the fields
 * directly.
 */
package com.dalnera.config;

import com.dalnera.experiments.ConfigParamBuilder;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * Experiment parameters of logout and of the capture screen: the names the color filters show
 * (empty keeps the built-in name) and the gallery strip.
 */
public final class ExperimentFlags {
    /**
     * A boolean that defaults to false, so it reads false unless its experiment or an override
     * supplies true.
     */
    public static final QuickExperiment<Boolean> rememberLoginForAll = new ConfigParamBuilder<>("remember_login_for_all", Experiment.FORCE_LOGOUT_USER_WITH_MISMATCHED_COOKIE, false).build();
    /**
     * Also defaults to false; its name, show_gallery_strip, identifies it within the gallery
     * experiment.
     */
    public static final QuickExperiment<Boolean> galleryStripExperiment = new ConfigParamBuilder<>("show_gallery_strip", Experiment.GALLERY_UI_IMPROVEMENTS, false).build();
    /**
     * From here to the end of the list, each field is a string parameter of the same filters
     * experiment, one per filter. Each defaults to the empty string, so where the experiment gives
     * no value the filter keeps its built-in name.
     */
    public static final QuickExperiment<String> ginghamName = new ConfigParamBuilder<>("gingham_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> brightContrastName = new ConfigParamBuilder<>("bright_contrast_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> crazyName = new ConfigParamBuilder<>("crazy_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> subtleName = new ConfigParamBuilder<>("subtle_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> tintYellowName = new ConfigParamBuilder<>("tint_yellow_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> tintBlueName = new ConfigParamBuilder<>("tint_blue_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> dramaticBlackWhiteName = new ConfigParamBuilder<>("dramatic_black_white_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    /**
     * The three cinema filters each get their own parameter, so each name can be set apart from
     * the others.
     */
    public static final QuickExperiment<String> cinemaRedName = new ConfigParamBuilder<>("cinema_red_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> cinemaGreenName = new ConfigParamBuilder<>("cinema_green_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> cinemaBlueName = new ConfigParamBuilder<>("cinema_blue_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> crystalClearName = new ConfigParamBuilder<>("crystal_clear_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> pastelPinkName = new ConfigParamBuilder<>("pastel_pink_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> pastelSkyName = new ConfigParamBuilder<>("pastel_sky_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    public static final QuickExperiment<String> vintageName = new ConfigParamBuilder<>("vintage_name", Experiment.EXPERIMENTAL_FILTERS, "").build();
    /**
     * Last of the fifteen filter-name parameters; all of them follow the same form of name,
     * experiment and empty default.
     */
    public static final QuickExperiment<String> instantName = new ConfigParamBuilder<>("instant_name", Experiment.EXPERIMENTAL_FILTERS, "").build();

    /**
     * Private and empty: the class only holds static fields and is never constructed.
     */
    private ExperimentFlags() {
    }
}
