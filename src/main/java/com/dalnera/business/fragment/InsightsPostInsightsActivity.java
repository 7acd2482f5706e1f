package com.dalnera.business.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bririnix.android.R;
import com.dalnera.react.plugin.ReactPlugin;

/**
 * Shows the insights of one post (the post insights React screen) in its main container. Until
 * that screen tells it is drawn (the post insights module removes {@link #overlayView}), the
 * container is hidden under a loading overlay.
 */
public class InsightsPostInsightsActivity extends FragmentActivity {
    public static final String EXTRA_MEDIA_ID = "InsightsPostInsightsActivity.MEDIA_ID";

    /** The loading overlay shown over the hidden container, until the screen is drawn. */
    public View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.layout_container_main);
        container.setVisibility(View.INVISIBLE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.overlayView = new ProgressBar(this);
        root.addView(this.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (savedInstanceState == null) {
            Bundle props = new Bundle();
            props.putString("userId", getIntent().getStringExtra("AuthHelper.USER_ID"));
            props.putString("mediaId", getIntent().getStringExtra(EXTRA_MEDIA_ID));
            Bundle arguments = new Bundle();
            arguments.putString("IgReactFragment.ARGUMENT_APP_KEY", "InsightsPostApp");
            arguments.putBundle("IgReactFragment.ARGUMENT_INITIAL_PROPS", props);
            Fragment fragment = ReactPlugin.getInstance().getFragmentFactory().createFragment(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, fragment).commit();
        }
    }
}
