/*
 * Sets up and updates the survey's action bar. setupActionBar installs a custom title layout and a
 * cancel button, and it must run before the other methods, which write to the title and indicator
 * views it finds. Taps on the done or skip button reach the SurveyActionListener through
 * PrimaryClickListener and SecondaryClickListener.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionButtonBuilder;
import com.dalnera.actionbar.ActionButtonStyle;
import com.dalnera.actionbar.ActionBarService;

public final class SurveyActionBarController {

  private final Resources resources;
  private TextView titleView;
  private TextView indicatorView;
  final SurveyActionListener listener;

  public SurveyActionBarController(SurveyActionListener listener, Resources resources) {
    this.resources = resources;
    this.listener = listener;
  }

  /**
   * Formats nav_pager with a one-based current page and the total, both shifted by modifier. For
   * example, position 0, modifier 1 and total 3 give 2 and 4.
   */
  public final void setPageIndicator(int position, int modifier, int total) {
    String text =
        this.resources.getString(R.string.nav_pager, position + 1 + modifier, total + modifier);
    indicatorView.setText(text);
  }

  public final void setupActionBar(ActionBarService actionBar) {
    actionBar.setBackButtonVisible(true);
    actionBar.setCustomTitleEnabled(true);
    View titleView =
        actionBar.setCustomTitle(R.layout.layout_action_bar, 0, 0);
    ActionButtonBuilder configBuilder =
        new ActionButtonBuilder(ActionButtonStyle.DEFAULT);
    configBuilder.iconRes = R.drawable.nav_cancel;
    actionBar.setLeftButton(configBuilder.build());
    this.titleView = (TextView) titleView.findViewById(R.id.pager_title);
    this.indicatorView = (TextView) titleView.findViewById(R.id.pager_indicator);
    this.titleView.setText(R.string.loading);

  }

  public final void updateTitleAndButtons(ActionBarService actionBar, String id, boolean readyToSubmit,
                                          boolean pageIndicator, boolean indicator) {
    this.titleView.setText(id);
    // 0 and 8 are View.VISIBLE and View.GONE. readyToSubmit takes precedence over indicator, and
    // if neither is set no button is added.
    this.indicatorView.setVisibility(pageIndicator ? 0 : 8);
    if (readyToSubmit) {
      actionBar.addTextButton(this.resources.getString(R.string.done), new PrimaryClickListener(this));
    } else if (indicator) {
      actionBar.addTextButton(this.resources.getString(R.string.skip_text),
          new SecondaryClickListener(this));
    }
  }
}
