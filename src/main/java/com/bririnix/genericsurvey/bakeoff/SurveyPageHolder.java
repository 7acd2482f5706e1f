/*
 * Holds the views and reels of a reel bake-off page. setItems looks up one cached reel per survey
 * answer by its reel id. refresh then clears each tab's selection and binds the hint view and the
 * two preview views to the first two reels, with each preview also receiving the whole reel list.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.content.Context;
import android.view.View;

import com.bririnix.genericsurvey.model.SurveyAnswer;
import com.bririnix.genericsurvey.view.HintViewHolder;
import com.bririnix.genericsurvey.view.HintViews;
import com.bririnix.genericsurvey.view.OnPreviewClickListener;
import com.bririnix.genericsurvey.view.PreviewViewHolder;
import com.bririnix.genericsurvey.view.PreviewViews;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.ui.widget.fixedtabbar.TabSelectionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SurveyPageHolder implements TabSelectionListener {
  public FixedTabBar tabBar;
  public View questionView;
  public View firstChoiceView;
  public View secondChoiceView;
  public View skipView;
  /**
   * Kept in answer order. refresh reads entries 0 and 1, so it needs at least two reels.
   */
  public final List<CachedReel> items = new ArrayList<>();
  public final Context context;
  private final OnPreviewClickListener dataSource;
  private final UserSession session;

  public SurveyPageHolder(OnPreviewClickListener dataSource, Context context,
                          UserSession session) {
    this.dataSource = dataSource;
    this.context = context;
    this.session = session;
  }

  @Override
  public final void onTabSelected(int position) {
  }

  /**
   * The question and choice views must carry their HintViewHolder and PreviewViewHolder as tags,
   * since refresh casts the tags directly.
   */
  public final void refresh() {
    for (View view : this.tabBar.tabViews) {
      view.setSelected(false);
    }
    HintViews.bind(this.context, (HintViewHolder) this.questionView.getTag());
    PreviewViews.bind(this.context, (PreviewViewHolder) this.firstChoiceView.getTag(),
        this.items.get(0), this.dataSource, this.items, true);
    PreviewViews.bind(this.context, (PreviewViewHolder) this.secondChoiceView.getTag(),
        this.items.get(1), this.dataSource, this.items, true);
  }

  public final void setItems(List<SurveyAnswer> answer) {
    // Cleared first so that a second call replaces the reels instead of appending to them.
    this.items.clear();
    Iterator<SurveyAnswer> answerIt = answer.iterator();
    while (answerIt.hasNext()) {
      SurveyAnswer answers = answerIt.next();
      this.items.add(
          ReelCache.getInstance(this.session)
              .getReel(answers.reelId, false));
    }
  }
}
