package com.dalnera.actionbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.base.activity.BaseActivity;

/**
 * An activity with the app's action bar above its screens. The bar sits in the layout's
 * R.id.action_bar_container when it has one, else over the top of the content; the screen in
 * R.id.layout_container_main sets it up each time the back stack changes or the screens resume.
 */
public abstract class ActionBarActivity extends BaseActivity implements ActionBarProvider {
    private ActionBarService actionBarService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getActionBarService().refresh();
            }
        });
    }

    @Override
    public ActionBarService getActionBarService() {
        if (this.actionBarService == null) {
            ViewGroup parent = (ViewGroup) findViewById(R.id.action_bar_container);
            if (parent == null) {
                FrameLayout overlay = new FrameLayout(this);
                ((ViewGroup) findViewById(android.R.id.content)).addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                parent = overlay;
            }
            this.actionBarService = new ActionBarService(this, parent);
        }
        return this.actionBarService;
    }

    /** The screen on top when it sets up the action bar, else null (the bar is then hidden). */
    public ActionBarConfigurer getActionBarConfigurer() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return top instanceof ActionBarConfigurer ? (ActionBarConfigurer) top : null;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        getActionBarService().refresh();
    }

    @Override
    public void onNavigationChanged() {
        super.onNavigationChanged();
        getActionBarService().refresh();
    }
}
