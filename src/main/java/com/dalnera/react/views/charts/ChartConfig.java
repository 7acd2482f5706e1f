package com.dalnera.react.views.charts;

/** SHELL28 */
public class ChartConfig {
}
