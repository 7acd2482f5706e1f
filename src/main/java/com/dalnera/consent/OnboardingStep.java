/*
 * Lists onboarding steps with the keys that identify them; fromKey turns a key back into its step.
 */
package com.dalnera.consent;

public enum OnboardingStep {
    QP_INTRO("qp_intro"),
    TOS("tos"),
    AGE_CONSENT("age_consent"),
    TOS_AND_TWO_BUTTON_AGE("tos_and_two_age_button"),
    TOS_AND_THREE_BUTTON_AGE("tos_and_three_age_button"),
    DOB("dob"),
    PARENTAL_CONSENT("parental_consent"),
    FINISHED("finished"),
    NONE("none");
    
    final String key;

    private OnboardingStep(String key) {
        this.key = key;
    }

    public static OnboardingStep fromKey(String key) {
        // Linear scan over all values; a null or unknown key matches nothing and yields NONE
        // rather than an exception.
        for (OnboardingStep onboardingStep : values()) {
            if (onboardingStep.key.equals(key)) {
                return onboardingStep;
            }
        }
        return NONE;
    }
}
