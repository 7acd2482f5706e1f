package com.bririnix.shopping.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that hands gestures to the pager's multi-touch target.
 */
public final class MultiTouchListener
  implements View.OnTouchListener
{
  final ProductSectionViews sectionViews;
  
  public MultiTouchListener(ProductSectionViews productSectionViews)
  {
    sectionViews = productSectionViews;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    // Only gestures with more than one pointer are forwarded to the pager
    if ((motionEvent.getPointerCount() > 1) && (sectionViews.pager.currentView.dispatchTouchEvent(motionEvent))) {
      return true;
    }
    // Single-pointer touches, and touches the pager did not consume, go to the touched view's own
    // handling.
    return false;
  }
}
