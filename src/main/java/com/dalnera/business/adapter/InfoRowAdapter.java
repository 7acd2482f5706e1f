/*
 * Binds an InfoItem's title and subtitle into an info row built by InfoRowInflater.create. getView
 * relies on that method having stored an InfoRowViewHolder as the row's tag. The icon is hidden on
 * every bind.
 */
package com.dalnera.business.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.business.model.InfoItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class InfoRowAdapter extends SectionAdapterBase
{
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View create;
        if ((create = view) == null) {
            create = InfoRowInflater.create(viewGroup.getContext(), viewGroup);
        }
        final InfoRowViewHolder infoRowViewHolder = (InfoRowViewHolder)create.getTag();
        final InfoItem infoItem = (InfoItem)item;
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
        infoRowViewHolder.iconView.setVisibility(View.GONE);
        infoRowViewHolder.titleView.setText((CharSequence)infoItem.title);
        infoRowViewHolder.subtitleView.setText((CharSequence)infoItem.subtitle);
        return create;
    }

    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
