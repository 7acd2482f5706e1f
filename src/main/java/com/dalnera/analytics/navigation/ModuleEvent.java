package com.dalnera.analytics.navigation;

// SHELL
public class ModuleEvent {
}
