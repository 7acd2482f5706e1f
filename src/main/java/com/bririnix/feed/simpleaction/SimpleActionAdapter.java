/*
 * Section adapter that picks one of two row layouts for each action item from the row's shared
 * ModeState. The mode is read through the bucket object passed in, so a change to ModeState.mode
 * takes effect on the next view-type build. Type 0 shows the normal action card, and its button
 * goes to the handler. Type 1 shows a tombstone row drawn by the public renderer.
 */
package com.bririnix.feed.simpleaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.visibility.IndicatorMode;
import com.bririnix.feed.ui.visibility.ModeState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SimpleActionAdapter extends SectionAdapterBase {
    private final Context context;
    public final SimpleActionHandler handler;
    public TombstoneRowBinder renderer;

    public SimpleActionAdapter(Context context, SimpleActionHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the two view types, 0 and 1, that buildViewTypes assigns and getView accepts.
        return 2;
    }

    @Override
    public final void buildViewTypes(AdapterPosition pos, Object item, Object modeState) {
        ModeState state = (ModeState) modeState;
        // Only MODE_SECONDARY keeps the normal card. Any other mode, including MODE_PRIMARY, gets
        // the tombstone. SimpleActionHandler sets MODE_PRIMARY when a row is clicked.
        boolean showTombstone = state.mode != IndicatorMode.MODE_SECONDARY;

        if (showTombstone) {
            pos.setViewType(1);
        } else {
            pos.setViewType(0);
        }
    }

    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object bucket) {
        View view;
        // A recycled view is reused as is. That holds only because the base adapter supplies
        // convertView of the same type, so a type-0 view still carries its SimpleActionViewHolder
        // tag.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    view = SimpleActionViewBinder.createView(context, parent);
                    break;
                case 1:
                    view = TombstoneRowBinder.inflate3(context, parent, 1);
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled view type");
            }
        } else {
            view = convertView;
        }

        ActionItem actionItem = (ActionItem) item;
        ModeState state = (ModeState) bucket;

        switch (viewType) {
            case 0:
                // Passes false, so the container's background is never changed here.
                SimpleActionViewBinder.bind((SimpleActionViewHolder) view.getTag(), actionItem, state, handler, false);
                break;
            case 1:
                // The renderer must be assigned before any type-1 row is bound.
                renderer.bind(view, actionItem, state);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled view type");
        }
        return view;
    }
}
