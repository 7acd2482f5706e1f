/*
 * A fixed list of two tabs labeled with the first_ad and second_ad strings, keeping a reference to
 * its SurveyPageHolder.
 */
package com.bririnix.genericsurvey.bakeoff;

import com.bririnix.android.R;
import com.dalnera.ui.widget.fixedtabbar.FixedTab;

import java.util.ArrayList;

public final class TabItemList extends ArrayList<FixedTab> {
  final SurveyPageHolder presenter;

  public TabItemList(SurveyPageHolder presenter) {
    this.presenter = presenter;
    this.add(new FixedTab(R.string.first_ad));
    this.add(new FixedTab(R.string.second_ad));
  }
}
