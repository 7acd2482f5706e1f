package com.dalnera.config.experiments;

/** SHELL28 */
public class WatchMoreExperiment {
}
