package com.dalnera.creation.capture.quickcapture.filter;

/**
 * The colour filter that a quick capture session starts with, carried in its CaptureConfigData.
 * No configuration sets one yet (the builder has no setter for it), so sessions start unfiltered;
 * it holds nothing that a caller reads.
 */
public class FilterHolder {
}
