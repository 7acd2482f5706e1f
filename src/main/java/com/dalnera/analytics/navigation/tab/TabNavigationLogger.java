package com.dalnera.analytics.navigation.tab;

// SHELL
public class TabNavigationLogger {
}
