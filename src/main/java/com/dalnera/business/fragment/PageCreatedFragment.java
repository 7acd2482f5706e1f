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
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Shown once a Facebook page was made for the business in the switch to a business profile: the
 * page's name (and a dialog saying it was made, when asked for), or the error that stopped it.
 * Next goes on to the contact details with the business info gathered so far.
 */
public final class PageCreatedFragment extends BaseFragment {
    /** The key of a business address in the arguments and results of the flow's screens. */
    public static final String addressArg = "PageCreatedFragment.ARGUMENT_ADDRESS";
    static final String STEP = "page_created";

    @Override
    public String getModuleName() {
        return "business_page_created";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String entryPoint = args.getString("entry_point");
        String error = args.getString("error_message");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(inflater.getContext());
        text.setText(error != null ? error : args.getString("page_name"));
        Button next = new Button(inflater.getContext());
        next.setText(R.string.next);
        next.setEnabled(error == null);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "next");
                BusinessInfo info = args.getParcelable("business_info");
                Bundle bundle = new Bundle();
                bundle.putString("edit_profile_entry", args.getString("edit_profile_entry"));
                BackStackRequest request = new BackStackRequest(getFragmentManager());
                request.fragment = new FragmentFactory().createBusinessInfoFragment(entryPoint, info, bundle);
                request.commit(BackStackTransition.DEFAULT);
            }
        });
        layout.addView(text);
        layout.addView(next);
        if (error != null) {
            BusinessLogger.logError(STEP, entryPoint, "create_page", error);
        } else {
            BusinessLogger.logStep(STEP, entryPoint);
            if (savedInstanceState == null && args.getBoolean("show_created_page_dialog")) {
                new DialogBuilder(inflater.getContext()).setMessage(args.getString("page_name"))
                        .setPositiveButton(getString(R.string.ok), null).create().show();
            }
        }
        return layout;
    }
}
