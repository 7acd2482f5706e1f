/*
 * Handles a tap on a bake-off choice for the current page of an AdBakeOffFragment, using the
 * view's Boolean tag to tell whether choices are enabled. When they are, it folds time into the
 * timer, then logs either a skip for each item on the page or a win and a loss. It then fades
 * toward the next page or closes the survey after the last one. A disabled tap logs an attempt and
 * shows a toast instead.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.genericsurvey.model.SurveyType;
import com.bririnix.genericsurvey.analytics.SurveyAnalytics;
import com.bririnix.genericsurvey.analytics.SurveyTimer;
import com.bririnix.genericsurvey.fragment.AdBakeOffAnimationListener;
import com.bririnix.genericsurvey.fragment.AdBakeOffFragment;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.util.Toasts;

public final class ChoiceClickListener implements View.OnClickListener {
  final QuestionSectionHolder holder;
  /**
   * Position of the tapped view in the holder's choice list: 0 and 1 are the two items and 2 is
   * skip.
   */
  final int choiceIndex;

  public ChoiceClickListener(QuestionSectionHolder holder, int choiceIndex) {
    this.holder = holder;
    this.choiceIndex = choiceIndex;
  }

  @Override
  public final void onClick(View view) {
    int onClickTraceId =
        Logger.a(com.facebook.profilo.provider.a.a.b, 1, 151885549);

    AdBakeOffFragment fragment = this.holder.fragment;
    int choice = this.choiceIndex;
    if ((Boolean) view.getTag()) {
      SurveyTimer timer = fragment.timer;
      // Adds time the way onPause does, then restarts the timer at now so later accounting counts
      // only from this tap. The logged value is the running total.
      long now = System.currentTimeMillis();
      timer.elapsedTime += (now - timer.startTime);
      timer.startTime = now;
      long elapsedTime = timer.elapsedTime;
      if (choice == 2) {
        for (int i = 0; i < fragment.pages.get(fragment.pageIndex).size(); i++) {
          FeedItem item = fragment.pages.get(fragment.pageIndex).get(i).feedItem;
          String id = fragment.pageNames.get(fragment.pageIndex);
          String extra = fragment.extraData;
          FeedEventBuilder fieldBuilder =
              new FeedEventBuilder(SurveyAnalytics.buildEventName("bakeoff_skip"), fragment).setItem(item);
          fieldBuilder.position = i;
          fieldBuilder.pageId = id;
          fieldBuilder.extraData = extra;
          fieldBuilder.elapsedTime = elapsedTime;
          FeedAnalytics.log(fieldBuilder.build(), AnalyticsPriority.LOW);
        }
      } else {
        // 1 - choice finds the other item, so picking 1 logs item 1 as "w" and item 0 as "l".
        SurveyAnalytics.logResult(fragment.pages.get(fragment.pageIndex).get(choice).feedItem, fragment,
            "w", choice, fragment.pageNames.get(fragment.pageIndex), fragment.extraData,
            elapsedTime);
        SurveyAnalytics.logResult(fragment.pages.get(fragment.pageIndex).get(1 - choice).feedItem,
            fragment, "l", 1 - choice, fragment.pageNames.get(fragment.pageIndex),
            fragment.extraData, elapsedTime);
      }
      // With three pages and pageIndex 1, page 2 is shown next. At pageIndex 2 the check 3 < 3
      // fails and the fragment is popped.
      if (fragment.pageIndex + 1 < fragment.pages.size()) {
        // Disabling sets every choice tag to false before pageIndex moves, so taps during the fade
        // take the attempt branch.
        fragment.choiceSection.setChoicesEnabled(false);
        fragment.selectedChoices.clear();
        fragment.pageIndex++;
        final AlphaAnimation hide = AdBakeOffFragment.createFadeAnimation(1.0f, 0.0f);
        hide.setAnimationListener(new AdBakeOffAnimationListener(fragment));
        if (SurveyType.BAKEOFF_FEED_ITEM.equals(fragment.survey.type)) {
          fragment.questionSection.questionView.startAnimation(hide);
        } else if (SurveyType.BAKEOFF_REEL.equals(fragment.survey.type)) {
          fragment.pageHolder.skipView.startAnimation(hide);
        }
      } else {
        fragment.getFragmentManager().popBackStack();
      }
    } else {
      //forcing user to make selection
      if (!fragment.pages.isEmpty()) {
        SurveyAnalytics.logAction(fragment.pages.get(fragment.pageIndex).get(0).feedItem, fragment,
            "attempt", fragment.pageNames.get(fragment.pageIndex), fragment.extraData);
      }
      Toasts.showToastText(fragment.getContext(),
          (CharSequence) fragment.getResources().getString(R.string.force_view_alert));
    }

    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 684128100, onClickTraceId);
  }
}
