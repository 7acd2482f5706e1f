package com.dalnera.model.business;

/**
 * What an insights screen asks for: the time range and the metric, by their server names.
 */
public class InsightsQuery {
    public String timeRange;
    public String metric;
}
