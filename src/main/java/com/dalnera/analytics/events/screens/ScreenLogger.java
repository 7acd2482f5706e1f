package com.dalnera.analytics.events.screens;

// SHELL
public class ScreenLogger {
}
