/*
 * A TextView that lines up a leading image span, the bullet, with text drawn with extra line
 * spacing. The spacing comes from the first styleable attribute or from setSpacingAdd, and on API
 * 21 and later it is also added once to the bottom padding, with paddingApplied recording that.
 * After each measure, and after setText once a layout exists, applyBulletOffset stretches the
 * bullet drawable's bottom by getOffset(), which depends on the current line count.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bririnix.android.R;
import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

public class BulletAwareTextView extends TextView {
  /**
   * Value returned by DisplayUtil.dpToPx for 0.5f; it is subtracted from the spacing only when the
   * text has more than one line.
   */
  private final float bulletOffset;
  private int lineSpacingAdd;
  /**
   * True while lineSpacingAdd is included in the bottom padding; setSpacingAdd relies on it to
   * take the old amount back out before adding the new one.
   */
  private boolean paddingApplied = false;

  public BulletAwareTextView(Context context) {
    super(context);
    bulletOffset = DisplayUtil.dpToPx(getContext().getResources().getDisplayMetrics(), 0.5f);

    readAttributes(null);
  }

  public BulletAwareTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    bulletOffset = DisplayUtil.dpToPx(getContext().getResources().getDisplayMetrics(), 0.5f);

    readAttributes(attrs);
  }

  public BulletAwareTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    bulletOffset = DisplayUtil.dpToPx(getContext().getResources().getDisplayMetrics(), 0.5f);

    readAttributes(attrs);
  }

  private void applyBulletOffset() {
    if (getText() instanceof Spannable) {
      // Only an ImageSpan touching the first character counts, and only the first one returned is
      // adjusted.
      ImageSpan[] spans = ((Spannable) getText()).getSpans(0, 1, ImageSpan.class);
      if (spans.length == 0) {
        // no bullet exists in this span
        return;
      }

      ImageSpan span = spans[0];
      Drawable drawable = span.getDrawable();
      Rect bounds = drawable.getBounds();
      // Left and right stay, the top moves to 0 and the bottom to intrinsic height plus offset, so
      // repeated calls recompute rather than grow the bounds.
      drawable.setBounds(bounds.left, 0, bounds.right, drawable.getIntrinsicHeight() + getOffset());
    }
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BulletAwareTextView);
      lineSpacingAdd = a.getDimensionPixelSize(0, 0);
      a.recycle();
      setLineSpacing(lineSpacingAdd, 1.0f);
      // Re-sets the current padding so the setPadding override can add the spacing to the bottom.
      setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
  }

  private int getOffset() {
    int offset;

    if (getLineCount() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      offset = 0;
    } else {
      // E.g. lineSpacingAdd 10, bulletOffset 1.0 and three lines give (int)(10 - 1.0) = 9; a
      // single line below API 21 keeps 10.
      offset = (int) (lineSpacingAdd - (getLineCount() > 1 ? bulletOffset : 0));
    }

    return offset;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 44, 24093417);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Runs after super.onMeasure so getOffset sees the line count of the new layout.
    applyBulletOffset();
    Logger.a(com.facebook.profilo.provider.a.a.b, 45, -1612750587, traceId);
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    if (!paddingApplied && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // on API 21+ the extra line spacing is added to the bottom padding once
      paddingApplied = true;
      bottom = bottom + lineSpacingAdd;
    }
    super.setPadding(left, top, right, bottom);
  }

  public void setSpacingAdd(int spacingAdd) {
    int bottomPadding = getPaddingBottom();
    if (paddingApplied) {
      // Takes back the amount added earlier: a bottom of 26 holding an old 6 becomes 20, then
      // setPadding adds a new 10 for 30.
      bottomPadding -= lineSpacingAdd;
      paddingApplied = false;
    }
    lineSpacingAdd = spacingAdd;
    setLineSpacing(lineSpacingAdd, 1.0f);
    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    applyBulletOffset();
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    if (getLineCount() != 0) {
      // only apply offset if layout is already available
      applyBulletOffset();
    }
  }
}
