/*
 * Lets the user pick a Facebook page to carry into the category step. onCreateView settles pageId
 * from the arguments, or else from FacebookSession's selected page, and builds a sectioned adapter
 * of title, page rows and footer. bind redraws the whole layout for the current Facebook state: a
 * login prompt, a not-available message, or the page list, which loads its pages once. A login
 * result comes back through onActivityResult to FacebookSession.handleActivityResult, which is
 * given this fragment as the FacebookAuthCallback; onSuccess then runs bind again. A page tap
 * updates pageId and redraws the rows, and Next writes pageId into the category step's arguments.
 */
package com.dalnera.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.adapter.ConnectToPageTitleAdapter;
import com.dalnera.business.adapter.PageFooterAdapter;
import com.dalnera.business.adapter.PageRowAdapter;
import com.dalnera.business.adapter.PageSelectionListener;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.graphql.facebook.PageItem;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

import java.util.List;

/**
 * The step of the switch to a business profile that connects a Facebook page: with no Facebook
 * login it asks for one; once logged in it lists the pages that the account manages (from the
 * Graph API), the one asked for, else the one picked for sharing, checked; a tap picks a page, and
 * Next goes on to the category step with it. Where Facebook cannot be had, it says so and goes on
 * without a page.
 */
public final class BusinessPagesFragment extends BaseFragment implements FacebookAuthCallback, PageSelectionListener {
    static final String STEP = "page_selection";

    private String entryPoint;
    private LinearLayout layout;
    /**
     * The page to check and pass on; null means none, and Next then passes a null page_id.
     */
    private String pageId;
    /**
     * Null until loadPages succeeds; bind requests pages only while this is null, so a later bind
     * does not request them again.
     */
    private List<PageItem> pages;
    private SectionedAdapter adapter;
    private ConnectToPageTitleAdapter titleAdapter;
    private PageRowAdapter pageAdapter;
    private PageFooterAdapter footerAdapter;

    @Override
    public String getModuleName() {
        return "business_pages";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.entryPoint = getArguments() != null ? getArguments().getString("entry_point") : null;
        // A page_id argument takes precedence over the page selected in FacebookSession.
        this.pageId = getArguments() != null ? getArguments().getString("page_id") : null;
        PageItem selected = FacebookSession.getSelectedPage();
        if (this.pageId == null && selected != null) {
            this.pageId = selected.id;
        }
        BusinessLogger.logStep(STEP, this.entryPoint);
        this.layout = new LinearLayout(inflater.getContext());
        this.layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        this.layout.setPadding(padding, padding, padding, padding);
        this.titleAdapter = new ConnectToPageTitleAdapter(getContext());
        this.pageAdapter = new PageRowAdapter(getContext(), this);
        this.footerAdapter = new PageFooterAdapter(getContext());
        this.adapter = new SectionedAdapter() {
        };
        // The section order, title then pages then footer, matches the order bindPages adds
        // models.
        this.adapter.init(this.titleAdapter, this.pageAdapter, this.footerAdapter);
        bind();
        return this.layout;
    }

    private void bind() {
        // bind runs again after a successful login, so the old views are removed first.
        this.layout.removeAllViews();
        Button button = new Button(getContext());
        // Without Facebook here, the flow goes on without a page.
        boolean noFacebook = !FacebookSession.isLinked() && !FacebookSession.canLogIn(getContext());
        // Three cases follow. Not linked but able to log in gives the login prompt with no Next.
        // Not linked and unable gives the message plus Next. Linked gives the list plus Next,
        // since noFacebook is false whenever isLinked is true.
        if (!FacebookSession.isLinked() && !noFacebook) {
            TextView text = new TextView(getContext());
            text.setText(R.string.connect_to_fb_page_explain);
            this.layout.addView(text);
            button.setText(R.string.login_to_continue);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessLogger.logEvent(STEP, entryPoint, "fb_login");
                    // The login result returns through onActivityResult below.
                    FacebookSession.login(BusinessPagesFragment.this, FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
                }
            });
        } else {
            if (noFacebook) {
                TextView text = new TextView(getContext());
                // "Facebook" fills the placeholder in service_not_available.
                text.setText(getString(R.string.service_not_available, "Facebook"));
                this.layout.addView(text);
            } else {
                ListView list = new ListView(getContext());
                list.setAdapter(this.adapter);
                this.layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                // Binds the title, footer and any pages already loaded right away, so the list
                // shows before the request returns.
                bindPages();
                if (this.pages == null) {
                    loadPages();
                }
            }
            button.setText(R.string.next);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessLogger.logTap(STEP, entryPoint, "next", pageId);
                    android.support.v4.app.Fragment category = new FragmentFactory().createCategoryFragment(entryPoint);
                    // Writes into the arguments the factory created; the category step reads
                    // page_id in goNext.
                    category.getArguments().putString("page_id", pageId);
                    BackStackRequest request = new BackStackRequest(getFragmentManager());
                    request.fragment = category;
                    request.commit(BackStackTransition.DEFAULT);
                }
            });
        }
        this.layout.addView(button);
    }

    /** The title card, the pages (the picked one checked) and the footer. */
    private void bindPages() {
        this.adapter.clear();
        this.adapter.addModel(null, this.titleAdapter);
        if (this.pages != null) {
            for (PageItem page : this.pages) {
                // pageId may be null, and equals then checks no row.
                this.adapter.addModel(page, Boolean.valueOf(page.id.equals(this.pageId)), this.pageAdapter);
            }
        }
        // The footer is always the last row.
        this.adapter.addModel(null, this.footerAdapter);
        this.adapter.notifyDataSetChanged();
    }

    private void loadPages() {
        // Only success is handled here; after a failure pages stays null, so the next bind
        // requests again.
        ApiRequest<List<PageItem>> request = FacebookSession.createPagesRequest();
        request.callback = new ApiCallback<List<PageItem>>() {
            @Override
            public void onSuccess(List<PageItem> response) {
                pages = response;
                bindPages();
            }
        };
        schedule(request);
    }

    @Override
    public void onPageSelected(PageItem page) {
        BusinessLogger.logTap(STEP, this.entryPoint, "page", page.id);
        this.pageId = page.id;
        // Only the rows are rebuilt, so the check moves to the tapped page without redrawing the
        // layout.
        bindPages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code get only the superclass handling.
        if (requestCode == FacebookSession.LOGIN_REQUEST_CODE) {
            FacebookSession.handleActivityResult(resultCode, data, this);
        }
    }

    @Override
    public void onSuccess(String accessToken) {
        FacebookSession.updateLoginState(true, true);
        // onSuccess can arrive while no view exists; once there is one, bind re-checks the
        // Facebook state and redraws.
        if (this.layout != null) {
            bind();
        }
    }

    @Override
    public void onCancel() {
        // A cancel only logs, so the login prompt stays and can be tapped again.
        BusinessLogger.logEvent(STEP, this.entryPoint, "fb_login_cancel");
    }

    @Override
    public void onError() {
        // An error is logged with no detail; the screen is left unchanged.
        BusinessLogger.logError(STEP, this.entryPoint, "fb_login", null);
    }
}
