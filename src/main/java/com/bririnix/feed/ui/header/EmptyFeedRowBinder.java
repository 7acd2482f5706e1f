/*
 * Adapter section that renders the single empty-feed row, a layout holding two buttons of which
 * only one is shown. The search button is shown when the fciEmptyFeedShowSearchButton flag, read
 * once at construction, is on; otherwise the find-friends button is shown and labelled by account
 * state. Whichever button is visible gets an EmptyFeedFindFriendsClickListener that reaches back
 * to this binder's fragment.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bririnix.android.R;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.vkontakte.VkontakteSession;

/**
 * Binds the empty feed row with its find friends buttons.
 */
public final class EmptyFeedRowBinder extends SectionAdapterBase {
    private final Context context;
    final MainFeedFragment fragment;
    private final boolean searchButtonEnabled;

    public EmptyFeedRowBinder(Context context, MainFeedFragment mainFeedFragment) {
        this.context = context;
        // Read once per binder, so a later change to the flag only affects binders created
        // afterwards.
        this.searchButtonEnabled = AccessExperiments.fciEmptyFeedShowSearchButton.get().booleanValue();
        this.fragment = mainFeedFragment;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        Button findFriendsView;
        if (view == null) {
            // Inflated with no parent, so the layout root's own layout params are not applied
            // here.
            view = LayoutInflater.from(this.context).inflate(R.layout.nux_main_feed_empty, null);
        }
        findFriendsView = (Button) view.findViewById(R.id.button_find_friends);
        View clickTarget = findFriendsView;
        View emptyFeedFindFriends = view.findViewById(R.id.button_search_friends);
        // If either button is missing from the view, visibility and the click listener are both
        // left untouched and the view is returned as it is.
        if (clickTarget != null && emptyFeedFindFriends != null) {
            if (this.searchButtonEnabled) {
                findFriendsView.setVisibility(View.GONE);
                emptyFeedFindFriends.setVisibility(View.VISIBLE);
                clickTarget = emptyFeedFindFriends;
            } else {
                VkontakteSession vkontakteSession = VkontakteSession.getCurrent();
                if (FacebookSession.isLinked() || vkontakteSession != null) {
                    findFriendsView.setText(R.string.find_friends_to_follow);
                } else if (VkontakteSession.isAvailable(view.getContext())) {
                    findFriendsView.setText(R.string.find_vkontakte_friends);
                } else {
                    findFriendsView.setText(R.string.find_facebook_friends);
                }
                findFriendsView.setVisibility(View.VISIBLE);
                emptyFeedFindFriends.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, replacing any earlier one on the chosen
            // button.
            clickTarget.setOnClickListener(new EmptyFeedFindFriendsClickListener(this));
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // One view type, id 0, matching the count of 1 from getViewTypeCount.
        adapterPosition.addViewType(0);
    }
}
