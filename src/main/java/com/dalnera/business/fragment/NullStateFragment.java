/*
 * Shows a personal account where insights would be: an instruction and a convert button in a
 * padded column. It logs the null_state step with the entry point each time the view is created.
 * The button logs a tap, starts the business flow tracking, and pushes the first switch step that
 * the business FragmentFactory creates for that entry point, so the entry point carries into the
 * flow.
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
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;

/**
 * What a personal account sees where the insights would be: it tells that insights come with a
 * business profile, and its button starts the switch to one.
 */
public final class NullStateFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "business_null_state";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the entry point is null, and null is what gets logged and handed to
        // the factory.
        final String entryPoint = getArguments() != null ? getArguments().getString("entry_point") : null;
        BusinessLogger.logStep("null_state", entryPoint);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.switch_to_business_profile_instruction);
        Button convert = new Button(inflater.getContext());
        convert.setText(R.string.convert_to_business);
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent("null_state", entryPoint, "convert");
                // Flow tracking is started on each tap, before the entry step is created and
                // pushed.
                BusinessFlowTracker.start();
                BackStackRequest request = new BackStackRequest(getFragmentManager());
                // A new factory is made per tap, and the factory picks which entry fragment to
                // return from the entry point.
                request.fragment = new FragmentFactory().createEntryFragment(entryPoint);
                request.commit(BackStackTransition.DEFAULT);
            }
        });
        layout.addView(text);
        layout.addView(convert);
        return layout;
    }
}
