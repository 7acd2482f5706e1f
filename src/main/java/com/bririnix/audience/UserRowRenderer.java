/*
 * Renders user rows for the sectioned adapter. It reuses or creates a row view, takes the row's
 * UserRowViewHolder from the view tag, and binds the user, selection source, label position and
 * label through CloseFriendsRowHelper.
 */
package com.bririnix.audience;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.user.account.User;

public final class UserRowRenderer implements AdapterSection {

    private final SelectionSource audienceSource;
    private final AudienceCallbacks callbacks;

    public UserRowRenderer(SelectionSource selectionSource, AudienceCallbacks audienceCallbacks) {
        audienceSource = selectionSource;
        callbacks = audienceCallbacks;
    }

    @Override
    public final View getView(int bindPosition, View convertView, ViewGroup parent, Object item, Object labelObj) {
        View rowView;
        UserRowViewHolder holder;

        if (convertView == null) {
            rowView = CloseFriendsRowHelper.createRow(parent);
        } else {
            rowView = convertView;
        }

        User user = (User) item;
        IndexedLabel labeler = (IndexedLabel) labelObj;

        // The tag is read from recycled views as well, so any convertView passed here must be a
        // row that carries a UserRowViewHolder tag.
        holder = (UserRowViewHolder) rowView.getTag();
        CloseFriendsRowHelper.bindRow(holder, user, audienceSource, labeler.position, labeler.label, true, callbacks);

        return rowView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object labelObj) {
        // Every item uses view type 0, matching the single type that getViewTypeCount reports.
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
