package com.dalnera.util.navigation;

/** Shell. */
public class NavigationFactoryHolder {
}
