/*
 * A mutable visibility switch that starts enabled.
 */
package com.bririnix.feed.ui.visibility;

public final class VisibilityFlag {
    public boolean enabled = true;
}
