package com.dalnera.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.navigation.BackPressHandler;

/**
 * The base of the app's activities: a support FragmentActivity whose screens are fragments in its
 * main container (which get the back button first), and whose loaders run the API requests
 * started from it.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The action bar above the screens when the activity shows one (an ActionBarProvider), else
     * null: the feeds' controllers move it as their lists scroll. Both names hold the same bar.
     */
    public ActionBarService actionBarController;
    public ActionBarService feedContainer;

    /** The content view is in place: the action bar, when the activity has one, is set up in it. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (this instanceof ActionBarProvider) {
            this.actionBarController = ((ActionBarProvider) this).getActionBarService();
            this.feedContainer = this.actionBarController;
        }
    }

    /**
     * The activity is made: one that set no content view of its own shows just its main container,
     * and its first screens are put in with setupFragments.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null && content.getChildCount() == 0) {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
        }
        setupFragments();
    }

    /** Puts the activity's first screens in its containers; activities made of fragments override it. */
    protected void setupFragments() {
    }

    /** The loaders that API requests started from this activity run on. */
    public LoaderManager getRequestLoaderManager() {
        return getSupportLoaderManager();
    }

    /** The screen on top handles back first; only when it does not, the activity pops or finishes. */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        if (top instanceof BackPressHandler && ((BackPressHandler) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A screen was put on or taken off the back stack: the pending transaction is run now and the
     * options menu is built again for the screen now on top.
     */
    public void onNavigationChanged() {
        getSupportFragmentManager().executePendingTransactions();
        supportInvalidateOptionsMenu();
    }
}
