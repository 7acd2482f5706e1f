/*
 * Holds a reference to a RecyclerView for a product list row.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView;

public final class ProductListHolder
{
  RecyclerView recyclerView;
}
