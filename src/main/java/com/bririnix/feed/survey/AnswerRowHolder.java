package com.bririnix.feed.survey;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * The views of one answer row of a survey question (SurveyAnswerAdapter), kept on the row's tag.
 */
final class AnswerRowHolder {
    TextView text;
    RadioButton radio;
    View container;
}
