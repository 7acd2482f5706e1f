/*
 * Section binder for rows whose reel has post-live data, as TraySectionAdapter chooses them. It
 * differs from ItemRowAdapter only in the layout it inflates. It binds through the same
 * TrayItemBinder and ItemViewHolder, so both row kinds get identical text and click handling.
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

public final class ReplayItemAdapter extends SectionAdapterBase
{
    private final Context context;
    private final ReelVerticalListFragment fragment;
    private final AnalyticsSession analyticsSession;

    public ReplayItemAdapter(Context context, ReelVerticalListFragment fragment, AnalyticsSession analyticsSession)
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
    public final View getView(int position, View view, ViewGroup parent, Object trayItems, Object itemPosition)
    {
        // A recycled view already carries its holder in the tag; a new view is inflated without a
        // parent and tagged here.
        if (view == null)
        {
            view = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.reel_vertical_tray_replay_item, null);
            view.setTag(new ItemViewHolder(view));
        }
        ItemViewHolder holder = (ItemViewHolder)view.getTag();
        // The model is the full item list and the extra is this row's index, cast back from the
        // objects the section registered.
        TrayItemBinder.bind(context, (List)trayItems, (Integer)itemPosition, holder, fragment, analyticsSession);
        return view;
    }
}
