package com.dalnera.common.analytics.visibility;

public class TimedImpressionListener {
}
