package com.dalnera.business.insightsmedia;

// SHELL
public class InsightsMediaStore {
}
