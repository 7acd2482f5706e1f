/*
 * Binds a presence row that shows an avatar per user in a horizontal container, plus a state
 * label. bind reads a SeenItem and picks one of three cases. Users in its counts map get avatars
 * with the shared activity background, and the label comes from item.size. Otherwise users in
 * userIds get plain avatars and the "in chat" label. With neither, all avatars are removed and the
 * "seen" label is shown. Avatars are created lazily by getAvatarView and cached per user id.
 * recycle clears them through AvatarViewUtil so a reused holder starts empty.
 */
package com.bririnix.direct.messagerow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.ui.ActivityBackgroundDrawable;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public final class ActivityIndicatorViewHolder extends BaseMessageViewHolder {
    /**
     * One drawable instance is shared as the background of every highlighted avatar in this
     * holder.
     */
    private final ActivityBackgroundDrawable activityBackground;
    /**
     * Avatars keyed by user id; an id is stored here only when its view is also added to
     * presenceContainer, so the map and the container's children change together.
     */
    private final HashMap<String, CircularImageView> avatarViews = new HashMap<>();
    private final LinearLayout presenceContainer;
    private final TextView stateText;

    public ActivityIndicatorViewHolder(View view, DirectItemListener listener) {
        super(view, listener);
        this.presenceContainer = (LinearLayout) view.findViewById(R.id.direct_thread_presence_container);
        this.stateText = (TextView) view.findViewById(R.id.direct_thread_presence_state_text);
        this.activityBackground = new ActivityBackgroundDrawable(view.getContext());
    }

    /**
     * Returns the cached avatar for the id, or inflates a new one. The new view is only cached and
     * attached when UserCache knows the user; for an unknown user a detached view is returned and
     * the next call inflates again.
     */
    private CircularImageView getAvatarView(String userId) {
        User user = UserCache.instance.getUser(userId);
        CircularImageView avatarView = this.avatarViews.get(userId);
        if (avatarView == null) {
            // Inflated with attachToRoot false so the view can be inserted explicitly at a chosen
            // index below.
            avatarView = (CircularImageView)
                    LayoutInflater.from(this.presenceContainer.getContext())
                            .inflate(R.layout.thread_message_activity_indicator_avatar, this.presenceContainer, false);
            if (user != null) {
                avatarView.setUrl(user.profilePicUrl);
            }
        }
        if (!(user == null || this.avatarViews.containsKey(userId))) {
            avatarViews.put(userId, avatarView);
            // Index 0 puts each newly seen user in front of the avatars already shown.
            presenceContainer.addView(avatarView, 0);
            // No picture URL means setUrl had nothing to load, so a placeholder is shown instead.
            if (user.profilePicUrl == null) {
                avatarView.showPlaceholder();
            }
            avatarView.setBackground(this.activityBackground);
            avatarView.setVisibility(View.VISIBLE);
        }
        return avatarView;
    }

    @Override
    protected final void bind(ListItem listItem) {
        // Any other ListItem subtype fails this cast with a ClassCastException.
        SeenItem item = (SeenItem) listItem;
        Set<String> inActivityUserIds = item.counts.keySet();
        Set<String> presenceUserIds = Collections.unmodifiableSet(item.userIds);
        // Activity takes precedence over presence: users in counts are highlighted even when
        // userIds is also non-empty.
        if (!inActivityUserIds.isEmpty()) {
            for (String userId : inActivityUserIds) {
                getAvatarView(userId).setBackground(this.activityBackground);
            }
            int size = item.size;
            TextView textView = this.stateText;
            int i;
            // Example: size 1 shows the typing label, 2 the camera label, and 0 or 3 throws.
            // Backgrounds were already applied above when that happens.
            switch (size) {
                case 1:
                    i = R.string.direct_activity_indicator_typing;
                    break;
                case 2:
                    i = R.string.direct_activity_indicator_in_camera;
                    break;
                default:
                    throw new IllegalStateException("unsupported activity state");
            }
            textView.setText(i);
        } else if (!presenceUserIds.isEmpty()) {
            for (String userId2 : presenceUserIds) {
                // A null background removes the activity highlight from an avatar that may have
                // had it in an earlier bind.
                getAvatarView(userId2).setBackground(null);
            }
            stateText.setText(R.string.direct_activity_indicator_in_chat);
        } else {
            // No active or present users means no avatars remain, only the "seen" text.
            AvatarViewUtil.removeAllAvatars(this.presenceContainer, this.avatarViews);
            stateText.setText(R.string.direct_activity_indicator_seen);
        }
    }

    @Override
    public final void recycle() {
        AvatarViewUtil.removeAllAvatars(this.presenceContainer, this.avatarViews);
    }
}
