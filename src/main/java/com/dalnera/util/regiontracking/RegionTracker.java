package com.dalnera.util.regiontracking;

/** Shell. */
public class RegionTracker {
}
