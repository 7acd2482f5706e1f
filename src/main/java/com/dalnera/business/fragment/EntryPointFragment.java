/*
 * Builds the intro step of the business switch in code: it logs the step, then lays out a title,
 * an explanation and a Next button in a padded vertical column. Next logs a tap and pushes
 * BusinessPagesFragment with a copy of this fragment's arguments, so the entry point and any other
 * extras travel on to the next step. Subclasses change what is logged by overriding logEntry,
 * which runs each time the view is created.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;

/**
 * The first step of the switch to a business profile: what the business tools give, and a
 * button that goes on to connecting a Facebook page (BusinessPagesFragment). The entry point it
 * was opened from goes along the flow.
 */
public class EntryPointFragment extends BaseFragment {
    /**
     * The step name is used by both the view log and the tap log, and subclasses in the package
     * use it too.
     */
    static final String STEP = "intro";

    @Override
    public String getModuleName() {
        return "business_intro";
    }

    /** Logs that the step is shown. */
    protected void logEntry(String entryPoint) {
        BusinessLogger.logStep(STEP, entryPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments an empty bundle is used, so the entry point is null instead of
        // throwing. The click listener also reads this bundle later.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String entryPoint = args.getString("entry_point");
        // This runs on every onCreateView, so each recreation of the view logs the step again.
        logEntry(entryPoint);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.welcome_to_instagram_business_tools);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.connect_to_fb_page_explain);
        Button next = new Button(inflater.getContext());
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "next");
                // This is a copy, so the next step can change its arguments without altering this
                // fragment's bundle.
                Bundle pageArgs = new Bundle(args);
                BusinessPagesFragment pages = new BusinessPagesFragment();
                pages.setArguments(pageArgs);
                BackStackRequest request = new BackStackRequest(getFragmentManager());
                request.fragment = pages;
                request.commit(BackStackTransition.DEFAULT);
            }
        });
        layout.addView(title);
        layout.addView(text);
        layout.addView(next);
        return layout;
    }
}
