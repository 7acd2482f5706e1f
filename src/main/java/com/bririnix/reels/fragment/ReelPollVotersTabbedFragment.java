/*
 * Lists who voted for each option of a poll on one of the session user's own cached story items,
 * with one tab per option above a pager of voter pages. onCreate finds the poll through ReelCache
 * and PollVoters before onCreateView runs, and both the tab strip and the adapter are built from
 * that same options list. Tab clicks move the pager, and page changes recolour the tabs through
 * markTab, which keeps the two in step.
 */
package com.bririnix.reels.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.poll.Poll;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.tray.PollVoters;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The voters of a poll on one of the viewer's own story items, opened from the story dashboard
 * ("ReelPollVotersTabbedFragment.ARGUMENTS_KEY_MEDIA_ID"): a tab for each option of the poll, each
 * a page (LifeCycleState) listing who picked it.
 */
public final class ReelPollVotersTabbedFragment extends BaseFragment {
    UserSession userSession;
    /**
     * Stays empty when the item or its poll is missing; the view then has no tabs and the adapter
     * reports zero pages.
     */
    List<PollOption> options = Collections.emptyList();
    String mediaId;
    /**
     * Set together with options from the same poll, so any page that gets built has a poll id.
     */
    String pollId;
    ViewPager votersPager;
    FragmentPagerAdapter pagerAdapter;
    LinearLayout tabLayout;

    @Override
    public String getModuleName() {
        return "reel_poll_voters";
    }

    /** The viewer's own story item with that media id, or null when the cache no longer has it. */
    static ReelItem findItem(UserSession userSession, String mediaId) {
        // Only the reel keyed by the session user's own id is searched, so a media id from anyone
        // else's reel returns null.
        CachedReel own = ReelCache.getInstance(userSession).reels.get(userSession.userId);
        if (own != null) {
            for (ReelItem item : own.getItems()) {
                // Items with no media are skipped rather than compared.
                if (item.media != null && item.media.id.equals(mediaId)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.mediaId = getArguments().getString("ReelPollVotersTabbedFragment.ARGUMENTS_KEY_MEDIA_ID");
        ReelItem item = findItem(this.userSession, this.mediaId);
        // getPoll runs only when the item exists; if either lookup fails, the empty defaults stay.
        Poll poll = item == null ? null : PollVoters.getPoll(item);
        if (poll != null) {
            this.pollId = poll.id;
            this.options = poll.options;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.tabLayout = new LinearLayout(inflater.getContext());
        this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 48dp to pixels, so at density 2.0 the strip is 96px tall.
        int tabHeight = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.options.size(); i++) {
            TextView tab = new TextView(inflater.getContext());
            tab.setText(this.options.get(i).text);
            tab.setGravity(Gravity.CENTER);
            // Each listener captures its own copy of the loop index, so the third tab always
            // selects page 2.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    votersPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three options give each tab a third.
            this.tabLayout.addView(tab, new LinearLayout.LayoutParams(0, tabHeight, 1f));
        }
        root.addView(this.tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.votersPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter tags its child fragments with the container id, so the pager needs
        // one; generateViewId returns an id unique in the process.
        this.votersPager.setId(View.generateViewId());
        this.pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                arguments.putString("AuthHelper.USER_ID", userSession.userId);
                arguments.putString(LifeCycleState.ARG_MEDIA_ID, mediaId);
                arguments.putString(LifeCycleState.ARG_POLL_ID, pollId);
                // The page index is the option index, so page i lists the voters of
                // options.get(i).
                arguments.putInt(LifeCycleState.ARG_VOTE, position);
                LifeCycleState page = new LifeCycleState();
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getCount() {
                // Reads the same list as the tab loop, so the page count and tab count always
                // match.
                return options.size();
            }
        };
        this.votersPager.setAdapter(this.pagerAdapter);
        // Swipes reach markTab here; tab clicks only move the pager and then come back through
        // this listener.
        this.votersPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        root.addView(this.votersPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // ViewPager does not call onPageSelected for its initial page, so the first tab is marked
        // directly.
        markTab(0);
        return root;
    }

    /** The selected option's tab is dark, the others grey. */
    void markTab(int position) {
        // Does nothing while no tab strip has been built.
        if (this.tabLayout == null) {
            return;
        }
        for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) this.tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFF262626 : 0xFF999999);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReelPollVotersTabbedFragmentLifecycleUtil.cleanupReferences(this);
    }
}
