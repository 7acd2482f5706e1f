package com.dalnera.experiments;

/** SHELL28 */
public class ConfigParamBuilder<T0> {
}
