/*
 * Holds static arrays of variant names for experiments; in autocompleteVariants and
 * coefficientVariants index 0 is "disabled", while enabledVariants puts "enabled" first.
 */
package com.dalnera.experiments;

public final class QuickExperimentOptions {
    public static String[] autocompleteVariants = new String[]{"disabled", "autocomplete_user_list"};
    /**
     * Eight names: "disabled", then seven coefficient ranking variants.
     */
    public static String[] coefficientVariants = new String[]{"disabled", "coefficient_direct_recipients_ranking_variant_1", "coefficient_direct_recipients_ranking_variant_2", "coefficient_direct_recipients_ranking_variant_3", "coefficient_besties_list_ranking", "coefficient_ios_section_test_bootstrap_ranking", "coefficient_direct_inbox_suggestions_ranking", "coefficient_rank_recipient_user_suggestion"};
    public static final String[] enabledVariants = new String[]{"enabled", "disabled"};
}
