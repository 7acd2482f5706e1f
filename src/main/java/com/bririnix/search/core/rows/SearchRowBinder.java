package com.bririnix.search.core.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.UserReelSource;
import com.bririnix.reels.tray.ReelKeys;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.ui.SearchResultsCallbacks;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;
import com.dalnera.user.view.row.UserRowBinder;
import com.dalnera.user.view.row.UserRowViewHolder;

/**
 * The user row of the user search lists (a User with its PlaceRowState): picture, username, full
 * name and, when asked, a follow button. A tap, a long press and a tap on the picture go to the
 * callbacks with the row's position; a user with a story has a ring round the picture, whose tap
 * goes to onReelHeaderClick.
 */
public final class SearchRowBinder extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;
    private final SearchResultsCallbacks callbacks;
    private final boolean showFollowButton;
    /** The module the list logs under. */
    final String trackName;
    /** Whether a tap on the picture is reported on its own (onUserAvatarClicked) before the row's tap. */
    private final boolean reportAvatarClicks;

    public SearchRowBinder(Context context, UserSession userSession, SearchResultsCallbacks callbacks, boolean showFollowButton, String trackName, boolean reportAvatarClicks) {
        this.context = context;
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.showFollowButton = showFollowButton;
        this.trackName = trackName;
        this.reportAvatarClicks = reportAvatarClicks;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.setViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        View view = convertView != null ? convertView : UserRowBinder.createView(this.context, parent);
        final User user = (User) model;
        final int position = ((PlaceRowState) extra).position;
        final UserRowViewHolder holder = (UserRowViewHolder) view.getTag();
        UserRowBinder.bind(holder, this.userSession, user, position, false, false, this.showFollowButton, null);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onUserClicked(user, position);
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return callbacks.onUserLongClick(user);
            }
        });
        final GradientSpinner ring = (GradientSpinner) view.findViewById(R.id.row_user_reel_ring);
        final CachedReel reel = ReelKeys.hasReel(this.userSession, user) ? ReelCache.getInstance(this.userSession).getOrCreate(user.pk, new UserReelSource(user), false) : null;
        ring.setVisibility(reel != null ? View.VISIBLE : View.GONE);
        ring.setState(ReelKeys.hasUnseenReel(this.userSession, user) ? GradientSpinner.STATE_ACTIVE : GradientSpinner.STATE_SEEN);
        holder.avatar.setOnClickListener(reel != null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onReelHeaderClick(reel, ring, holder.avatar, position);
            }
        } : !this.reportAvatarClicks ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onUserAvatarClicked(user, position);
                callbacks.onUserClicked(user, position);
            }
        });
        return view;
    }
}
