/*
 * Feeds touch events to a GestureDetector whose CtaTapListener reads this object's product, title
 * and destination when a single tap is recognised.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.model.Product;

public final class ProductTouchListener
  implements View.OnTouchListener
{
  final Context context;
  final FeedProductActions destination;
  private final GestureDetector gestureDetector;
  final Product product;
  final String title;
  
  public ProductTouchListener(Context context, FeedProductActions feedProductActions, Product product, String title)
  {
    this.context = context;
    destination = feedProductActions;
    this.product = product;
    this.title = title;
    // The tap listener keeps a reference to this instance rather than copies of its fields.
    gestureDetector = new GestureDetector(context, new CtaTapListener(this));
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    // The detector's result decides whether the touch is consumed.
    return gestureDetector.onTouchEvent(motionEvent);
  }
}
