package com.dalnera.common.analytics.intf;

import java.util.ArrayList;

/**
 * A list of values put into an analytics event under one key; it is written as a JSON array.
 */
public final class AnalyticsArray extends ArrayList<Object> {
}
