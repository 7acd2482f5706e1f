package com.dalnera.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Binds a list's impression row: an empty row after the last one (an {@link ImpressionTracker}
 * with its {@link VisibilityTracker}). Each time it comes on screen the delegate hears that the
 * list's end was reached, so that more can be loaded; it can report again once it has left.
 */
public final class ImpressionHelper extends SectionAdapterBase<ImpressionTracker, VisibilityTracker> {
    private final Context context;
    private final ListScrollDelegate delegate;

    public ImpressionHelper(Context context, ListScrollDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        View row = convertView != null ? convertView : new View(this.context);
        final VisibilityTracker tracker = (VisibilityTracker) extra;
        if (tracker != null && !tracker.visible) {
            tracker.visible = true;
            row.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    tracker.visible = false;
                }
            });
            if (this.delegate != null) {
                this.delegate.onListEndReached();
            }
        }
        return row;
    }
}
