package com.bririnix.reels.header.view;

import android.text.TextUtils;
import android.view.View;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Binds a live reel's header: the owner's avatar and name, "with" the users the broadcast is
 * shared with, and the close and header listeners (null for a preview, whose header does
 * nothing). A page bound from cache keeps its avatar shown until the new one loads. Replies are offered
 * only on a replyable reel, so only then does a tap on the header reach its listener.
 */
public final class ReelHeaderBinder {
    private ReelHeaderBinder() {
    }

    public static void bind(ReelHeaderHolder holder, Set<User> sharedUsers, User owner, boolean fromCache,
            boolean replyable, View.OnClickListener closeListener, View.OnClickListener headerListener) {
        bindPeople(holder, sharedUsers, owner, fromCache);
        holder.closeButton.setOnClickListener(closeListener);
        holder.container.setOnClickListener(replyable ? headerListener : null);
    }

    /** The owner's avatar and name, and the names of the users with them ("with ..."); listeners stay. */
    public static void bindPeople(ReelHeaderHolder holder, Set<User> sharedUsers, User owner, boolean fromCache) {
        holder.container.setVisibility(View.VISIBLE);
        if (owner != null) {
            if (fromCache) {
                holder.avatarView.setUrlWithoutPlaceholder(owner.getProfilePicUrl());
            } else {
                holder.avatarView.setUrl(owner.getProfilePicUrl());
            }
            holder.usernameView.setText(owner.getUsername());
        }
        List<String> names = new ArrayList<>();
        for (User user : sharedUsers) {
            names.add(user.getUsername());
        }
        if (names.isEmpty()) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setText(TextUtils.join(", ", names));
            holder.subtitleView.setVisibility(View.VISIBLE);
        }
    }
}
