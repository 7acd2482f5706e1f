package com.dalnera.location.impl;

/** SHELL28 */
public class LocationPluginImpl {
}
