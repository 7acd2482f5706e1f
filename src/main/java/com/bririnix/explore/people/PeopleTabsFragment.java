package com.bririnix.explore.people;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.TabFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.share.facebook.FacebookShareManager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;

/**
 * The find-people screen with three tabs: suggested accounts, Facebook friends and contacts (the
 * contacts tab first when the arguments ask for it), each a page of a ViewPager under a tab bar.
 */
public class PeopleTabsFragment extends BaseFragment {
    /** Whether the contacts tab comes first ("PeopleTabsFragment.ARGUMENT_SHOW_CONTACTS"). */
    public boolean showContacts;
    public ViewPager pager;
    public ExplorePagerAdapter pagerAdapter;
    public FixedTabBar tabBar;
    public int currentPosition;
    /** Set false when a tab opened something whose return should not reload the tab. */
    public boolean refreshOnResume = true;
    public FacebookShareManager facebookShareController;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public String getModuleName() {
        return "find_people";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showContacts = getArguments().getBoolean("PeopleTabsFragment.ARGUMENT_SHOW_CONTACTS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.tabBar = new FixedTabBar(inflater.getContext());
        root.addView(this.tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        this.pager = new ViewPager(inflater.getContext());
        this.pager.setId(View.generateViewId());
        this.refreshLayout.addView(this.pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(this.refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.pagerAdapter = new ExplorePagerAdapter(this, getChildFragmentManager());
        this.pager.setAdapter(this.pagerAdapter);
        final PageChangeListener listener = new PageChangeListener(this);
        this.pager.addOnPageChangeListener(listener);
        this.pager.post(new PageSelectRunnable(this, listener));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a screen a tab opened (such as the nametag scanner), the suggestions reload
        // unless that tab asked not to.
        TabFragment tab = this.pager != null ? getCurrentTab() : null;
        if (this.refreshOnResume && tab instanceof ExplorePeopleFragment && !((ExplorePeopleFragment) tab).isLoading()) {
            ((ExplorePeopleFragment) tab).fetchUsers(true);
        }
        this.refreshOnResume = true;
    }

    /** The page fragment at a position, once the pager has made it. */
    public TabFragment getTab(int position) {
        return (TabFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + this.pager.getId() + ":" + position);
    }

    public TabFragment getCurrentTab() {
        return getTab(this.currentPosition);
    }

    /** Brings the page of the given tab to the front. */
    public void showTab(TabFragment tab) {
        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            if (getTab(i) == tab) {
                this.pager.setCurrentItem(i);
                return;
            }
        }
    }

    /** The Facebook friends page. */
    public Fragment getFollowAllFragment() {
        return getTab(1);
    }

    /** The pull-to-refresh around the pages. */
    public SwipeRefreshLayout getRefreshDelegate() {
        return this.refreshLayout;
    }

    /** A tab came to the front while the screen is shown: logged with the tab's index. */
    public static void onTabSelected(PeopleTabsFragment fragment, int position) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("find_people_tab_selected", fragment).putInt("tab", position));
    }
}
