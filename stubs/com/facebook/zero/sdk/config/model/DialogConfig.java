package com.facebook.zero.sdk.config.model;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the maker's zero-rating dialog configuration (com.facebook.zero.sdk.config.model.DialogConfig),
 * outside code that no registry serves: the features for which the app shows a data-use dialog.
 */
public final class DialogConfig {
    public final Set<String> enabledFeatures;

    public DialogConfig(Set<String> enabledFeatures) {
        this.enabledFeatures = Collections.unmodifiableSet(enabledFeatures);
    }
}
