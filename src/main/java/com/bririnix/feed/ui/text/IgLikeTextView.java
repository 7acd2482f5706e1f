/*
 * A BulletAwareTextView whose touches go first to ClickableSpanTouchHandler so spans in its text
 * can react; when the handler does not consume the event, normal TextView touch handling runs.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.textview.ClickableSpanTouchHandler;

public class IgLikeTextView extends BulletAwareTextView {
  public IgLikeTextView(Context context) {
    super(context);
  }

  public IgLikeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IgLikeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -726500127);
    Layout layout = getLayout();
    boolean returnValue = false;
    // Before the first layout there is nothing to hit-test, so only the default handling runs.
    if (null != layout) {
      returnValue = ClickableSpanTouchHandler.handleTouchEvent(event, layout, this);
    }
    if (!returnValue) {
      returnValue = super.onTouchEvent(event);
    }
    // Receives the traceId returned by the Logger call at the start of the method.
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1462814487, traceId);
    return returnValue;
  }
}
