/*
 * Renders a feed survey block as two rows of a section adapter: a header row with the question
 * title, arrows and indicator, and a row holding a paging question view pager. getView creates a
 * row when none is recycled, then binds it from the SurveyBlock item and the SurveyPager data. It
 * registers each bound holder on the SurveyPager through setPagerHolder or setQuestionHolder.
 */
package com.bririnix.genericsurvey.feedadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.survey.FeedSurvey;
import com.bririnix.feed.survey.NextQuestionClickListener;
import com.bririnix.feed.survey.PreviousQuestionClickListener;
import com.bririnix.feed.survey.QuestionPreDrawListener;
import com.bririnix.feed.survey.QuestionViewHolder;
import com.bririnix.feed.survey.SurveyViewFactory;
import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.bririnix.genericsurvey.view.PagerPageListener;
import com.bririnix.genericsurvey.view.QuestionAdapter;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.reboundviewpager.ScrollMode;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SurveyFeedAdapter extends SectionAdapterBase {
  private final Context context;
  private final FeedSurvey survey;

  public SurveyFeedAdapter(Context context, FeedSurvey feedSurvey) {
    this.context = context;
    this.survey = feedSurvey;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object data) {
    // These two values must match the cases handled in getView, where any other type throws.
    adapterPosition.addViewType(1);
    adapterPosition.addViewType(0);
  }

  @Override
  public final View getView(int viewType, View itemView, ViewGroup parent, Object item, Object data) {
    QuestionViewHolder holder;
    if (null == itemView) {
      Context context = this.context;
      switch (viewType) {
        case 0:
          itemView = LayoutInflater.from(context)
              .inflate(R.layout.row_feed_multiple_question_view, parent, false);
          // The pager is looked up once at inflation and kept in the row's tag, so later binds of
          // a recycled row reuse it.
          PagerPageListener pageListener = new PagerPageListener();
          pageListener.pager = (ReboundViewPager) itemView.findViewById(R.id.questions_viewpager);
          itemView.setTag(pageListener);
          break;
        case 1:
          // The bind step below casts this row's tag to QuestionViewHolder, so the factory's view
          // must carry one.
          itemView = SurveyViewFactory.createHeaderView(context, parent);
          break;
        default:
          throw new UnsupportedOperationException("Unhandled view type");
      }
    }
    Context context = this.context;
    SurveyBlock block = (SurveyBlock) item;
    SurveyPager pager = (SurveyPager) data;
    switch (viewType) {
      case 0:
        PagerPageListener pageListener = (PagerPageListener) itemView.getTag();
        FeedSurvey survey = this.survey;
        // A new QuestionAdapter is built on every bind. The pager then jumps to pager.currentIndex
        // so a recycled row shows the current question.
        QuestionAdapter questionAdapter =
            new QuestionAdapter(context, block, pager, survey);
        pageListener.pager.setAdapter(questionAdapter);
        pageListener.pager.setScrollMode(ScrollMode.PAGING);
        pageListener.pager
            .scrollToPosition(pager.currentIndex, 0.0d, false);
        pager.setPagerHolder(pageListener);
        break;
      case 1:
        holder = (QuestionViewHolder) itemView.getTag();
        SurveyOption selectedOption = block.getQuestion(pager.currentIndex);
        holder.questionSet = block;
        // -1 means no minimum title height is known yet. Otherwise the stored height is applied
        // and the selected question's styled text is shown.
        if (pager.minTitleHeight == -1) {
          // Lay out the title with the longest question text so the height fits every question.
          String longestText = block.getQuestion(0).text;
          int longestLength = longestText.length();
          // The strict comparison keeps the earliest of equally long texts, so with texts of 4, 10
          // and 10 characters the second one wins. Index 0 is read before the loop, so the block
          // needs at least one question.
          for (int i = 0; i < block.getQuestionCount(); i++) {
            String text = block.getQuestion(i).text;
            if (text.length() > longestLength) {
              longestLength = text.length();
              longestText = text;
            }
          }
          holder.title.setText(longestText);
          holder.textContainer.getViewTreeObserver().addOnPreDrawListener(
              new QuestionPreDrawListener(holder, pager, selectedOption));
        } else {
          holder.textContainer.setMinimumHeight(pager.minTitleHeight);
          holder.title.setText(SurveyViewFactory.styleTitle(selectedOption.text));
        }
        if (block.showArrows) {
          holder.forwardArrow.setOnClickListener(new NextQuestionClickListener(pager, holder));
          holder.backArrow.setOnClickListener(new PreviousQuestionClickListener(pager, holder));
          holder.bindNavButtons(pager, selectedOption);
        } else {
          holder.forwardArrow.setVisibility(View.GONE);
          holder.backArrow.setVisibility(View.GONE);
        }
        if (block.showIndicator) {
          holder.indicator.setVisibility(View.VISIBLE);
          holder.bindIndicator(pager, selectedOption);
        } else {
          holder.indicator.setVisibility(View.GONE);
        }
        // Left and right padding come from a fixed dimension. Top and bottom use the block's
        // paddingDp converted to pixels and truncated to int.
        holder.textContainer.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.awr_question_title_left_right_padding),
            (int) DisplayUtil.dpToPx(context, block.paddingDp),
            context.getResources().getDimensionPixelSize(R.dimen.awr_question_title_left_right_padding),
            (int) DisplayUtil.dpToPx(context, block.paddingDp));
        // Called last so the pager is handed a fully bound holder.
        pager.setQuestionHolder(holder);
        break;
      default:
        throw new UnsupportedOperationException("View type unhandled");
    }
    return itemView;
  }
}
