package com.dalnera.util.report;

/**
 * Implemented by a screen from which its profile menu can report the profile's owner.
 */
public interface ReportHelper {
}
