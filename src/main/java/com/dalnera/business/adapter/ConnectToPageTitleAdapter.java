/*
 * Shows a fixed title card at the head of a section. The title and subtitle are set only when the
 * card is first inflated. A recycled card is returned untouched, because neither item nor state
 * affects the content. The subtitle is one of two strings, chosen by the connectPageAdsCopy
 * experiment flag read at inflate time.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;

public final class ConnectToPageTitleAdapter extends SectionAdapterBase
{
    private final Context context;
    
    public ConnectToPageTitleAdapter(final Context context) {
        this.context = context;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View titleView = view;
        if (view == null) {
            titleView = LayoutInflater.from(this.context).inflate(R.layout.business_title_card_bigger_title, viewGroup, false);
            ((TextView)titleView.findViewById(R.id.title)).setText(R.string.connect_to_fb_page);
            // The flag is read once per inflation, so a card that is already built keeps its
            // subtitle even if the flag changes later.
            if (AccessExperiments.connectPageAdsCopy.get().booleanValue()) {
                ((TextView)titleView.findViewById(R.id.subtitle)).setText(R.string.connect_to_fb_page_explain_ads_increase_connection);
            }
            else {
                ((TextView)titleView.findViewById(R.id.subtitle)).setText(R.string.connect_to_fb_page_explain);
            }
        }
        return titleView;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        // Every item uses view type 0, the only type counted above.
        adapterPosition.addViewType(0);
    }
}
