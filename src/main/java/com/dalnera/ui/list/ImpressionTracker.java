package com.dalnera.ui.list;

/**
 * The model of a list's impression row: added once after a list's rows, with its
 * VisibilityTracker state, for ImpressionHelper to bind. It carries no data of its own.
 */
public final class ImpressionTracker {
}
