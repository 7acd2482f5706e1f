package com.dalnera.common.binder;

import com.dalnera.user.account.User;

/**
 * The adapter that a profile's sections are bound in: the user shown, and whether its rows must be
 * rebuilt.
 */
public interface SectionHost {
    User getUser();

    boolean isRefreshNeeded();

    void clearRefreshFlag();
}
