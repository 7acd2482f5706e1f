package com.dalnera.common.links;

/**
 * The analytics that go with a deep link the app was opened by; LinkParams carries one. It has no
 * values of its own yet.
 */
public final class LinkAnalytics {
}
