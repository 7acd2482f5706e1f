/*
 * Offers two buttons, each of which logs a tap and pushes a screen through show. The contact
 * button builds a BusinessInfo from the session's current user at tap time and forwards
 * edit_profile_entry to the contact step. The category button opens the category step with only
 * the entry point.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

/**
 * The business profile's settings: its contact details (the contact step, filled in from the
 * account) and its category (the category step).
 */
public final class BusinessEditFragment extends BaseFragment {
    static final String STEP = "edit_business_profile";

    @Override
    public String getModuleName() {
        return "business_edit";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to an empty bundle so the getString calls here and in the listeners return
        // null instead of throwing.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String entryPoint = args.getString("entry_point");
        BusinessLogger.logStep(STEP, entryPoint);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button contact = new Button(inflater.getContext());
        contact.setText(R.string.edit_profile);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "contact_info");
                Bundle bundle = new Bundle();
                // Only edit_profile_entry is forwarded; the contact step passes it to
                // BusinessInfoSubmitter on submit.
                bundle.putString("edit_profile_entry", args.getString("edit_profile_entry"));
                // currentInfo runs at tap time, so it reflects the user as of the tap.
                show(new FragmentFactory().createBusinessInfoFragment(entryPoint, currentInfo(), bundle));
            }
        });
        Button category = new Button(inflater.getContext());
        category.setText(R.string.business_profile);
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "category");
                // Unlike the pages step, this adds no page_id to the category step's arguments.
                show(new FragmentFactory().createCategoryFragment(entryPoint));
            }
        });
        layout.addView(contact);
        layout.addView(category);
        return layout;
    }

    /** The account's business details as they are now. */
    BusinessInfo currentInfo() {
        // Address, phone and pageId are not taken from the user, so they start empty on the
        // contact step.
        BusinessInfo info = new BusinessInfo();
        User user = UserSessionManager.instance.getSession().currentUser;
        // With no signed-in user, an empty BusinessInfo is returned.
        if (user != null) {
            info.categoryId = user.category;
            info.publicEmail = user.publicEmail;
        }
        return info;
    }

    void show(android.support.v4.app.Fragment fragment) {
        // The screen is pushed on this fragment's manager with the default transition.
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }
}
