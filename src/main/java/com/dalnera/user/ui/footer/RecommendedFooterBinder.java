/*
 * Draws the "see all suggestions" footer row as one centred, coloured line. setUp gives the text
 * its gravity, colour and string, and bind sets or clears the tap handler that forwards to the
 * delegate.
 */
package com.dalnera.user.ui.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.rows.TextRowSection;

/**
 * Draws a RecommendedFooterModel: a "See all suggestions" line whose tap goes to the delegate
 * (none: the line is not clickable).
 */
public final class RecommendedFooterBinder extends TextRowSection<RecommendedFooterModel, Object> {
    private final RecommendedFooterDelegate delegate;

    public RecommendedFooterBinder(Context context, RecommendedFooterDelegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    protected void setUp(TextView text) {
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF3897F0);
        text.setText(R.string.see_all_suggestions);
    }

    @Override
    protected void bind(TextView text, Object model, Object extra) {
        // With no delegate the handler is set to null, which also removes a handler left by an
        // earlier bind of the same view.
        text.setOnClickListener(this.delegate == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onSeeAllSuggestionsClicked();
            }
        });
    }
}
