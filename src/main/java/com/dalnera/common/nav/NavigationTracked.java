package com.dalnera.common.nav;

/**
 * A screen whose entries are followed by the navigation tracking; isModal tells whether it is
 * shown over another screen rather than in the main navigation.
 */
public interface NavigationTracked {
    boolean isModal();
}
