/*
 * A plain TextView with the same touch routing: spans get the touch through
 * ClickableSpanTouchHandler, and TextView handles it only when the handler returns false.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.textview.ClickableSpanTouchHandler;

public class LinkTextView extends TextView {
  public LinkTextView(Context context) {
    super(context);
  }

  public LinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1518675000);
    Layout layout = getLayout();
    boolean returnValue = false;
    // Skipped while no layout exists yet, leaving returnValue false.
    if (null != layout) {
      returnValue = ClickableSpanTouchHandler.handleTouchEvent(event, layout, this);
    }
    if (!returnValue) {
      // The value returned is the handler's true, or otherwise whatever TextView reports.
      returnValue = super.onTouchEvent(event);
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1375740748, traceId);
    return returnValue;
  }
}
