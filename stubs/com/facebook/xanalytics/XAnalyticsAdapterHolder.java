package com.facebook.xanalytics;

/** SHELL stand-in for com.facebook.xanalytics.XAnalyticsAdapterHolder. */
public class XAnalyticsAdapterHolder {
}
