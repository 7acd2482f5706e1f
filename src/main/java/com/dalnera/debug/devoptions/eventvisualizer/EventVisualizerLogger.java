package com.dalnera.debug.devoptions.eventvisualizer;

/** SHELL28 */
public class EventVisualizerLogger {
}
