/*
 * Renders one user row per item through the shared user row binder, restyled for the people tag
 * search. The item is the User, and its state is the Integer index supplied by the owning adapter.
 * The owner picks showActions, which is passed to the binder along with the row listener.
 */
package com.bririnix.people.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.user.view.row.UserRowBinder;
import com.dalnera.user.view.row.UserRowDelegate;
import com.dalnera.user.view.row.UserRowViewHolder;

public final class UserAdapter extends SectionAdapterBase {

    private final Context context;
    private final UserSession userSession;
    private final UserRowDelegate listener;
    private final boolean showActions;

    public UserAdapter(Context context,
            UserSession userSession,
            UserRowDelegate listener,
            boolean showActions) {
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
        this.showActions = showActions;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent, Object user, Object item_state) {
        // The background, text colours and divider colour are set only when a row view is created.
        // Recycled rows keep them, so the bind step does not repeat them.
        if (convertView == null) {
            Context context = this.context;
            // The view the binder creates already carries a UserRowViewHolder in its tag, and the
            // casts here and below rely on that.
            convertView = UserRowBinder.createView(context, parent);
            UserRowViewHolder holder = (UserRowViewHolder) convertView.getTag();
            holder.container.setBackgroundResource(
                    ThemeUtils.getResourceId(context, R.attr.peopleTagSearchItemBackground));
            holder.primaryText.setTextColor(ThemeUtils.getColor(context.getTheme(), R.attr.textColorPrimary));
            holder.secondaryText.setTextColor(ThemeUtils.getColor(context.getTheme(), R.attr.textColorSecondary));
            holder.divider.setBackground(new ColorDrawable(context.getResources().getColor(R.color.grey_5)));
        }

        UserRowViewHolder holder = (UserRowViewHolder) convertView.getTag();
        UserSession userSession = this.userSession;
        User entry = (User) user;
        Integer int1 = (Integer) item_state;
        UserRowDelegate listener = this.listener;

        // Binding runs for new and recycled rows alike. The index and showActions are passed
        // through unchanged.
        UserRowBinder.bind(
                holder, userSession, entry, int1, false, false, showActions, listener);

        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterposition, Object item, Object item_state) {
        adapterposition.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
