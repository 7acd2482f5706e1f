package com.dalnera.debug.devoptions.api;

/** SHELL28 */
public class DeveloperOptionsLauncher {
}
