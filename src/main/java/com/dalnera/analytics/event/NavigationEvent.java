package com.dalnera.analytics.event;

// SHELL
public class NavigationEvent {
}
