/*
 * Holds the state behind the two-card feed pair section: the current pair of answers, the pager
 * adapter built from them, and the pager and tab bar that it keeps in step when a tab is tapped.
 */
package com.bririnix.genericsurvey.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.genericsurvey.model.SurveyAnswer;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.viewpager.BakeOffViewPager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.ui.widget.fixedtabbar.TabSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class BakeoffFeedPairSectionController implements TabSelectionListener {
    final AdBakeOffFragment fragment;
    BakeoffPagerAdapter pagerAdapter;
    public BakeOffViewPager viewPager;
    FixedTabBar tabBar;
    final Context context;
    List<SurveyAnswer> items;
    final UserSession userSession;

    public BakeoffFeedPairSectionController(AdBakeOffFragment fragment, FragmentManager fragmentManager, UserSession userSession, Context context) {
        // Starts empty, so the adapter must not build pages until the current pair is assigned, as
        // the animation listener does.
        this.items = new ArrayList();
        this.fragment = fragment;
        this.pagerAdapter = new BakeoffPagerAdapter(this, fragmentManager);
        this.userSession = userSession;
        this.context = context;
    }

    /**
     * viewPager and tabBar are not set in the constructor, so they must be assigned before a tab
     * selection arrives.
     */
    public final void onTabSelected(int position) {
        this.viewPager.setCurrentItem(position, true);
        this.tabBar.selectTab(position);
    }
}
