package com.dalnera.util.navigation;

import com.dalnera.util.navigationimpl.IgNavigationFactory;

/** Holds the app's navigation factory, installed by AppInitializer at startup. */
public class NavigationFactoryHolder {

    /** Set once during application start; null before that. */
    public static IgNavigationFactory instance;
}
