package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.direct.fragment.share.DirectShareFragment;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * One thread of the share screen's list: its title; a tap shares the content to it. A row whose
 * state is false (the list is collapsed) is not shown.
 */
public final class ThreadListRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final DirectShareFragment fragment;

    public ThreadListRowAdapter(Context context, DirectShareFragment fragment) {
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
        TextView row = view instanceof TextView ? (TextView) view : new TextView(this.context);
        final DirectThread thread = (DirectThread) model;
        int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setText(thread.getTitle());
        row.setVisibility(Boolean.TRUE.equals(state) ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ThreadListRowAdapter.this.fragment.shareTo(thread);
            }
        });
        return row;
    }
}
