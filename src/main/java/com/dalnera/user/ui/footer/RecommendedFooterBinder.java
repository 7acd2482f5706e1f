package com.dalnera.user.ui.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws a RecommendedFooterModel: a "See all suggestions" line whose tap goes to the delegate
 * (none: the line is not clickable).
 */
public final class RecommendedFooterBinder extends SectionAdapterBase<RecommendedFooterModel, Object> {
    private final Context context;
    private final RecommendedFooterDelegate delegate;

    public RecommendedFooterBinder(Context context, RecommendedFooterDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
        TextView text = (TextView) view;
        if (text == null) {
            text = new TextView(this.context);
            int padding = Math.round(16 * this.context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF3897F0);
            text.setText(R.string.see_all_suggestions);
        }
        text.setOnClickListener(this.delegate == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onSeeAllSuggestionsClicked();
            }
        });
        return text;
    }
}
