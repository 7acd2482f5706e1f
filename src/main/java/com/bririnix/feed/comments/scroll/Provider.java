/*
 * Supplies a value on each get call, such as the current media.
 */
package com.bririnix.feed.comments.scroll;

public interface Provider<T> {
    T get();
}
