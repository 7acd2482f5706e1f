/*
 * Value provider handed to the fragment lookup for the inbox panel; each get asks the direct
 * manager's inbox controller for its current value.
 */
package com.bririnix.mainactivity;

import com.bririnix.direct.core.DirectManager;
import com.dalnera.common.lang.base.ValueProvider;

final class DirectInboxFactory implements ValueProvider {
    final SwipeNavigationListener owner;

    DirectInboxFactory(SwipeNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return DirectManager.instance.getInboxController().get();
    }
}
