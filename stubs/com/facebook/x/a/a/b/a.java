package com.facebook.x.a.a.b;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the maker's zero-rating token (com.facebook.x.a.a.b.a, which the code also names
 * com.facebook.zero.sdk.config.model.DialogConfig), outside code that no registry serves: the
 * features that the carrier's free-data plan covers (d, also read as features and enabledFeatures)
 * and the carrier's name (f).
 */
public final class a {
    public final Set<String> d;
    public final Set<String> features;
    public final Set<String> enabledFeatures;
    public final String f;

    public a(Set<String> enabledFeatures, String carrierName) {
        this.d = Collections.unmodifiableSet(enabledFeatures);
        this.features = this.d;
        this.enabledFeatures = this.d;
        this.f = carrierName;
    }
}
