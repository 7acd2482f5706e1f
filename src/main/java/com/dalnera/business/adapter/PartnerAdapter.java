/*
 * Renders each partner as a selectable row with a title, subtitle and radio button. getView
 * inflates a row only when there is none to reuse, and caches its views in a PartnerViewHolder
 * tag. Each bind writes the PartnerItem's text and checks the radio from the Boolean state. It
 * also installs two listeners, one on the container and one on the radio, and both call
 * RowSelectionListener.onRowSelected with the same item. The adapter never changes selection
 * itself, so the caller must pass new state and rebind for the check to move.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.business.model.PartnerItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class PartnerAdapter extends SectionAdapterBase
{
    private final Context context;
    private final RowSelectionListener listener;
    
    public PartnerAdapter(final Context context, final RowSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View rowView = view;
        if (rowView == null) {
            final ViewGroup inflated = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.row_ix_partner, viewGroup, false);
            rowView = inflated;
            final PartnerViewHolder viewHolder = new PartnerViewHolder();
            viewHolder.container = (ViewGroup)inflated.findViewById(R.id.row_ix_partner_container);
            viewHolder.titleView = (TextView)inflated.findViewById(R.id.row_ix_partner_title);
            viewHolder.subtitleView = (TextView)inflated.findViewById(R.id.row_ix_partner_subtitle);
            viewHolder.radioButton = (RadioButton)inflated.findViewById(R.id.row_ix_partner_radio);
            inflated.setTag((Object)viewHolder);
        }
        final PartnerViewHolder holder = (PartnerViewHolder)rowView.getTag();
        final PartnerItem partnerItem = (PartnerItem)item;
        final RowSelectionListener listener = this.listener;
        // Unboxing requires state to be a non-null Boolean.
        final boolean booleanValue = (Boolean)state;
        holder.titleView.setText((CharSequence)partnerItem.title);
        holder.subtitleView.setText((CharSequence)partnerItem.subtitle);
        holder.radioButton.setChecked(booleanValue);
        holder.container.setOnClickListener((View.OnClickListener)new PartnerRowClickListener(listener, partnerItem));
        // The radio button is clickable and handles its own taps, so it gets its own listener;
        // otherwise a tap on the radio would never reach the container's listener.
        holder.radioButton.setOnClickListener((View.OnClickListener)new PartnerRadioClickListener(listener, partnerItem));
        return rowView;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        // A single view type, index 0, for every partner row.
        adapterPosition.addViewType(0);
    }
}
