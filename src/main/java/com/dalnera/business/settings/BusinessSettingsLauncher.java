package com.dalnera.business.settings;

// SHELL
public class BusinessSettingsLauncher {
}
