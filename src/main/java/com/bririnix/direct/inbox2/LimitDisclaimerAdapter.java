/*
 * Renders one text row per model, where the model must be a String, and inflates the disclaimer
 * layout only when no view is recycled.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class LimitDisclaimerAdapter extends SectionAdapterBase
{
    private final Context context;

    public LimitDisclaimerAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() { return 1; }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object data, Object extra) {
        position.addRowType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object extra) {
        // The layout's root must be a TextView, since the view itself is cast and given the text;
        // a model that is not a String fails the cast.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_row_limit_disclaimer, parent, false);
        }
        ((TextView) convertView).setText((String) data);
        return convertView;
    }
}
