package com.dalnera.analytics.navigation.state;

// SHELL
public class NavigationState {
}
