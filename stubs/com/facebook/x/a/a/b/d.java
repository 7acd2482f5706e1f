package com.facebook.x.a.a.b;

/**
 * Stand-in for the maker's zero-rating token listener (com.facebook.x.a.a.b.d), outside code that
 * no registry serves: told when the zero-rating token changes.
 */
public interface d {
    void onTokenChange();
}
