/*
 * Chooses its content when the view is built, from the session's current user. With no user, or a
 * user whose isBusiness is false, the layout becomes a container for the null-state fragment,
 * which is added through the child fragment manager. A business account instead gets two buttons:
 * one opens insights through BusinessLoaderFactory, and the other pushes the promotions screen on
 * the back stack.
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
import com.dalnera.business.insights.BusinessLoaderFactory;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The business hub where the insights are: the account's insights, and its promotions. A
 * personal account gets the null state (the way to switch to a business profile) instead.
 */
public final class BusinessHubFragment extends BaseFragment {
    static final String STEP = "business_hub";

    @Override
    public String getModuleName() {
        return "business_hub";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null when the fragment has no arguments.
        final String entryPoint = getArguments() != null ? getArguments().getString("entry_point") : null;
        // The session is read once per view creation, and the insights listener uses this same
        // object.
        final UserSession session = UserSessionManager.instance.getSession();
        BusinessLogger.logStep(STEP, entryPoint);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // A missing user is treated the same as a personal account.
        if (session.currentUser == null || !session.currentUser.isBusiness()) {
            // The child transaction needs a container id, and generateViewId gives one that is
            // unique at runtime.
            layout.setId(View.generateViewId());
            // commit() is asynchronous, so the fragment is added after the layout has been
            // returned and attached.
            getChildFragmentManager().beginTransaction().replace(layout.getId(), new FragmentFactory().createNullStateFragment(entryPoint)).commit();
            return layout;
        }
        Button insights = new Button(inflater.getContext());
        insights.setText(R.string.insights);
        insights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "insights");
                // Passes the captured session, the insights label and this fragment's manager.
                BusinessLoaderFactory.open(session, getString(R.string.insights), getFragmentManager());
            }
        });
        Button promotions = new Button(inflater.getContext());
        promotions.setText(R.string.promotions);
        promotions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessLogger.logEvent(STEP, entryPoint, "promotions");
                BackStackRequest request = new BackStackRequest(getFragmentManager());
                request.fragment = new FragmentFactory().newFragment();
                request.commit(BackStackTransition.DEFAULT);
            }
        });
        layout.addView(insights);
        layout.addView(promotions);
        return layout;
    }
}
