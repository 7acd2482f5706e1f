/*
 * Names each consent flow screen; toString gives the label ConsentAnalytics logs as stage and
 * SkipClickListener joins with the action into its logging key.
 */
package com.dalnera.consent;

public enum ConsentFlowStep {
    INTRO("intro"),
    TOS("tos"),
    TOS_TWO_BUTTON("tos_and_two_age_button"),
    TOS_THREE_BUTTON("tos_and_three_age_button"),
    DOB("dob"),
    PARENTAL_APPROVAL("parental_approval"),
    PARENTAL_CONTACT("parental_contact"),
    NONE("none");
    
    private String label;

    private ConsentFlowStep(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
