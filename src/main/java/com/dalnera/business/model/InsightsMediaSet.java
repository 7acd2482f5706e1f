package com.dalnera.business.model;

// SHELL
public class InsightsMediaSet {
}
