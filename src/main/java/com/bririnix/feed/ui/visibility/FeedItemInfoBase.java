/*
 * A FeedItemInfo whose subclasses must also report whether they are active.
 */
package com.bririnix.feed.ui.visibility;

public abstract class FeedItemInfoBase extends FeedItemInfo {
    public abstract boolean isActive();
}
