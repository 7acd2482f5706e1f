/*
 * Shows a one-line summary of profile visits over a span of days. The item is a Pair of Integers:
 * first the visit count, second the number of days. The day count is formatted as a plural phrase
 * and fed into a second plural summary string. The leading count is then replaced by a copy styled
 * with a colour and bold. The text view is themed after its text is set.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class ProfileVisitsAdapter extends SectionAdapterBase
{
    private final Context context;
    
    public ProfileVisitsAdapter(final Context context) {
        this.context = context;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View inflate;
        if ((inflate = view) == null) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insights_profile_visits_row, viewGroup, false);
            // New rows go through the GB row calls once, at inflation; recycled rows are not
            // passed through them again.
            GB.themeRowBackground(inflate);
            GB.themeRowViews(inflate);
            inflate.setTag((Object)new ProfileVisitsViewHolder(inflate));
        }
        final ProfileVisitsViewHolder viewHolder = (ProfileVisitsViewHolder)inflate.getTag();
        final Context context = this.context;
        final Pair pair = (Pair)item;
        // Both Pair members must be non-null Integers, or unboxing throws.
        final int intValue = (Integer)pair.first;
        final int intValue2 = (Integer)pair.second;
        // The count both selects the plural form and fills the format argument, so 7 yields the
        // days phrase for seven.
        final String quantityString = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.days_count, intValue2, new Object[] { intValue2 });
        final SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getQuantityString(com.gb.atnfas.R.plurals.profile_visits_summary, intValue, new Object[] { intValue, quantityString }));
        // the leading count is shown bold and in the text color
        final Spannable spannable = new SpannableString(String.valueOf(intValue));
        spannable.setSpan(new ForegroundColorSpan(GB.getTextColor(context, -16777216)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled digits overwrite as many leading characters as the count has digits, so the
        // summary is expected to begin with the count. For example, 12 visits gives "12", of
        // length 2, and characters 0 and 1 become the bold, coloured copy.
        builder.replace(0, spannable.length(), spannable);
        final TextView textView = viewHolder.textView;
        textView.setText(builder);
        // GB.themeTextView is applied on every bind, after setText.
        GB.themeTextView(textView);
        return inflate;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
