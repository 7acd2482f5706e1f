/*
 * Responds to clicks on action items. It recognises two action strings, "bake_off" and
 * "interest_survey", and ignores every other string. For either one it first logs the click and
 * then shows an action sheet over the list. It marks the item as selected in the loader and
 * finally pushes a new fragment onto the back stack. The loader field must be set before such a
 * click, because presentAction calls it directly.
 */
package com.bririnix.feed.simpleaction;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.rows.ResultsListProvider;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.visibility.IndicatorMode;
import com.bririnix.feed.ui.visibility.ModeState;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.util.navigation.MediaNavigationFactory;

public final class SimpleActionHandler implements ActionListener {
    private final AnalyticsSession analytics;
    private final Context context;
    private final BaseListFragment fragment;
    private final FragmentManager fragmentManager;
    public ResultsListProvider loader;

    public SimpleActionHandler(
            AnalyticsSession analytics,
            FragmentManager fragmentManager,
            Context context,
            BaseListFragment fragment) {
        this.analytics = analytics;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onAction(ActionItem item, ModeState modeState) {
        // Both cases share the same order: log, present, then navigate. They differ only in the
        // pushed fragment, which is built from the item's url for "bake_off" and from a fixed
        // survey name for "interest_survey".
        switch (item.action) {
            case "bake_off":
                ActionAnalytics.logClick(analytics, item, modeState);
                presentAction(item, modeState);
                BackStackRequest request = new BackStackRequest(fragmentManager);
                request.fragment = MediaNavigationFactory.instance.forUrl(item.url);
                request.commit(BackStackTransition.PUSH);
                break;
            case "interest_survey":
                ActionAnalytics.logClick(analytics, item, modeState);
                presentAction(item, modeState);
                BackStackRequest surveyRequest = new BackStackRequest(fragmentManager);
                surveyRequest.fragment = MediaNavigationFactory.instance.forSurvey("interest_survey");
                surveyRequest.commit(BackStackTransition.PUSH);
                break;
        }
    }

    /**
     * Changing the shared ModeState to MODE_PRIMARY makes SimpleActionAdapter give this row view
     * type 1 (tombstone) the next time view types are built.
     */
    private void presentAction(ActionItem item, ModeState modeState) {
        modeState.mode = IndicatorMode.MODE_PRIMARY;
        // An overscroll helper is passed only when the fragment is a refresh fragment. In that
        // case the fragment is cast to OverscrollHelperProvider, so it must implement that
        // interface. Otherwise the sheet gets null.
        new ActionSheet(item, modeState)
                .show(
                        this.fragment.getListView(),
                        RefreshOverscrollHelper.isRefreshFragment(this.fragment)
                                ? ((OverscrollHelperProvider) this.fragment).getOverscrollHelper()
                                : null,
                        this.loader);
        this.loader.markAsSelected(item);
    }
}
