package com.bririnix.feed.impression;

/**
 * Gives the {@link ImpressionController} the item at a list position, and the class under which
 * it looks up the item's binder.
 */
public interface ItemAccessor {

    /** The class that selects the binder of the item. */
    Class getItemClass(Object item);

    /** The item at the position, or null when there is none to track. */
    Object getItem(int position);
}
