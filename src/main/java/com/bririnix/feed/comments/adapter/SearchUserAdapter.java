/*
 * Binds user rows, each with a block button, in a sectioned list. The item is a User, and the row
 * state is a FollowRowModel whose blocked flag sets the button. On first use, a row is inflated
 * and its children are cached in a CommentRowHolder stored as the view's tag. Each bind then fills
 * the avatar, name and id text and sets up the block button, hiding it for the session's own user.
 * Block taps go to a BlockClickListener built with the CommentsConfig given to the constructor.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.comments.thread.CommentsConfig;
import com.bririnix.search.model.FollowRowModel;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.BlockButton;
import com.dalnera.user.follow.BlockClickListener;
import com.dalnera.user.util.ActiveUserCheck;

public final class SearchUserAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;
    private final CommentsConfig commentCallback;

    public SearchUserAdapter(Context context, UserSession userSession, CommentsConfig commentCallback) {
        super();
        this.context = context;
        this.userSession = userSession;
        this.commentCallback = commentCallback;
    }

    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object rowState) {
        if (convertView == null) {
            Context ctx = this.context;
            ViewGroup row = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.row_search_user_with_block_button, parent, false);
            convertView = (View) row;
            com.bririnix.feed.comments.adapter.CommentRowHolder newHolder = new com.bririnix.feed.comments.adapter.CommentRowHolder();
            newHolder.headerContainer = row;
            newHolder.contentContainer = (ViewGroup) ((View) row).findViewById(R.id.row_search_user_with_block_button_container);
            newHolder.avatar = (CircularImageView) ((View) row).findViewById(R.id.row_search_user_imageview);
            newHolder.usernameView = (TextView) ((View) row).findViewById(R.id.row_search_user_fullname);
            newHolder.timestampView = (TextView) ((View) row).findViewById(R.id.row_search_user_username);
            newHolder.blockButton = (BlockButton) ((View) row).findViewById(R.id.block_button);
            // Fake bold is set on the view's paint once, at inflation; recycled views keep it.
            newHolder.timestampView.getPaint().setFakeBoldText(true);
            // The holder's position field gets the search row padding in pixels, read once per
            // inflated row.
            newHolder.position = ctx.getResources().getDimensionPixelOffset(R.dimen.search_row_padding);
            ((View) row).setTag(newHolder);
        }

        UserSession session = this.userSession;
        com.bririnix.feed.comments.adapter.CommentRowHolder holder = (com.bririnix.feed.comments.adapter.CommentRowHolder) convertView.getTag();
        User user = (User) item;
        boolean blocked = ((FollowRowModel) rowState).blocked;
        CommentsConfig callback = this.commentCallback;
        holder.avatar.setUrl(user.profilePicUrl);
        String name;
        // Uses displayName when fullName is null or empty, since TextUtils.isEmpty covers both
        // cases.
        if (!TextUtils.isEmpty(user.fullName)) {
            name = user.fullName;
        } else {
            String displayName = user.displayName;
            name = displayName;
        }

        holder.usernameView.setText(name);
        // timestampView shows the userId and gets the verified badge according to isBooleanTrue.
        holder.timestampView.setText(user.userId);
        TextSpanUtil.setVerifiedBadge(holder.timestampView, user.isBooleanTrue());
        BlockButton blockButton = holder.blockButton;
        // The block button is hidden on the session's own user
        if (!ActiveUserCheck.isActiveUser(session, user)) {
            // blocked is set before updateState so the button reflects this row. Visibility is set
            // to VISIBLE again because a recycled row may have hidden it for the session's own
            // user.
            blockButton.blocked = blocked;
            blockButton.updateState();
            blockButton.setVisibility(View.VISIBLE);
            blockButton.bindUser(user);
            // A new listener is made on each bind, so a tap acts on the user this row now shows.
            blockButton.setOnClickListener(new BlockClickListener(blockButton, user, callback));
        } else {
            blockButton.setVisibility(View.GONE);
        }

        holder.headerContainer.setTag(holder);
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object rowState) {
        // Every row uses view type 0, the only type counted by getViewTypeCount.
        position.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
