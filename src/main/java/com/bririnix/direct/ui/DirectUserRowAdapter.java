/*
 * Section adapter that renders each User as one row with avatar, two name lines, verified badge,
 * and either a follow button or blocked text. Rows are inflated once and keep a UserRowViewHolder
 * in the view tag, so later binds only look views up from it and rebind. Tapping a row opens that
 * user's profile through ProfileOpenClickListener with the owning thread details fragment. A
 * themed boolean read at construction decides whether the full name or the username comes first.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectThreadDetailsFragment;
import com.bririnix.direct.messaging.TextViewUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButton;

public final class DirectUserRowAdapter extends SectionAdapterBase {
    private final UserSession session;
    private final Context context;
    private final boolean preferFullnames;
    private final DirectThreadDetailsFragment thread;

    public DirectUserRowAdapter(Context context, UserSession session, DirectThreadDetailsFragment thread) {
        this.context = context;
        this.session = session;
        this.thread = thread;
        // Read once from the context theme, defaulting to false when the attribute is absent; a
        // later theme change does not affect this adapter.
        this.preferFullnames = ThemeUtils.getBooleanAttribute(this.context, R.attr.directPreferFullnames, false);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object item, Object state) {
        View rowView = view;
        // Only a fresh view needs inflating and a new holder; a recycled view already carries its
        // holder in the tag, which is read back below.
        if (rowView == null) {
            rowView = LayoutInflater.from(this.context).inflate(R.layout.direct_user_row, parent, false);
            UserRowViewHolder holder = new UserRowViewHolder();
            holder.avatar = (CircularImageView) rowView.findViewById(R.id.row_user_avatar);
            holder.primaryName = (TextView) rowView.findViewById(R.id.row_user_primary_name);
            holder.secondaryName = (TextView) rowView.findViewById(R.id.row_user_secondary_name);
            holder.followButton = (FollowButton) rowView.findViewById(R.id.button);
            holder.blockedText = (TextView) rowView.findViewById(R.id.row_user_blocked_text);
            rowView.setTag(holder);
        }
        User user = (User) item;
        UserSession session = this.session;
        boolean preferFullnames = this.preferFullnames;
        DirectThreadDetailsFragment thread = this.thread;
        UserRowViewHolder holder = (UserRowViewHolder) rowView.getTag();
        // A new listener is set on every bind so a recycled row opens the profile of the user it
        // now shows, not the one it first showed.
        rowView.setOnClickListener(new ProfileOpenClickListener(thread, user));
        holder.avatar.setUrl(user.profilePicUrl);
        String primaryName;
        String secondaryName;
        // With preferFullnames true the display name leads and the username is secondary; false
        // swaps them, putting the username first and the display name below.
        if (preferFullnames) {
            primaryName = user.getDisplayName();
        } else {
            primaryName = user.username;
        }
        if (preferFullnames) {
            secondaryName = user.username;
        } else {
            secondaryName = user.getDisplayName();
        }
        // The primary name goes through TextViewUtil with the verified flag, while the secondary
        // line is set as plain text.
        TextViewUtil.setMessageText(holder.primaryName, primaryName, user.isVerified());
        holder.secondaryName.setText(secondaryName);
        // Both branches set both views' visibility, so a recycled row never keeps the state of a
        // previous user; the follow button is bound only for users who are not blocked.
        if (user.isBlocked) {
            holder.followButton.setVisibility(View.GONE);
            holder.blockedText.setVisibility(View.VISIBLE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.bind(session, user);
            holder.blockedText.setVisibility(View.GONE);
        }
        return rowView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object model, Object state) {
        // With a view type count of one, every position registers type 0.
        position.addViewType(0);
    }
}
