/*
 * Builds the question header view with its QuestionViewHolder, and styles question titles with a
 * TitleSpan over the whole text.
 */
package com.bririnix.feed.survey;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.text.TitleSpan;

public final class SurveyViewFactory {
    public static SpannableString styleTitle(String text) {
        SpannableString title = new SpannableString(text);
        title.setSpan(new TitleSpan(), 0, title.length(), 0);
        return title;
    }

    /**
     * The holder is kept as the view's tag with questionSet left null, so a caller must set it
     * before bindQuestion is used.
     */
    public static View createHeaderView(Context context, ViewGroup rowParent) {
        QuestionViewHolder holder = new QuestionViewHolder();
        View v = LayoutInflater.from(context).inflate(R.layout.question_header_view, rowParent, false);
        holder.title = (TextView) v.findViewById(R.id.title);
        holder.forwardArrow = v.findViewById(R.id.forward_arrow);
        holder.backArrow = v.findViewById(R.id.back_arrow);
        holder.indicator = (TextView) v.findViewById(R.id.question_indicator);
        holder.textContainer = v.findViewById(R.id.question_text_container);
        v.setTag(holder);
        return v;
    }
}
