/*
 * Builds the saved home as a row of tab titles above a container and swaps child fragments in that
 * container as titles are tapped. onCreate resolves the session and the tab to restore,
 * onViewCreated selects that tab, and selectTab creates a tab's fragment only on its first
 * selection, under a fixed tag, so later selections find it and only show or hide it.
 * onSaveInstanceState keeps the index so a recreated screen reopens on the same tab.
 */
package com.bririnix.save.collectionfeed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.NavigationStrategyProvider;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The saved home: two tabs, every saved post (a saved feed in ALL_TAB mode) and the user's
 * collections. A collection opens over this screen, on its fragment manager. Without a user id in
 * its arguments it shows the logged-in user's saves.
 */
public class SaveListFragment extends BaseFragment implements ActionBarConfigurer {
    /**
     * Index i here must match titles[i] in onCreateView and the branch taken in createTab, so a
     * new tab means extending all three.
     */
    private static final String[] TAB_TAGS = {"save_home_all", "save_home_collections"};

    private UserSession session;
    private TextView[] tabViews;
    /**
     * Index into TAB_TAGS of the tab on screen: 0 on a fresh start, read back from "selected_tab"
     * after recreation.
     */
    private int selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments Bundle itself may be absent, so both a missing Bundle and a missing key
        // give a null id.
        String userId = arguments == null ? null : arguments.getString("AuthHelper.USER_ID");
        // A null id falls back to the session of the logged-in user, e.g. when
        // createSaveHomeFragment was given null.
        this.session = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        // After recreation the child fragment manager brings the tab fragments back itself; only
        // the index is reread, so selectTab shows that one and hides the other.
        this.selectedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("selected_tab");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getContext());
        int[] titles = {R.string.save_home_all_tab, R.string.save_home_collections_tab};
        this.tabViews = new TextView[titles.length];
        int padding = getResources().getDimensionPixelSize(R.dimen.save_home_collections_margin);
        for (int i = 0; i < titles.length; i++) {
            // The anonymous listener needs a final value; this copy ties each title to its own
            // index rather than to the loop counter.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                }
            });
            // Zero width with weight 1 splits the row equally between the titles.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            this.tabViews[i] = tab;
        }
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(getContext());
        // selectTab adds the tab fragments into R.id.fragment_container, so this container must
        // carry that id.
        content.setId(R.id.fragment_container);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so tabViews and the container already exist when the first tab
        // is shown.
        selectTab(this.selectedTab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_tab", this.selectedTab);
    }

    /** Shows the tab's fragment (made once, then hidden and shown) and marks its title. */
    void selectTab(int index) {
        android.support.v4.app.FragmentManager manager = getChildFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        // Each tab is visited: the chosen one is added or shown, any other that exists is hidden.
        // E.g. first open, then tapping tab 1: "save_home_all" is found and hidden,
        // "save_home_collections" is not found, so it is created and added.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    fragment = createTab(i);
                    transaction.add(R.id.fragment_container, fragment, TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
                // Tab callbacks fire while the transaction is still uncommitted, even for a
                // fragment created just above.
                if (fragment instanceof NavigationStrategyProvider) {
                    ((NavigationStrategyProvider) fragment).onTabSelected();
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
                if (fragment instanceof NavigationStrategyProvider) {
                    ((NavigationStrategyProvider) fragment).onTabUnselected();
                }
            }
            // Every title is restyled, so only the chosen one is bold.
            this.tabViews[i].setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        // The transaction is committed asynchronously; selectedTab changes at once, before the
        // fragments do.
        transaction.commit();
        this.selectedTab = index;
    }

    private Fragment createTab(int index) {
        if (index == 0) {
            // Tab 0 is the saved feed of every post, so no collection is passed.
            return SaveFragmentFactory.getInstance().createCollectionFragment(this.session.userId, CollectionTab.ALL_TAB, null);
        }
        // The collections tab reads only the user id from its arguments.
        Fragment collections = new SavedCollectionsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", this.session.userId);
        collections.setArguments(arguments);
        return collections;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setBackButtonVisible(true);
        actionBar.setTitle(getString(R.string.saved));
    }

    @Override
    public String getModuleName() {
        return "saved_home";
    }
}
