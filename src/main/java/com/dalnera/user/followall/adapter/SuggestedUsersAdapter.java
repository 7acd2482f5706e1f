/*
 * Builds the rows of the suggested users list from two sections joined in order: UserRowSection
 * draws one row per SuggestedUser, and a LoadMoreBinder section draws the load-more row, which
 * calls back into the list screen's delegate. The users live in items, which the list screen fills
 * and reads. clear empties both the section rows and items, and notifyChanged then makes the list
 * redraw. The Footer handed in is the screen's own state object, so the adapter and the screen
 * share whether more pages exist.
 */
package com.dalnera.user.followall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListViewDelegate;
import com.dalnera.ui.rows.LoadMoreBinder;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.followall.api.SuggestedUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested users list: a row per user (picture, names, why suggested, follow button), then a
 * load-more row while the footer says there are more pages.
 */
public final class SuggestedUsersAdapter extends SectionedAdapter {
    /** Whether the list has pages after the loaded ones. */
    public interface Footer {
        boolean hasMore();
    }

    /**
     * Public so the owning screen can test emptiness against it; clear empties it together with
     * the section rows.
     */
    public final List<SuggestedUser> items = new ArrayList<>();
    /** The section that draws the user rows. */
    public final AdapterSection listener;
    public final Footer footer;
    public final AdapterSection footerBinder;

    public SuggestedUsersAdapter(Context context, UserSession session, Footer footer, ListViewDelegate delegate) {
        this.listener = new UserRowSection(context, session);
        this.footer = footer;
        // Taps on the load-more row go to the delegate, which the list screen answers by loading
        // the next page or retrying the failed one.
        this.footerBinder = new LoadMoreBinder(context, delegate);
        // The order given to init is the order on screen: user rows first, the load-more row after
        // them.
        init(this.listener, this.footerBinder);
    }

    /** Drops the rows and the users. */
    @Override
    public void clear() {
        // super.clear drops the section rows; items must be cleared too, or emptiness checks would
        // still see the old users.
        super.clear();
        this.items.clear();
    }

    /** The rows changed: the list redraws. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    static final class UserRowSection extends SectionAdapterBase<SuggestedUser, Object> {
        private final Context context;
        private final UserSession session;

        UserRowSection(Context context, UserSession session) {
            this.context = context;
            this.session = session;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
            // Every user row uses the single view type 0, matching the count of 1 above, so any
            // recycled row view fits any user.
            position.addViewType(0);
        }

        @Override
        public View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
            // The ring, hide button and overflow menu are hidden only when a row is inflated; a
            // recycled view keeps them hidden, so rebinding need not touch them.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.row_recommended_user, parent, false);
                view.findViewById(R.id.row_recommended_reel_ring).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.row_recommended_hide_icon_button).setVisibility(View.GONE);
                view.findViewById(R.id.row_recommended_overflow_menu).setVisibility(View.GONE);
            }
            SuggestedUser suggested = (SuggestedUser) model;
            ((CircularImageView) view.findViewById(R.id.row_recommended_user_imageview)).setUrl(suggested.user.profilePicUrl);
            ((TextView) view.findViewById(R.id.row_recommended_user_username)).setText(suggested.user.username);
            setText((TextView) view.findViewById(R.id.row_recommended_user_fullname), suggested.user.fullName);
            setText((TextView) view.findViewById(R.id.row_recommended_social_context), suggested.socialContext);
            ((FollowButton) view.findViewById(R.id.row_recommended_user_follow_button)).bind(this.session, suggested.user);
            return view;
        }

        private static void setText(TextView view, String text) {
            view.setText(text);
            // Null or empty text hides the line: a user with fullName "" shows no full-name line,
            // and a non-empty value shows it again on a recycled row.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
