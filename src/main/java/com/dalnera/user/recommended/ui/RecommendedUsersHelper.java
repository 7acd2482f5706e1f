/*
 * Builds the carousel as a bare RecyclerView whose tag holds a RecommendedUserViewHolder, and bind
 * then fills that holder's CardsAdapter with a session, a logger and a list of users. createView
 * must come first, and bind must come before the first layout, since each card's bind calls the
 * adapter's logger. The adapter owns its own copy of the users: bind replaces it wholesale and a
 * card's dismiss removes one entry. Taps, follows, dismissals and impressions all reach the logger
 * with the card's position.
 */
package com.dalnera.user.recommended.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.follow.FollowButtonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes and binds a profile's similar accounts carousel: a horizontal list of user cards (picture,
 * name, follow button, dismiss), whose events go to a RecommendedUsersLogger.
 */
public final class RecommendedUsersHelper {
    private RecommendedUsersHelper() {
    }

    /**
     * The carousel view, its RecommendedUserViewHolder in its tag. anchor is the button that opens
     * it (may be null); layoutManager lays the cards out (null for a new horizontal one).
     */
    public static View createView(Context context, ViewGroup parent, View anchor, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A given layout manager is reused only while it has no children and is not attached,
        // since one already serving another RecyclerView cannot serve this one; otherwise a new
        // horizontal, non-reversed LinearLayoutManager is used.
        recyclerView.setLayoutManager(layoutManager != null && layoutManager.getChildCount() == 0 && !layoutManager.isAttachedToWindow()
                ? layoutManager : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CardsAdapter adapter = new CardsAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setTag(new RecommendedUserViewHolder(recyclerView, adapter));
        return recyclerView;
    }

    /** Shows the users as cards, their events told to the logger. */
    public static void bind(Context context, UserSession session, RecommendedUserViewHolder holder, RecommendedUsersLogger logger, List<User> users) {
        // Session and logger are set before notifyDataSetChanged so the rebinds it causes use
        // them; a null list leaves the carousel empty.
        holder.adapter.session = session;
        holder.adapter.logger = logger;
        holder.adapter.users.clear();
        if (users != null) {
            holder.adapter.users.addAll(users);
        }
        holder.adapter.notifyDataSetChanged();
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final CircularImageView image;
        final TextView name;
        final TextView context;
        final FollowButton followButton;
        final View dismissButton;

        CardHolder(View view) {
            super(view);
            this.image = (CircularImageView) view.findViewById(R.id.suggested_user_card_image);
            this.name = (TextView) view.findViewById(R.id.suggested_user_card_name);
            this.context = (TextView) view.findViewById(R.id.suggested_user_card_context);
            this.followButton = (FollowButton) view.findViewById(R.id.suggested_user_card_follow_button);
            this.dismissButton = view.findViewById(R.id.dismiss_button);
            // These controls are hidden once per inflated card, since no bind ever shows them.
            view.findViewById(R.id.suggested_user_card_close_friend_button).setVisibility(View.GONE);
            view.findViewById(R.id.suggested_user_card_new_badge).setVisibility(View.GONE);
            view.findViewById(R.id.suggested_user_card_small_circle_new_badge).setVisibility(View.GONE);
        }
    }

    static final class CardsAdapter extends RecyclerView.Adapter<CardHolder> {
        private final Context context;
        final List<User> users = new ArrayList<>();
        UserSession session;
        RecommendedUsersLogger logger;

        CardsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(this.context).inflate(R.layout.suggested_user_card, parent, false));
        }

        @Override
        public void onBindViewHolder(final CardHolder holder, int position) {
            final User user = this.users.get(position);
            holder.image.setUrl(user.profilePicUrl);
            holder.name.setText(user.username);
            holder.context.setText(user.fullName);
            // A null or empty full name hides the second line rather than leaving it blank.
            holder.context.setVisibility(TextUtils.isEmpty(user.fullName) ? View.GONE : View.VISIBLE);
            holder.followButton.bind(this.session, user, new FollowButtonListener() {
                @Override
                public void onFollowStatusChanged(FollowStatusResponse response) {
                    // The position is read at tap time, so after an earlier card's dismissal it is
                    // the card's current index, not the one it was bound at.
                    logger.onFollowTapped(user, holder.getAdapterPosition());
                }
            }, null, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.onUserTapped(user, holder.getAdapterPosition());
                }
            });
            holder.dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // getAdapterPosition is -1 (NO_POSITION) once the card has been removed or
                    // while an update is pending, so a second quick tap on a dismissed card does
                    // nothing.
                    if (index >= 0 && index < users.size()) {
                        // The entry is removed before notifyItemRemoved so the item count already
                        // matches. Dismissing the third of five cards removes index 2 and logs 2,
                        // and the last two cards slide down to 2 and 3.
                        users.remove(index);
                        notifyItemRemoved(index);
                        logger.onDismissed(user, index);
                    }
                }
            });
            // Runs on every bind, including rebinds when a card scrolls back into view; the logger
            // counts each user's pk only once.
            this.logger.onImpression(user, position);
        }

        @Override
        public int getItemCount() {
            return this.users.size();
        }
    }
}
