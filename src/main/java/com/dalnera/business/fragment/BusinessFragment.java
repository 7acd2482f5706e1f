/*
 * Shows an intro text and a Next button. Next takes the optional BusinessInfo out of the arguments
 * and passes it, together with a copy of all other arguments, to the contact step built by
 * FragmentFactory.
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
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.model.business.BusinessInfo;

/**
 * The business step of signing up as a business (opened from the registration flow with its
 * extras): it tells what the business profile gives, and Next goes on to the business's contact
 * details, with the registration extras kept in the arguments.
 */
public class BusinessFragment extends BaseFragment {
    /**
     * Key of an optional BusinessInfo from the caller; it is taken out of the extras before they
     * are passed on.
     */
    public static final String BUSINESS_INFO_ARG = "BusinessFragment.ARGUMENT_BUSINESS_INFO";
    static final String STEP = "business_signup";

    @Override
    public String getModuleName() {
        return "business_signup";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to an empty bundle so the reads below give null instead of throwing.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String entryPoint = args.getString("entry_point");
        BusinessLogger.logStep(STEP, entryPoint);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.welcome_to_instagram_business_tools);
        Button next = new Button(inflater.getContext());
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "next");
                // Null when the caller gave none.
                BusinessInfo info = args.getParcelable(BUSINESS_INFO_ARG);
                // The copy lets the key be removed without changing this fragment's own arguments.
                // The info is passed separately as its own argument, so it is not sent twice.
                Bundle extras = new Bundle(args);
                extras.remove(BUSINESS_INFO_ARG);
                BackStackRequest request = new BackStackRequest(getFragmentManager());
                request.fragment = new FragmentFactory().createBusinessInfoFragment(entryPoint, info, extras);
                request.commit(BackStackTransition.DEFAULT);
            }
        });
        layout.addView(text);
        layout.addView(next);
        return layout;
    }
}
