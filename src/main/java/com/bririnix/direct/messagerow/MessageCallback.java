package com.bririnix.direct.messagerow;

/**
 * A message row whose content moves sideways while its status column (time, send state) slides
 * in; the metadata holder hands it the offset in pixels.
 */
public interface MessageCallback {
    void setOffset(float offset);

    /** The offset as the row's content takes it. */
    default void setContentTranslationX(float translation) {
        setOffset(translation);
    }

    /** The offset as the metadata holder applies it. */
    default void applyOffset(float offset) {
        setOffset(offset);
    }
}
