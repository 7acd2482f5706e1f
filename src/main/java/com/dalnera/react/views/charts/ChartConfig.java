package com.dalnera.react.views.charts;

/**
 * The display settings of a horizontal chart, which the charts facade hands on unread to the chart
 * library it loads at run time; no code in this app reads or sets any of them.
 */
public class ChartConfig {
}
