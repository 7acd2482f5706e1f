package com.dalnera.base.activity.tabactivity;

import android.widget.TabHost;

import com.dalnera.actionbar.ActionBarActivity;

/**
 * The base of the tabbed root activity: its layout holds a TabHost (android:id/tabhost), whose
 * tab bar the screens hide or show and whose tabs they switch to by name. Its screens (the feed's
 * among them) set up the app's action bar.
 */
public abstract class BaseTabActivity extends ActionBarActivity implements TabBarController {
    public TabHost tabHost;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
        if (this.tabHost != null) {
            this.tabHost.setup();
        }
    }

    @Override
    public void setTabBarVisibility(int visibility) {
        this.tabHost.getTabWidget().setVisibility(visibility);
    }

    @Override
    public void navigateTo(String tab) {
        this.tabHost.setCurrentTabByTag(tab);
    }

    @Override
    public int getCurrentTab() {
        return this.tabHost.getCurrentTab();
    }
}
