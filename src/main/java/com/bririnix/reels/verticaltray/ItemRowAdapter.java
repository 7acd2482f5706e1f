/*
 * Section binder for ordinary reel rows in the vertical tray. It declares one view type and
 * inflates a row layout, tagging it with an ItemViewHolder, when no recycled view is given. All
 * content binding is handed to TrayItemBinder. The model it receives is the whole item list and
 * the extra is this row's index into it, matching how TraySectionAdapter registers these rows.
 */
package com.bririnix.reels.verticaltray;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.List;

public final class ItemRowAdapter extends SectionAdapterBase
{
    private final Context context;
    private final ReelVerticalListFragment fragment;
    private final AnalyticsSession analyticsSession;

    public ItemRowAdapter(Context context, ReelVerticalListFragment fragment, AnalyticsSession analyticsSession)
    {
        this.context = context;
        this.fragment = fragment;
        this.analyticsSession = analyticsSession;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition positioner, Object type, Object position)
    {
        positioner.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object type, Object object)
    {
        // A recycled view already carries its holder in the tag, so view lookups happen only when
        // a row is first inflated.
        if (convertView == null)
        {
            convertView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.reel_vertical_tray_item, null);
            convertView.setTag(new ItemViewHolder(convertView));
        }
        ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
        TrayItemBinder.bind(context, (List)type, (Integer)object, holder, fragment, analyticsSession);
        return convertView;
    }
}
