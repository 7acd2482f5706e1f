/*
 * Holds a reference to a title TextView for reuse.
 */
package com.bririnix.shopping.adapter;

import android.widget.TextView;

public final class TitleHolder
{
  TextView titleView;
}
