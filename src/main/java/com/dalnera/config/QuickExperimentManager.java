package com.dalnera.config;

/** SHELL28 */
public class QuickExperimentManager {
}
