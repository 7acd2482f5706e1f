/*
 * Section adapter, with the same logic as FreeDataBannerAdapter, for a single free data banner
 * row. It inflates the banner layout only without a recycled view and keeps the title TextView in
 * a FreeDataBannerItemViewHolder tag. On each call it formats the title from the session's live
 * config. All items go to section 0, and the adapter has one view type.
 */
package com.bririnix.zerorating.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class FreeDataBannerItemAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
        // The recycled-view path relies on the tag being a FreeDataBannerItemViewHolder; a view
        // from another adapter would fail the cast.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.zero_rating_free_data_banner, parent, false);
            FreeDataBannerItemViewHolder freeDataBannerItemViewHolder = new FreeDataBannerItemViewHolder();
            freeDataBannerItemViewHolder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(freeDataBannerItemViewHolder);
        }
        Context context = this.context;
        UserSession userSession = this.userSession;
        FreeDataBannerItemViewHolder freeDataBannerItemViewHolder2 = (FreeDataBannerItemViewHolder) view.getTag();
        com.facebook.x.a.a.b.a config = LiveManagers.forSession(userSession).getConfig();
        // A null or empty f falls back to the default carrier string, so the banner text always
        // gets a carrier argument.
        String resString = context.getString(R.string.zero_rating_free_photo_banner_text, config.f != null && !config.f.isEmpty() ? config.f : context.getString(R.string.zero_rating_default_carrier_string));
        freeDataBannerItemViewHolder2.titleView.setText(resString);
        freeDataBannerItemViewHolder2.titleView.getPaint().setFakeBoldText(true);
        return view;
    }

    public FreeDataBannerItemAdapter(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final int getViewTypeCount() {
        return 1;
    }

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object extra) {
        adapterPosition.setSection(0);
    }
}
