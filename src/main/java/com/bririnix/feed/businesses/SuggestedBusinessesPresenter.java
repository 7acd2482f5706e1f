/*
 * Fills a feed unit row with suggested businesses. bind shows the divider and title, then joins
 * the businesses' usernames with commas into one subtitle, where each name is a clickable span
 * that passes its business to the delegate. The action button shows "See all" and hands the whole
 * item to the delegate.
 */
package com.bririnix.feed.businesses;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.SuggestedBusinessesItem;
import com.bririnix.feed.units.FeedUnitRowPresenter;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * Draws the main feed's suggested businesses unit (SUGGESTED_BUSINESSES): a title, the businesses'
 * names (a tap on one opens its profile) and "See all".
 */
public final class SuggestedBusinessesPresenter extends FeedUnitRowPresenter<Object, Object> {
    private final SuggestedBusinessesDelegate delegate;

    public SuggestedBusinessesPresenter(Context context, UserSession userSession, SuggestedBusinessesDelegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    protected void bind(View view, TextView action, Object model, Object extra) {
        // The model must be a SuggestedBusinessesItem; any other type throws ClassCastException
        // here.
        final SuggestedBusinessesItem item = (SuggestedBusinessesItem) model;
        view.findViewById(R.id.feed_unit_divider).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.feed_unit_title)).setText(R.string.suggested_businesses);
        SpannableStringBuilder names = new SpannableStringBuilder();
        for (final User business : item.businesses) {
            // The comma goes only between names, so two businesses give "a, b".
            if (names.length() > 0) {
                names.append(", ");
            }
            // The name's start is taken before appending, so each span covers only its own name. A
            // null username gives an empty span, which cannot be tapped.
            int start = names.length();
            names.append(business.username != null ? business.username : "");
            names.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SuggestedBusinessesPresenter.this.delegate.onBusinessClicked(business);
                }
            }, start, names.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView subtitle = (TextView) view.findViewById(R.id.feed_unit_subtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(names);
        // Without this movement method the subtitle's spans would not get taps.
        subtitle.setMovementMethod(LinkMovementMethod.getInstance());
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.see_all);
        action.setOnClickListener(v -> this.delegate.onSeeAllBusinesses(item));
    }
}
