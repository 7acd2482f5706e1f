/*
 * Holds the question text and the three choice views of a bake-off page, along with the colors and
 * backgrounds used to show them enabled or disabled. addSection inflates the section into a parent
 * and records the views. setChoicesEnabled then stores the enabled state in each choice view's
 * tag, which ChoiceClickListener and ChoiceTouchListener read.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.R;
import com.bririnix.genericsurvey.fragment.AdBakeOffFragment;

import java.util.ArrayList;
import java.util.List;

public final class QuestionSectionHolder {
  final AdBakeOffFragment fragment;
  /**
   * Filled by addSection in a fixed order: first item, second item, skip.
   */
  public final List<TextView> choiceViews = new ArrayList<>();
  final Drawable unselectedBackground;
  final Drawable selectedBackground;
  public TextView questionView;
  public final Context context;
  final int unselectedColor;
  final int selectedColor;

  public QuestionSectionHolder(AdBakeOffFragment fragment, Context context) {
    this.fragment = fragment;
    Resources resources = context.getResources();
    this.selectedColor = resources.getColor(R.color.blue_5);
    this.unselectedColor = resources.getColor(R.color.grey_6);
    this.unselectedBackground = resources.getDrawable(R.drawable.question_option_unselected_background);
    this.selectedBackground = resources.getDrawable(R.drawable.question_option_selected_background);
    this.context = context;
  }

  public final void addSection(View itemView) {
    ViewGroup parent = (ViewGroup) itemView;
    View view = LayoutInflater.from(this.context)
        .inflate(com.bririnix.android.R.layout.bakeoff_question_section, parent, false);
    this.questionView = (TextView) view.findViewById(com.bririnix.android.R.id.hon_question);
    // Cleared first so that calling addSection again replaces the three views rather than growing
    // the list.
    this.choiceViews.clear();
    this.choiceViews.add((TextView) view.findViewById(com.bririnix.android.R.id.first_ad));
    choiceViews.add((TextView) view.findViewById(com.bririnix.android.R.id.second_ad));
    choiceViews.add((TextView) view.findViewById(com.bririnix.android.R.id.skip));
    parent.addView(view);
    parent.invalidate();
  }

  public final void setChoicesEnabled(boolean enabled) {
    for (int i = 0; i < this.choiceViews.size(); i++) {
      TextView view = this.choiceViews.get(i);
      view.setTag(enabled);
      view.setTextColor(enabled ? this.selectedColor : this.unselectedColor);
      view.setBackground(enabled ? this.selectedBackground : this.unselectedBackground);
    }
    // The last view, skip, always ends with no background. This needs addSection to have run: on
    // an empty list the index is -1 and get throws.
    this.choiceViews.get(choiceViews.size() - 1).setBackground(null);
  }
}
