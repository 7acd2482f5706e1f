/*
 * Value provider handed to the fragment lookup for the capture panel; each get returns a new,
 * unattached quick capture fragment.
 */
package com.bririnix.mainactivity;

import com.dalnera.common.lang.base.ValueProvider;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;

final class QuickCaptureFactory implements ValueProvider {
    final SwipeNavigationListener owner;

    QuickCaptureFactory(SwipeNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return new QuickCaptureFragment();
    }
}
