/*
 * A state that reports whether it has moved away from its default value.
 */
package com.bririnix.feed.ui.visibility;

public interface Activatable {
    boolean isActive();
}
