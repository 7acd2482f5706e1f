/*
 * Binds the footer button: the footer type, looked up through FooterTypeSwitchMap, picks the
 * label, and a new click listener is set on every bind so that a recycled row dispatches for its
 * current item.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;

public final class SeeAllViewHolder {
    TextView seeAllButton;

    public static void bindViewHolder(Context context, SeeAllViewHolder holder, SeeAllItem item, SeeAllListener listener) {
        TextView seeAllButton = holder.seeAllButton;
        switch (FooterTypeSwitchMap.caseForType[item.type - 1]) {
            case 1:
                seeAllButton.setText(context.getString(R.string.see_all_suggestions));
                GB.setNotificationsTitleColor(seeAllButton);
                break;
            case 2:
            case 3:
                // Both chrono footers format the item's count into see_all_x, so a count of 12
                // yields that string with 12 filled in; the suggestions footer shows fixed text
                // instead.
                seeAllButton.setText(context.getString(R.string.see_all_x, Integer.valueOf(item.count)));
                break;
            default:
                break;
        }
        seeAllButton.setOnClickListener(new SeeAllClickListener(item, listener));
    }
}
