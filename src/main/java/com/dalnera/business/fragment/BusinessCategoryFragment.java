/*
 * Shows a two-level category list fed by CategoryPicker, which reports back through the
 * CategoryCallback overrides for the spinner and for loaded categories. onCategoryLoaded stores
 * the latest response and whether it holds sub-categories, and bindList redraws the rows from it
 * with the selected item checked. A tap on a top-level category asks the picker for its
 * sub-categories. A tap on a sub-category records it and enables Next. goNext builds a
 * BusinessInfo from the page_id argument and the chosen id and pushes the contact step.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.adapter.CategoryAdapter;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.business.insights.CategoryPicker;
import com.dalnera.business.ui.CategoryCallback;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.graphql.facebook.CategoryItem;
import com.dalnera.graphql.facebook.CategoryResponse;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.service.session.UserSessionManager;

/**
 * The category step of the switch to a business profile: the top-level categories load first; a
 * tap on one loads those under it, a tap on one of those chooses it. Next goes on to the contact
 * details with the chosen category and the page of the flow.
 */
public final class BusinessCategoryFragment extends BaseFragment implements CategoryCallback {
    static final String STEP = "choose_category";

    /**
     * Rows come from categoryAdapter, which onCreate registers with init.
     */
    private final SectionedAdapter adapter = new SectionedAdapter() {
    };
    private CategoryAdapter categoryAdapter;
    private CategoryPicker picker;
    private ProgressBar spinner;
    private Button nextButton;
    private String entryPoint;
    /**
     * Decides whether a tap drills down or selects; it is set from each loaded response.
     */
    private boolean showingSubCategories;
    /**
     * Null until a sub-category is tapped; goNext reads its id.
     */
    private CategoryItem selected;
    /**
     * The last loaded response, from which bindList redraws.
     */
    private CategoryResponse shown;

    @Override
    public String getModuleName() {
        return "business_category";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.entryPoint = getArguments().getString("entry_point");
        // The adapter and the picker both get this fragment as their callback, so row taps and
        // load results arrive at the overrides below.
        this.categoryAdapter = new CategoryAdapter(getContext(), this);
        this.adapter.init(this.categoryAdapter);
        this.picker = new CategoryPicker(this, UserSessionManager.instance.getSession(), this.entryPoint, STEP, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        this.spinner = new ProgressBar(inflater.getContext());
        this.spinner.setVisibility(View.GONE);
        this.nextButton = new Button(inflater.getContext());
        this.nextButton.setText(R.string.next);
        // Next starts disabled, and only the sub-category branch of onCategoryClicked enables it,
        // after setting selected.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNext();
            }
        });
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(this.adapter);
        layout.addView(this.spinner);
        // Zero height with weight 1 lets the list fill the space between the spinner and Next.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(this.nextButton);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusinessLogger.logStep(STEP, this.entryPoint);
        // Loading starts only once the view exists, so the spinner callbacks find their view.
        this.picker.loadSuperCategories();
    }

    @Override
    public void showSpinner() {
        // The null check covers callbacks that arrive while no view exists.
        if (this.spinner != null) {
            this.spinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSpinner() {
        if (this.spinner != null) {
            this.spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoryLoaded(CategoryResponse response, int categoryType) {
        this.shown = response;
        // Type 0 means top-level categories; any non-zero type is treated as sub-categories.
        this.showingSubCategories = categoryType != 0;
        bindList();
    }

    @Override
    public void onCategoryClicked(CategoryItem item) {
        if (!this.showingSubCategories) {
            BusinessLogger.logTap(STEP, this.entryPoint, "super_category", item.id);
            // Drilling down leaves selected as it was; the new list arrives later through
            // onCategoryLoaded.
            this.picker.loadSubCategories(item.id, item.name);
            return;
        }
        BusinessLogger.logTap(STEP, this.entryPoint, "sub_category", item.id);
        this.selected = item;
        if (this.nextButton != null) {
            this.nextButton.setEnabled(true);
        }
        // Redrawing moves the checked state to the tapped item.
        bindList();
    }

    private void bindList() {
        this.adapter.clear();
        if (this.shown != null) {
            for (CategoryItem item : this.shown.categories) {
                // The comparison is by identity, so only the same CategoryItem object is checked;
                // after a reload the new objects are unchecked even when their ids match.
                this.adapter.addModel(item, Boolean.valueOf(item == this.selected), this.categoryAdapter);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    void goNext() {
        BusinessInfo info = new BusinessInfo();
        // Set into the arguments by the pages step; null when absent.
        info.pageId = getArguments().getString("page_id");
        info.categoryId = this.selected.id;
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        // The new BusinessInfo holds only the page and the category, so the contact step starts
        // with empty contact fields.
        request.fragment = new FragmentFactory().createBusinessInfoFragment(this.entryPoint, info, new Bundle());
        request.commit(BackStackTransition.DEFAULT);
    }
}
