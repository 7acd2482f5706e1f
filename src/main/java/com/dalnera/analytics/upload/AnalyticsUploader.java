package com.dalnera.analytics.upload;

// SHELL
public class AnalyticsUploader {
}
