/*
 * Supplies fetched data, a placeholder value and the merge of the two for a page.
 */
package com.bririnix.cache.store;

public interface PageAdapter<T, U> {
    Object fetch(String query);
    T empty();
    T merge(Object loaded, U current);
}
