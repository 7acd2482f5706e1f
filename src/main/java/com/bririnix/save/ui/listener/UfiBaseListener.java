package com.bririnix.save.ui.listener;

/**
 * The common type of the listeners behind a media's UFI buttons (like, comment, save). A save
 * tap hands the row's listener on with it, so the save flow can answer the same row: the unsave
 * confirmation asks it whether the row shows one collection (isCollectionsEnabled), and tells it
 * to take the post out of that collection (onHidden) or out of saved altogether (onRetry, which
 * runs the save toggle again). A row that holds no save action lets both choices pass.
 */
public interface UfiBaseListener {
    default boolean isCollectionsEnabled() {
        return false;
    }

    default void onHidden() {
    }

    default void onRetry() {
    }
}
