package com.dalnera.navigation;

/** SHELL28 */
public class ActivityNavigator {
}
