/*
 * Section adapter that renders one banner row whose title announces free photo data for the
 * session's carrier. getView inflates the banner layout only when no recycled view is given, and
 * caches the title TextView in a FreeDataBannerViewHolder stored as the view's tag. Every call
 * then rebuilds the text from the session's live config, so a config change shows on the next
 * rebind. buildViewTypes puts every item in section 0, matching the single view type.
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

public final class FreeDataBannerAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
        // A non-null recycled view must carry a FreeDataBannerViewHolder tag from an earlier
        // inflate, or the cast below fails.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.zero_rating_free_data_banner, parent, false);
            FreeDataBannerViewHolder freeDataBannerViewHolder = new FreeDataBannerViewHolder();
            freeDataBannerViewHolder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(freeDataBannerViewHolder);
        }
        Context context = this.context;
        UserSession userSession = this.userSession;
        FreeDataBannerViewHolder freeDataBannerViewHolder2 = (FreeDataBannerViewHolder) view.getTag();
        com.facebook.x.a.a.b.a config = LiveManagers.forSession(userSession).getConfig();
        // Config field f is used when it is non-null and non-empty; otherwise the default carrier
        // string fills the format argument.
        String resString = context.getString(R.string.zero_rating_free_photo_banner_text, config.f != null && !config.f.isEmpty() ? config.f : context.getString(R.string.zero_rating_default_carrier_string));
        freeDataBannerViewHolder2.titleView.setText(resString);
        // The fake-bold flag is set on the paint on every bind, not only at inflate.
        freeDataBannerViewHolder2.titleView.getPaint().setFakeBoldText(true);
        return view;
    }

    public FreeDataBannerAdapter(Context context, UserSession userSession) {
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
