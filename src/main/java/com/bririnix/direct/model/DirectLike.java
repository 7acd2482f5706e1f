package com.bririnix.direct.model;

/**
 * The content of a like item: the heart sent on its own.
 */
public final class DirectLike {
    /** The character the like shows. */
    public final String emoji = new String(Character.toChars(0x2764));
}
