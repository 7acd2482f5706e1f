/*
 * Renders the single inbox header row: a title that opens the fragment's filter picker, and an
 * action button whose text and target depend on the header. A filtered header gets a show-all
 * button, and a header with pending requests gets a count button that opens the pending inbox. Any
 * other header hides the button.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.inbox.cell.ActionClickListener;
import com.bririnix.direct.inbox.cell.HeaderViewHolder;
import com.bririnix.direct.inbox.cell.OpenPendingInboxListener;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class InboxHeaderAdapter extends SectionAdapterBase {
    private final Context context;
    private final DirectInboxFragment fragment;

    public InboxHeaderAdapter(Context context, DirectInboxFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() { return 1; }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object data, Object state) {
        // Every header uses row type 0, matching the single view type.
        position.addRowType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object state) {
        // A view is inflated only when none is recycled, and its holder is kept as the tag so
        // reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_header_with_action_text, parent, false);
            convertView.setTag(new HeaderViewHolder(convertView));
        }

        HeaderViewHolder holder = (HeaderViewHolder) convertView.getTag();
        InboxHeader object = (InboxHeader) data;
        Context context = this.context;
        DirectInboxFragment fragment = this.fragment;
        View rowContainer = convertView;
        TextView headerText = holder.headerText;
        // A null header leaves the title empty instead of failing.
        headerText.setText(object != null ? object.title : null);
        // With filters the title is the filter button (DirectInboxFragment.showFilterPicker).
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InboxHeaderAdapter.this.fragment.showFilterPicker();
            }
        });
        GB.MessagesColorChats(headerText, rowContainer);

        // The filtered check comes first, so a filtered header shows the show-all button even when
        // requests are pending.
        if (object != null && object.filtered) {
            holder.actionButton.setText(context.getString(R.string.filter_threads_all));
            GB.DateChatsColor(holder.actionButton);
            holder.actionButton.setOnClickListener(new ActionClickListener(fragment));
            holder.actionButton.setVisibility(View.VISIBLE);
        } else if (object != null && object.pendingRequestCount > 0) {
            // Counts over 99 use a fixed more-than-99 string, and other counts use the plural
            // text; so 3 gives the plural form with 3, while 120 gives the fixed text.
            holder.actionButton.setText(object.pendingRequestCount > 99 ? context.getResources().getString(R.string.direct_x_message_requests_more_than_99_caps) : context.getResources().getQuantityString(com.gb.atnfas.R.plurals.direct_message_requests_count, object.pendingRequestCount, new Object[]{object.pendingRequestCount}));
            GB.DateChatsColor(holder.actionButton);
            holder.actionButton.setOnClickListener(new OpenPendingInboxListener(fragment, object));
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            // Set to GONE so a recycled row does not keep a button left over from an earlier
            // header.
            holder.actionButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
