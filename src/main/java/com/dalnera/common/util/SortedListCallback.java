package com.dalnera.common.util;

import android.support.v7.util.SortedList;

/**
 * Orders the items of a SortedItemList and hears its changes.
 */
public abstract class SortedListCallback<T> extends SortedList.Callback<T> {
}
