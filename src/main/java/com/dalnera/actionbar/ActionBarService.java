package com.dalnera.actionbar;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;

/**
 * The action bar of an ActionBarActivity: the screen on top sets it up (as an ActionBarConfigurer)
 * each time it comes on top and each time it asks for a refresh; a screen that is not one hides it.
 */
public class ActionBarService extends ActionBar {
    private final ActionBarActivity activity;

    public ActionBarService(final ActionBarActivity activity, ViewGroup parent) {
        super(parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        this.activity = activity;
    }

    /** The same as setActionBarVisible, under the name the live guest screen calls. */
    public void setVisible(boolean visible) {
        setActionBarVisible(visible);
    }

    /** Sets the bar up again from scratch for the screen now on top, on the main thread. */
    @Override
    public void refresh() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            this.actionBarView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        reset();
        ActionBarConfigurer configurer = this.activity.getActionBarConfigurer();
        if (configurer == null) {
            setActionBarVisible(false);
        } else {
            configurer.configureActionBar(this);
        }
    }

    /** Shows the text title again in place of any custom title, for a screen that sets its text. */
    public static void prepareTitle(ActionBarService actionBar) {
        actionBar.showTitleText();
    }

    /** Clears the buttons on the right before a screen adds its action button. */
    public static void prepareActionButton(ActionBarService actionBar) {
        actionBar.buttons.removeAllViews();
    }

    /** Adds the screen's done button on the right: the given icon, or the word when it is 0. */
    public static View addActionButton(ActionBarService actionBar, View.OnClickListener listener, int iconRes) {
        return iconRes == 0 ? actionBar.addTextButton(R.string.done, listener) : actionBar.addButton(iconRes, R.string.done, listener);
    }
}
