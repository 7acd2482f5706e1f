/*
 * Section adapter for generic megaphones with two view types: version "v3" megaphones, matched
 * case-insensitively, use the v3 layout and type 1, and everything else uses the newsfeed layout
 * and type 0. getView inflates through MegaphoneBinder only when no view is recycled, then binds
 * through MegaphoneBinder on every call.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class GenericMegaphoneAdapter extends SectionAdapterBase {

    private final Context context;
    private final MegaphoneListener listener;

    public GenericMegaphoneAdapter(Context context, MegaphoneListener megaphoneListener) {
        this.context = context;
        this.listener = megaphoneListener;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int sectionIndex, View convertView, ViewGroup parent, Object item, Object configuration) {
        PagingInfo pagingInfo = (PagingInfo) item;
        // A missing megaphone or a null or other version counts as not v3, matching the rule in
        // buildViewTypes.
        boolean isV3 = pagingInfo.megaphone != null && "v3".equalsIgnoreCase(pagingInfo.megaphone.version);
        if (convertView == null) {
            if (isV3) {
                convertView = MegaphoneBinder.inflateView(this.context, R.layout.generic_v3_megaphone);
            } else {
                convertView = MegaphoneBinder.inflateView(this.context, R.layout.newsfeed_generic_megaphone);
            }
        }
        if (isV3) {
            MegaphoneBinder.bindView(this.context, pagingInfo, convertView, this.listener);
        } else {
            MegaphoneBinder.bindView(this.context, pagingInfo, convertView, this.listener);
        }
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object configuration) {
        Megaphone content = ((PagingInfo) item).megaphone;
        // Keep this test identical to isV3 in getView; the type number and the inflated layout are
        // chosen by the same rule.
        if (content == null || !"v3".equalsIgnoreCase(content.version)) {
            position.setType(0);
        } else {
            position.setType(1);
        }
    }
}
