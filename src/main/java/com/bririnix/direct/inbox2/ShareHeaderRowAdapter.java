package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.share.DirectShareFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws the share screen's search header: the query, and an action that shows ("See all") or
 * hides the threads that match it (ShareHeaderToggleListener).
 */
public final class ShareHeaderRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final DirectShareFragment fragment;

    public ShareHeaderRowAdapter(Context context, DirectShareFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object state) {
        position.addViewType(0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_metadata_header, parent, false);
            ShareHeaderViewHolder holder = new ShareHeaderViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.header_text);
            holder.actionView = (TextView) view.findViewById(R.id.header_action_button);
            view.setTag(holder);
        }
        ShareHeaderViewHolder holder = (ShareHeaderViewHolder) view.getTag();
        ShareHeaderState headerState = (ShareHeaderState) state;
        headerState.expanded = this.fragment.isExpanded();
        String label = this.context.getString(R.string.see_all);
        holder.titleView.setText((String) model);
        if (headerState.expanded) {
            holder.actionView.setText(R.string.directshare_hide);
        } else {
            holder.actionView.setText(label);
        }
        holder.actionView.setOnClickListener(new ShareHeaderToggleListener(label, holder, this.fragment));
        return view;
    }
}
