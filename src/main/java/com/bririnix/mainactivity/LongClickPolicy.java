package com.bririnix.mainactivity;

/**
 * Answers whether a long press counts as handled; AvatarLongClickListener returns its result.
 */
public interface LongClickPolicy {
    boolean isLongClickEnabled();
}
