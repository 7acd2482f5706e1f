/*
 * Turns User models into rows of a sectioned list using a single view type. getView reuses or
 * inflates a row, binds it through UserRowBinder, and then, for search lists, replaces the row's
 * tap handlers with calls to the SearchListDelegate. Which constructor was used decides the mode:
 * a people list has a delegate and no search listener, and a search list has the opposite.
 */
package com.dalnera.user.ui.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.searchcore.list.SearchListDelegate;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.view.row.UserRowBinder;
import com.dalnera.user.view.row.UserRowDelegate;
import com.dalnera.user.view.row.UserRowViewHolder;

/**
 * The user rows of a sectioned list (UserRowBinder). A list of people tells its UserRowDelegate of
 * profile taps and follow changes; a search list tells its SearchListDelegate of taps, long
 * presses and avatar taps, with the row's place (a PlaceRowState extra).
 */
public class UserRowAdapter extends SectionAdapterBase<User, Object> {
    private final Context context;
    private final UserSession session;
    private final UserRowDelegate delegate;
    private final SearchListDelegate searchListener;
    private final boolean showActions;
    /** The module that the search rows' follow buttons log under. */
    private final String moduleName;
    private final boolean avatarClickEnabled;

    /**
     * People-list mode: UserRowBinder sends row taps and follow changes to this delegate, and rows
     * keep no follow-button module name.
     */
    public UserRowAdapter(Context context, UserSession session, UserRowDelegate delegate, boolean showActions) {
        this.context = context;
        this.session = session;
        this.delegate = delegate;
        this.searchListener = null;
        this.showActions = showActions;
        this.moduleName = null;
        this.avatarClickEnabled = false;
    }

    /**
     * Search mode: the row delegate is null, so UserRowBinder leaves the row without a profile
     * handler, and getView then adds the search handlers.
     */
    public UserRowAdapter(Context context, UserSession session, SearchListDelegate listener, boolean showFollowButton, String moduleName, boolean avatarClickEnabled) {
        this.context = context;
        this.session = session;
        this.delegate = null;
        this.searchListener = listener;
        this.showActions = showFollowButton;
        this.moduleName = moduleName;
        this.avatarClickEnabled = avatarClickEnabled;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        // Every row gets view type 0, which matches the count of 1 above.
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
        if (view == null) {
            // A row is inflated only when there is no recycled view; either way its
            // UserRowViewHolder sits in the tag that createView set.
            view = UserRowBinder.createView(this.context, parent);
        }
        UserRowViewHolder holder = (UserRowViewHolder) view.getTag();
        final User user = (User) model;
        // The row's place comes from a PlaceRowState extra, or from an Integer extra, and is
        // otherwise -1. For example, Integer 3 gives 3, and a null extra gives -1.
        final int position = extra instanceof PlaceRowState ? ((PlaceRowState) extra).position : (extra instanceof Integer ? (Integer) extra : -1);
        // Binding happens before the search handlers are set, because bind sets the container
        // handler (to null here when the delegate is null), and the search handler below has to
        // replace it.
        UserRowBinder.bind(holder, this.session, user, position, false, false, this.showActions, this.delegate);
        if (this.searchListener != null) {
            // This is set after bind so that the follow button logs under the search list's
            // module.
            holder.followButton.moduleName = this.moduleName;
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchListener.onUserClicked(user, position);
                }
            });
            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return searchListener.onUserLongClick(user);
                }
            });
            // When avatar taps are disabled, the handler is cleared so that a recycled row keeps
            // no earlier row's handler.
            holder.avatar.setOnClickListener(!this.avatarClickEnabled ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchListener.onUserAvatarClicked(user, position);
                    // An avatar tap is reported as an avatar click and then also as a row click.
                    searchListener.onUserClicked(user, position);
                }
            });
        }
        return view;
    }
}
