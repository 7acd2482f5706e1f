/*
 * Renders a brand poll survey as a section of feed rows, turning one SurveyData and its
 * ToolTipState into either a single placeholder row or a header, a question title, an answer list
 * and a footer. buildViewTypes chooses which rows exist; getView builds each row view only when
 * none is recycled, keeps its subviews in a holder stored as the view tag, then binds that row
 * from the data on every call. Taps on the owner, the overflow icon, the answers, submit and the
 * help link go to listener objects that carry the shared SurveyPresenter and the same state
 * object, so they can change what later builds show.
 */
package com.bririnix.feed.survey;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.bririnix.genericsurvey.ui.model.QuestionType;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

public final class BrandPollRowAdapter extends SectionAdapterBase {
    private final Context context;
    /**
     * Binds the placeholder row of type 3; it is not set in the constructor, so it must be
     * assigned before a non-IDLE state is rendered or the bind throws a NullPointerException.
     */
    public TombstoneRowBinder rowFactory;
    public final SurveyPresenter presenter;

    public BrandPollRowAdapter(Context context, SurveyPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final int getViewTypeCount() {
        // Counts the five row types 0 to 4 handled by both switches in getView; a new type needs a
        // case in each switch and a higher count here.
        return 5;
    }

    @Override
    public final void buildViewTypes(AdapterPosition positions, Object data, Object state) {
        // Any state other than IDLE is shown as a single row of type 3
        if (((ToolTipState) state).mode != SurveyLoadState.IDLE) {
            positions.add(3);
        } else {
            // In IDLE the rows are added in this order: owner header (0), question title (4),
            // answer list (1), footer (2).
            positions.add(0);
            positions.add(4);
            positions.add(1);
            positions.add(2);
        }
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object data, Object state) {
        Context context = this.context;
        // The binding switch below runs on every call and assumes a recycled view carries the tag
        // its type's builder set.
        if (view == null) {
            switch (viewType) {
                case 0: {
                    view = LayoutInflater.from(context).inflate(R.layout.row_feed_brand_poll_header, parent, false);
                    BrandPollHeaderHolder headerHolder = new BrandPollHeaderHolder();
                    headerHolder.title = (TextView) view.findViewById(R.id.row_feed_survey_title);
                    headerHolder.subtitle = (TextView) view.findViewById(R.id.row_feed_survey_subtitle);
                    headerHolder.headerImage = (CircularImageView) view.findViewById(R.id.row_feed_survey_header_image);
                    headerHolder.moreImage = (ImageView) view.findViewById(R.id.dotMoreLayout);
                    view.setTag(headerHolder);
                    break;
                }
                case 1:
                    // The binding below expects this view's tag to be a MultipleChoiceHolder; the
                    // type 4 view likewise carries a QuestionViewHolder.
                    view = SurveyUtils.createQuestionView(context, parent);
                    break;
                case 2: {
                    view = LayoutInflater.from(context).inflate(R.layout.row_feed_brand_poll_footer, parent, false);
                    BrandPollFooterHolder footerHolder = new BrandPollFooterHolder();
                    footerHolder.title = (TextView) view.findViewById(R.id.title_footer);
                    view.setTag(footerHolder);
                    break;
                }
                case 3:
                    view = TombstoneRowBinder.createView(context, parent, 1);
                    break;
                case 4:
                    view = SurveyViewFactory.createHeaderView(context, parent);
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled view type");
            }
        }
        // Both casts assume the section was given SurveyData and ToolTipState; any other type
        // throws ClassCastException.
        SurveyData surveyData = (SurveyData) data;
        ToolTipState toolTipState = (ToolTipState) state;
        switch (viewType) {
            case 0: {
                BrandPollHeaderHolder headerHolder = (BrandPollHeaderHolder) view.getTag();
                SurveyPresenter presenter = this.presenter;
                User owner = surveyData.owner;
                // The username becomes a clickable span over its whole length, followed by a space
                // and the localized title text; for a five-letter username the span covers
                // characters 0 to 5.
                SpannableString ownerName = new SpannableString(owner.username);
                String titleContent = context.getResources().getString(R.string.brand_poll_survey_title_content);
                ownerName.setSpan(new OwnerProfileSpan(presenter, surveyData), 0, ownerName.length(), 0);
                headerHolder.title.setText(TextUtils.concat(ownerName, " ", titleContent));
                // LinkMovementMethod is what lets the OwnerProfileSpan receive taps; without it
                // the span is drawn but does not respond.
                headerHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                headerHolder.headerImage.setUrl(owner.profilePicUrl);
                headerHolder.headerImage.setOnClickListener(new OwnerProfileClickListener(presenter, surveyData));
                headerHolder.subtitle.setText(surveyData.subtitle);
                headerHolder.moreImage.setVisibility(View.VISIBLE);
                // The overflow icon opens the survey options dialog; the state object is passed
                // along so a chosen option can change how this row is built next time.
                headerHolder.moreImage.setOnClickListener(new SurveyDialogOpener(presenter, surveyData, toolTipState));
                break;
            }
            case 1: {
                MultipleChoiceHolder questionHolder = (MultipleChoiceHolder) view.getTag();
                SurveyPresenter presenter = this.presenter;
                // Only the first question of the poll is shown; an empty questions list throws
                // IndexOutOfBoundsException here.
                SurveyQuestion question = surveyData.questions.get(0);
                boolean isMultiple;
                if (question.type == QuestionType.MULTIPLE) {
                    isMultiple = true;
                } else {
                    isMultiple = false;
                }
                // A new answer adapter is made on every bind, with showCheckboxes off and
                // highlighted rows; multiple-choice questions still show radio buttons because
                // SurveyAnswerAdapter checks the question type itself.
                SurveyAnswerAdapter answerAdapter = new SurveyAnswerAdapter(context, question, false, true);
                questionHolder.list.setAdapter(answerAdapter);
                // A new height listener is added on each bind; each one removes itself after its
                // single pass.
                questionHolder.list.getViewTreeObserver().addOnPreDrawListener(new ListHeightPreDrawListener(questionHolder));
                questionHolder.list.setVisibility(View.VISIBLE);
                // Single-choice questions hide the submit area; multiple-choice ones show it, with
                // the button enabled only while question.isAnswered() is true.
                if (!isMultiple) {
                    questionHolder.submitContainer.setVisibility(View.GONE);
                } else {
                    questionHolder.submitContainer.setVisibility(View.VISIBLE);
                    questionHolder.submitButton.setText(context.getResources().getString(R.string.survey_submit_button_title));
                    questionHolder.submitButton.setEnabled(question.isAnswered());
                    questionHolder.submitButton.setOnClickListener(
                            new SubmitAnswerClickListener(questionHolder, presenter, surveyData, toolTipState));
                }
                // The item listener gets isMultiple plus the same adapter, presenter, data and
                // state the submit button uses.
                questionHolder.list.setOnItemClickListener(new AnswerItemClickListener(question, isMultiple, answerAdapter,
                        questionHolder, presenter, surveyData, toolTipState));
                break;
            }
            case 2: {
                BrandPollFooterHolder footerHolder = (BrandPollFooterHolder) view.getTag();
                SurveyPresenter presenter = this.presenter;
                // The secondary-color tint is set over the footer text as it stands before any
                // link is appended.
                SpannableStringBuilder footerText = new SpannableStringBuilder(surveyData.footerText);
                footerText.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(context.getTheme(),
                        R.attr.textColorSecondary)), 0, footerText.length(), 0);
                if (surveyData.hasHelpLink) {
                    footerText.append(" ");
                    // linkStart is taken after the separating space, so the click span covers only
                    // the link label: for a 20-character footer it runs from 21 to 21 plus the
                    // label length.
                    int linkStart = footerText.length();
                    footerText.append(context.getResources().getString(R.string.default_link_text));
                    footerText.setSpan(new HelpCenterClickListener(ThemeUtils.getColor(context.getTheme(), R.attr.textColorBoldLink),
                            presenter, surveyData), linkStart, footerText.length(), 0);
                    // The movement method is set only when a link is added, since the help span
                    // cannot receive taps without it.
                    footerHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                }
                footerHolder.title.setText(footerText);
                break;
            }
            case 3:
                // Placeholder rows are bound by rowFactory with the same data and state as the
                // other rows.
                rowFactory.bindView(view, surveyData, toolTipState);
                break;
            case 4: {
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) view.getTag();
                // The title row shows the first question's title, the same question whose answers
                // the type 1 row lists.
                SurveyQuestion headerQuestion = surveyData.questions.get(0);
                questionViewHolder.title.setText(headerQuestion.title);
                // Padding comes from dimension resources, left and right sharing one value and top
                // and bottom another, and is applied on every bind.
                questionViewHolder.textContainer.setPadding(context.getResources()
                        .getDimensionPixelSize(R.dimen.brand_poll_question_title_left_right_padding),
                        context.getResources()
                        .getDimensionPixelSize(R.dimen.brand_poll_question_title_top_bottom_padding),
                        context.getResources()
                        .getDimensionPixelSize(R.dimen.brand_poll_question_title_left_right_padding),
                        context.getResources()
                        .getDimensionPixelSize(R.dimen.brand_poll_question_title_top_bottom_padding));
                break;
            }
            default:
                throw new UnsupportedOperationException("View type unhandled");
        }
        return view;
    }
}
