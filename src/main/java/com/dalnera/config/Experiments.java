package com.dalnera.config;

/** SHELL28 */
public class Experiments {
}
