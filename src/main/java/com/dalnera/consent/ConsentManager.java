/*
 * Holds one process-wide ConsentManager with the current onboarding step and its ConsentInfo,
 * created on the first getInstance call.
 */
package com.dalnera.consent;

public final class ConsentManager {
    private static ConsentManager instance;
    public ConsentInfo consentInfo;
    public OnboardingStep screenKey;

    private ConsentManager() {
    }

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
            // A fresh instance starts at step NONE with an empty ConsentInfo, so neither field is
            // null after getInstance.
            instance.setScreen(OnboardingStep.NONE, new ConsentInfo());
        }
        return instance;
    }

    // Always writes to the shared instance, not to the receiver.
    public final synchronized void setScreen(OnboardingStep onboardingStep, ConsentInfo consentInfo) {
        instance.screenKey = onboardingStep;
        instance.consentInfo = consentInfo;
    }
}
