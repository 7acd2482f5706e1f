package com.dalnera.geo;

/** SHELL28 */
public class LocationEvent {
}
