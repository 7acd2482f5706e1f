/*
 * One page of response items, with its extras, next cursor and page token.
 */
package com.bririnix.cache.model;

import java.util.List;

public interface PagedResponse<ValueType> {

    List<ValueType> getItems();

    Object getExtras();

    String getNextCursor();

    String getPageToken();
}
