/*
 * An EditText that offers each touch to ClickableSpanTouchHandler with its current layout first,
 * and falls back to the normal editing touch handling only when the handler does not consume it.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.textview.ClickableSpanTouchHandler;

public class LinkEditText extends EditText {
  public LinkEditText(Context context) {
    super(context);
  }

  public LinkEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -644205458);
    Layout layout = getLayout();
    boolean returnValue = false;
    // getLayout() is null until the view is laid out; span handling is then skipped.
    if (null != layout) {
      returnValue = ClickableSpanTouchHandler.handleTouchEvent(event, layout, this);
    }
    // Editing touches such as cursor placement reach EditText only on this path.
    if (!returnValue) {
      returnValue = super.onTouchEvent(event);
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1832881650, traceId);
    return returnValue;
  }
}
