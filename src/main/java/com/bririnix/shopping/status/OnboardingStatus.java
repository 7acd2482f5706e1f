/*
 * Maps a shop's onboarding state to the label it is sent as, with a reverse lookup built once when
 * the class loads.
 */
package com.bririnix.shopping.status;

import java.util.HashMap;
import java.util.Map;

public enum OnboardingStatus {
    NOT_STARTED("not_started"),
    NOT_INTERESTED("not_interested"),
    AWAITING_PROUCTS("awaiting_products"),
    IN_REVIEW("in_review"),
    NOT_APPROVED("not_approved"),
    APPROVED("approved"),
    ONBOARDED("onboarded");

    private static final Map<String, OnboardingStatus> BY_LABEL = new HashMap<>();
    public final String label;

    static {
        OnboardingStatus[] values = values();
        for (OnboardingStatus onboardingStatus : values) {
            BY_LABEL.put(onboardingStatus.label, onboardingStatus);
        }
    }

    private OnboardingStatus(String label) {
        this.label = label;
    }

    /**
     * Returns null for any label not in the table, including null; for example,
     * fromLabel("in_review") gives IN_REVIEW.
     */
    public static OnboardingStatus fromLabel(String label) {
        return BY_LABEL.get(label);
    }
}
