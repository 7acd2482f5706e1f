/*
 * Adapts a SurveyQuestion's answers to list rows, each showing the answer text and, for
 * multiple-choice questions or when showCheckboxes is set, a radio button that reflects the
 * answer's selected flag. Rows are inflated once and their subviews kept in an AnswerRowHolder
 * tag, and the highlighted flag chooses a grey or white background for every row. Count and items
 * are read from question.answers on each call.
 */
package com.bririnix.feed.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.genericsurvey.ui.model.QuestionType;
import com.bririnix.genericsurvey.ui.model.SurveyAnswer;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;

public final class SurveyAnswerAdapter extends BaseAdapter implements ListAdapter {
    private Context context;
    private SurveyQuestion question;
    /**
     * When true, radio buttons show even for single-choice questions.
     */
    private boolean showCheckboxes;
    /**
     * Chooses the grey row background over the white one for all rows.
     */
    private boolean highlighted;

    public SurveyAnswerAdapter(Context context, SurveyQuestion question, boolean showCheckboxes, boolean highlighted) {
        this.context = context;
        this.question = question;
        this.showCheckboxes = showCheckboxes;
        this.highlighted = highlighted;
    }

    @Override
    public final int getCount() {
        return this.question.answers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.question.answers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.question_answer_row_view, parent, false);
            AnswerRowHolder answerRowHolder = new AnswerRowHolder();
            answerRowHolder.text = (TextView) convertView.findViewById(R.id.text);
            answerRowHolder.radio = (RadioButton) convertView.findViewById(R.id.button);
            answerRowHolder.container = convertView.findViewById(R.id.answer_container);
            convertView.setTag(answerRowHolder);
        }

        Context context = this.context;
        AnswerRowHolder rowHolder = (AnswerRowHolder) convertView.getTag();
        SurveyQuestion question = this.question;
        boolean showCheckboxes = this.showCheckboxes;
        boolean highlighted = this.highlighted;
        SurveyAnswer answer = question.answers.get(position);
        rowHolder.text.setText(answer.text);
        // With showCheckboxes false, as BrandPollRowAdapter passes it, only MULTIPLE questions
        // show the radio.
        if(showCheckboxes || question.type == QuestionType.MULTIPLE) {
            rowHolder.radio.setVisibility(View.VISIBLE);
            rowHolder.radio.setChecked(answer.selected);
        }

        // The background is set on every bind in both branches, so a recycled row always takes
        // this adapter's style.
        if(highlighted) {
            rowHolder.container.setBackground(context.getResources().getDrawable(R.drawable.grey_answer_row_background));
        }
        else {
            rowHolder.container.setBackground(context.getResources().getDrawable(R.drawable.white_answer_row_background));
        }

        return convertView;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the one answer layout, so all rows share type 0.
        return 0;
    }
}
