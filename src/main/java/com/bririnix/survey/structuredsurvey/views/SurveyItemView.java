package com.bririnix.survey.structuredsurvey.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/**
 * A row of a structured survey list: holds the item it shows and carries its ViewType as tag
 * (the click listener reads it). Each kind of row shows its item in onBind.
 */
public abstract class SurveyItemView extends LinearLayout {
    public SurveyItem item;

    protected SurveyItemView(Context context, ViewType viewType) {
        super(context);
        setTag(viewType);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
    }

    public void bind(SurveyItem item) {
        this.item = item;
        onBind(item);
    }

    protected abstract void onBind(SurveyItem item);

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
