// SHELL
package com.bririnix.explore.analytics;

public class ExploreLogger {
}
