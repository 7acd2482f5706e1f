package com.dalnera.consent;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The reply to a consent request: the screen the user is to see next and its contents.
 */
public class ConsentResult extends ActivityFeedResponse {
    public OnboardingStep screenKey = OnboardingStep.NONE;
    public ConsentInfo contents = new ConsentInfo();
}
