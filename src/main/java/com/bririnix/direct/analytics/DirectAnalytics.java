// SHELL
package com.bririnix.direct.analytics;

public class DirectAnalytics {
}
