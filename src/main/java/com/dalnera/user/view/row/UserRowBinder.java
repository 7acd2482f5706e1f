package com.dalnera.user.view.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButton;

/**
 * Makes and binds people rows (row_user): the user's picture, username and full name, a follow
 * button when the list offers actions, and a divider.
 */
public final class UserRowBinder {
    private UserRowBinder() {
    }

    /** A new row, its views held by a UserRowViewHolder in its tag. */
    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_user, parent, false);
        UserRowViewHolder holder = new UserRowViewHolder();
        holder.container = view.findViewById(R.id.row_user_container);
        holder.avatar = (CircularImageView) view.findViewById(R.id.row_user_imageview);
        holder.primaryText = (TextView) view.findViewById(R.id.row_user_primary_name);
        holder.secondaryText = (TextView) view.findViewById(R.id.row_user_secondary_name);
        holder.followButton = (FollowButton) view.findViewById(R.id.row_user_follow_button);
        holder.divider = view.findViewById(R.id.row_user_divider);
        view.setTag(holder);
        return view;
    }

    /**
     * Shows the user in the row (position is its place in the list, or null). selected marks the
     * row as chosen; hideDivider leaves its divider out; showActions shows the follow button, whose
     * changes the delegate hears. A tap opens the profile through the delegate (may be null).
     */
    public static void bind(UserRowViewHolder holder, UserSession session, final User user, Integer position, boolean selected, boolean hideDivider, boolean showActions, final UserRowDelegate delegate) {
        holder.avatar.setUrl(user.profilePicUrl);
        holder.primaryText.setText(user.username);
        String fullName = user.getDisplayName();
        holder.secondaryText.setText(fullName);
        holder.secondaryText.setVisibility(TextUtils.isEmpty(fullName) ? View.GONE : View.VISIBLE);
        holder.container.setSelected(selected);
        holder.divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        if (showActions && session != null && (user.getPk() == null || !user.getPk().equals(session.user.getPk()))) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.bind(session, user, delegate, null, null);
        } else {
            holder.followButton.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(delegate == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onProfileClicked(user);
            }
        });
    }
}
