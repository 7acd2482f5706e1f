package com.dalnera.business.insightsflow;

// SHELL
public class InsightsStoriesFlow {
}
