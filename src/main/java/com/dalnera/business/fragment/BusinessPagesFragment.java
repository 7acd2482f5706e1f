package com.dalnera.business.fragment;

import android.content.Intent;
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
import com.dalnera.graphql.facebook.PageItem;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * The step of the switch to a business profile that connects a Facebook page: with no Facebook
 * login it asks for one; once logged in it shows the page that will be connected (the one asked
 * for, else the one picked for sharing) and goes on to the category step. Where Facebook cannot
 * be had, it says so and goes on without a page.
 */
public final class BusinessPagesFragment extends BaseFragment implements FacebookAuthCallback {
    static final String STEP = "page_selection";

    private String entryPoint;
    private LinearLayout layout;

    @Override
    public String getModuleName() {
        return "business_pages";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.entryPoint = getArguments() != null ? getArguments().getString("entry_point") : null;
        BusinessLogger.logStep(STEP, this.entryPoint);
        this.layout = new LinearLayout(inflater.getContext());
        this.layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        this.layout.setPadding(padding, padding, padding, padding);
        bind();
        return this.layout;
    }

    private void bind() {
        this.layout.removeAllViews();
        TextView text = new TextView(getContext());
        Button button = new Button(getContext());
        // Without Facebook here, the flow goes on without a page.
        boolean noFacebook = !FacebookSession.isLinked() && !FacebookSession.canLogIn(getContext());
        if (!FacebookSession.isLinked() && !noFacebook) {
            text.setText(R.string.connect_to_fb_page_explain);
            button.setText(R.string.login_to_continue);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessLogger.logEvent(STEP, entryPoint, "fb_login");
                    FacebookSession.login(BusinessPagesFragment.this, FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
                }
            });
        } else {
            String pageId = getArguments() != null ? getArguments().getString("page_id") : null;
            PageItem selected = FacebookSession.getSelectedPage();
            if (pageId == null && selected != null) {
                pageId = selected.id;
            }
            final String chosenPageId = pageId;
            text.setText(noFacebook ? getString(R.string.service_not_available, "Facebook")
                    : selected != null && selected.id.equals(pageId) && selected.name != null ? selected.name : pageId);
            button.setText(R.string.next);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessLogger.logTap(STEP, entryPoint, "next", chosenPageId);
                    android.support.v4.app.Fragment category = new FragmentFactory().createCategoryFragment(entryPoint);
                    category.getArguments().putString("page_id", chosenPageId);
                    BackStackRequest request = new BackStackRequest(getFragmentManager());
                    request.fragment = category;
                    request.commit(BackStackTransition.DEFAULT);
                }
            });
        }
        this.layout.addView(text);
        this.layout.addView(button);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FacebookSession.LOGIN_REQUEST_CODE) {
            FacebookSession.handleActivityResult(resultCode, data, this);
        }
    }

    @Override
    public void onSuccess(String accessToken) {
        FacebookSession.updateLoginState(true, true);
        if (this.layout != null) {
            bind();
        }
    }

    @Override
    public void onCancel() {
        BusinessLogger.logEvent(STEP, this.entryPoint, "fb_login_cancel");
    }

    @Override
    public void onError() {
        BusinessLogger.logError(STEP, this.entryPoint, "fb_login", null);
    }
}
