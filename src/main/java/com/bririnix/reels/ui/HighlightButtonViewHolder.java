/*
 * Holds a tray row with a create-highlight button. The constructor inflates the button from its
 * ViewStub, tags it with an ActionButtonHolder, and binds that holder through ActionButtonBinder
 * with colors, a drawable and a label; it then finds the empty-state container.
 */
package com.bririnix.reels.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bririnix.android.R;

public final class HighlightButtonViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    public final RefreshCallback callback;
    public final View buttonView;
    public ViewGroup emptyStateContainer;
    public boolean selected;

    public HighlightButtonViewHolder(View view, RefreshCallback callback) {
        super(view);
        this.callback = callback;
        view.getContext();
        // A ViewStub inflates once and then leaves the hierarchy, so the row view passed in must
        // not have been inflated before.
        View inflated = ((ViewStub) view.findViewById(R.id.create_highlight_button_view_stub)).inflate();
        inflated.setTag(new ActionButtonHolder(inflated));
        this.buttonView = inflated;
        ActionButtonBinder.bindActionButton((ActionButtonHolder) this.buttonView.getTag(), this, R.color.white, com.gb.atnfas.R.color.black, 2, R.drawable.highlights_tray_plus, R.string.common_new);
        this.emptyStateContainer = (ViewGroup) view.findViewById(R.id.tray_empty_state_container);
    }
}
