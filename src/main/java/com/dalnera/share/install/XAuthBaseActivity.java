/*
 * Base screen for the XAuth flows. onCreate applies the theme, inflates the shared layout, and
 * wires the action-bar title, back button and follow-Instagram row. It then hands off to the
 * subclass through initViews.
 */
package com.dalnera.share.install;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarButtonDrawable;
import com.dalnera.actionbar.ActionBarMode;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.ui.theme.ThemeUtils;

public abstract class XAuthBaseActivity extends BaseActivity {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, normally the main thread.
     */
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 34, 1168443285);
        // Runs before super.onCreate and setContentView, so whatever it sets on this activity is
        // in place before the layout is inflated.
        ThemeUtils.apply(this);
        super.onCreate(savedInstanceState);
        // On screens with a density of 1.5 or more, the keyboard is asked to show on entry; lower
        // densities keep the default input mode.
        if (getResources().getDisplayMetrics().density >= 1.5d) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.activity_xauth_redesign);
        ((TextView) findViewById(R.id.action_bar_textview_title)).setText(getActionBarTitle());
        View backButton = findViewById(R.id.action_bar_button_back);
        backButton.setOnClickListener(new BackButtonListener(this));
        backButton.setBackground(new ActionBarButtonDrawable(getTheme(), ActionBarMode.MODAL));
        findViewById(R.id.follow_instagram_container).setOnClickListener(new FollowInstagramListener(this));
        // Called last, after the layout and header exist, so subclasses can look up views from
        // activity_xauth_redesign.
        initViews();
        Logger.a(com.facebook.profilo.provider.a.a.b, 35, -1226897779, traceToken);
    }

    public abstract String getActionBarTitle();

    public abstract void initViews();
}
