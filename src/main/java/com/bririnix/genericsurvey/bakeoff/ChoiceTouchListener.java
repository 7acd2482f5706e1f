/*
 * Gives press feedback on a bake-off choice. On touch down it shows the unselected color and
 * background, and on up or cancel it restores the selected ones, leaving the last choice view's
 * background alone. It does nothing while the view's Boolean tag marks choices disabled, and it
 * always returns false so the click listener still receives the tap.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class ChoiceTouchListener implements View.OnTouchListener {
  final QuestionSectionHolder holder;
  final TextView textView;
  final int index;

  public ChoiceTouchListener(QuestionSectionHolder holder, TextView textView, int index) {
    this.holder = holder;
    this.textView = textView;
    this.index = index;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    Boolean isEnabled = (Boolean) textView.getTag();
    if (!isEnabled) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      textView.setTextColor(this.holder.unselectedColor);
      if (this.index + 1 != this.holder.choiceViews.size()) {
        textView.setBackground(this.holder.unselectedBackground);
      }
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      textView.setTextColor(this.holder.selectedColor);
      if (this.index + 1 != this.holder.choiceViews.size()) {
        textView.setBackground(this.holder.selectedBackground);
      }
    }
    return false;
  }
}
