/*
 * Renders each question of a SurveyBlock as one row of a single view type. Comment questions show
 * a text input; other questions show a freshly built list of answer options, and a submit or next
 * button appears depending on question type and position. The block, shared SurveyPager and
 * FeedSurvey listener are handed to the listener objects made in getView, so taps act on that
 * shared state. Text watchers are tracked per holder so a recycled row drops its old watcher
 * first.
 */
package com.bririnix.genericsurvey.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.survey.AnswerItemClickListener;
import com.bririnix.feed.survey.AnswerTextWatcher;
import com.bririnix.feed.survey.CommentEditorActionListener;
import com.bririnix.feed.survey.CommentFocusChangeListener;
import com.bririnix.feed.survey.CommentTouchListener;
import com.bririnix.feed.survey.FeedSurvey;
import com.bririnix.feed.survey.ListHeightPreDrawListener;
import com.bririnix.feed.survey.MultipleChoiceHolder;
import com.bririnix.feed.survey.NextButtonClickListener;
import com.bririnix.feed.survey.SurveyAnswerAdapter;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.ui.model.QuestionType;
import com.bririnix.genericsurvey.model.question.SurveyOption;

import java.util.Map;
import java.util.WeakHashMap;

public final class QuestionAdapter extends BaseAdapter {

    private Context context;
    private SurveyBlock questions;
    private SurveyPager state;
    private FeedSurvey listener;
    /**
     * Maps each row holder to the watcher last added to its input, so getView can remove it on
     * rebind; weak keys let an entry go once the holder is no longer referenced elsewhere.
     */
    private final Map<MultipleChoiceHolder, AnswerTextWatcher> commentWatchers = new WeakHashMap<>();

    public QuestionAdapter(Context context, SurveyBlock questions, SurveyPager state, FeedSurvey listener) {
        this.context = context;
        this.questions = questions;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // One row per question in the block; getItem returns that question and the id is the
        // position.
        return this.questions.getQuestionCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.questions.getQuestion(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        if (view == null) {
            switch (getItemViewType(i)) {
                case 0:
                    // New rows come from ViewVisibilityUtil.createView; the tag read below is cast
                    // to MultipleChoiceHolder, so the created view must carry one.
                    view = ViewVisibilityUtil.createView(this.context, viewGroup);
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled question view type");
            }
            itemView = view;
        } else {
            itemView = view;
        }
        switch (getItemViewType(i)) {
            case 0:
                int buttonTextRes;
                View.OnClickListener clickListener;
                Context context = this.context;
                MultipleChoiceHolder multipleChoiceHolder = (MultipleChoiceHolder) itemView.getTag();
                SurveyBlock surveyBlock = this.questions;
                SurveyPager surveyState = this.state;
                FeedSurvey feedSurvey = this.listener;
                SurveyOption surveyOption = surveyBlock.getQuestion(i);
                if (surveyOption.type == QuestionType.COMMENT) {
                    multipleChoiceHolder.list.setVisibility(View.GONE);
                    multipleChoiceHolder.commentInput.setVisibility(View.VISIBLE);
                    // The old watcher is removed before setText, because setText notifies attached
                    // TextWatchers. Otherwise, moving a recycled row from question A to question B
                    // would feed B's saved text into A's watcher. The new watcher is added only
                    // after the text is set, so the initial text does not reach it either.
                    AnswerTextWatcher oldWatcher = this.commentWatchers.remove(multipleChoiceHolder);
                    if (oldWatcher != null) {
                        multipleChoiceHolder.commentInput.removeTextChangedListener(oldWatcher);
                    }
                    multipleChoiceHolder.commentInput.setText(surveyOption.answerText);
                    multipleChoiceHolder.commentInput.setOnFocusChangeListener(new CommentFocusChangeListener(surveyOption, multipleChoiceHolder));
                    multipleChoiceHolder.commentInput.setOnTouchListener(new CommentTouchListener());
                    multipleChoiceHolder.commentInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    multipleChoiceHolder.commentInput.setRawInputType(1);
                    multipleChoiceHolder.commentInput.setOnEditorActionListener(new CommentEditorActionListener());
                    AnswerTextWatcher answerWatcher = new AnswerTextWatcher(multipleChoiceHolder, surveyOption);
                    this.commentWatchers.put(multipleChoiceHolder, answerWatcher);
                    multipleChoiceHolder.commentInput.addTextChangedListener(answerWatcher);
                } else {
                    multipleChoiceHolder.commentInput.setVisibility(View.GONE);
                    boolean isMultiple = surveyOption.type == QuestionType.MULTIPLE;
                    // A new answer adapter is built on every bind, so the option rows always
                    // belong to this question.
                    SurveyAnswerAdapter answerAdapter = new SurveyAnswerAdapter(context, surveyOption, surveyBlock.hasSubmitButton, false);
                    multipleChoiceHolder.list.setAdapter(answerAdapter);
                    // -1 means no list height is stored yet, so a ListHeightPreDrawListener is
                    // attached to the list; any other value sets the container height directly, so
                    // 480 makes it 480 px tall.
                    if (surveyState.listHeight == -1) {
                        multipleChoiceHolder.list.getViewTreeObserver().addOnPreDrawListener(new ListHeightPreDrawListener(multipleChoiceHolder, context, surveyBlock, surveyState));
                    } else {
                        multipleChoiceHolder.listContainer.getLayoutParams().height = surveyState.listHeight;
                    }
                    multipleChoiceHolder.list.setVisibility(View.VISIBLE);
                    multipleChoiceHolder.list.setOnItemClickListener(new AnswerItemClickListener(surveyState, context, surveyOption, isMultiple, multipleChoiceHolder, surveyBlock, feedSurvey, answerAdapter));
                }
                // Tells the button listener whether the block has a following block.
                boolean hasNextBlock = surveyBlock.nextBlock != null;
                // Every non-SINGLE question shows the button row. A SINGLE question shows it only
                // when it is last or requires submit, and when last it also needs hasSubmitButton.
                // SINGLE middle without requiresSubmit: hidden; SINGLE last without submit button:
                // hidden; SINGLE middle with requiresSubmit: shown.
                if (surveyOption.type != QuestionType.SINGLE || ((surveyOption.isLastQuestion || surveyOption.requiresSubmit) && (!surveyOption.isLastQuestion || surveyBlock.hasSubmitButton))) {
                    multipleChoiceHolder.submitContainer.setVisibility(View.VISIBLE);
                    Resources resources = context.getResources();
                    // Last or requires-submit questions get the submit title; the rest reaching
                    // here are non-SINGLE questions and get Next.
                    if (surveyOption.isLastQuestion || surveyOption.requiresSubmit) {
                        buttonTextRes = R.string.survey_submit_button_title;
                    } else {
                        buttonTextRes = R.string.next;
                    }
                    multipleChoiceHolder.submitButton.setText(resources.getString(buttonTextRes));
                    // The button state is refreshed on every bind from whether this question is
                    // answered.
                    ViewVisibilityUtil.updateButtonState(surveyOption.isAnswered(), multipleChoiceHolder.submitButton);
                    clickListener = new NextButtonClickListener(hasNextBlock, surveyOption, feedSurvey, surveyBlock, surveyState, context);
                    multipleChoiceHolder.submitButton.setOnClickListener(clickListener);
                } else {
                    // INVISIBLE rather than GONE keeps the button row's space, so rows keep the
                    // same height.
                    multipleChoiceHolder.submitContainer.setVisibility(View.INVISIBLE);
                }
                return itemView;
            default:
                throw new UnsupportedOperationException("Unhandled question view type");
        }
    }

    @Override
    public final int getViewTypeCount() {
        // A single view type, so any recycled row can be rebound to any question.
        return 1;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }
}
