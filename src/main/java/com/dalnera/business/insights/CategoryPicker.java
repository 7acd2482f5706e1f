package com.dalnera.business.insights;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.ui.CategoryCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.graphql.facebook.CategoryResponse;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the business categories for the category step: the top-level ones, then those under the
 * one chosen. Each level is fetched once and kept under its parent's id (the root under null);
 * the step (listener) is told as they load.
 */
public final class CategoryPicker {
    /** The entry point of the flow, logged with each load. */
    public final String pageName;
    /** The flow step, logged with each load. */
    public final String module;
    public final CategoryCallback listener;
    public final Map<String, CategoryResponse> categories = new HashMap<>();
    private final BaseFragment host;
    private final UserSession userSession;

    public CategoryPicker(BaseFragment host, UserSession userSession, String pageName, String module, CategoryCallback listener) {
        this.host = host;
        this.userSession = userSession;
        this.pageName = pageName;
        this.module = module;
        this.listener = listener;
    }

    /** The top-level categories. */
    public void loadSuperCategories() {
        load(CategoryConstants.SUPER_CATEGORY, null, null);
    }

    /** The categories under {@code categoryId}. */
    public void loadSubCategories(String categoryId, String categoryName) {
        load(CategoryConstants.SUB_CATEGORY, categoryId, categoryName);
    }

    private void load(int categoryType, String categoryId, String categoryName) {
        CategoryResponse cached = this.categories.get(categoryId);
        if (cached != null) {
            this.listener.onCategoryLoaded(cached, categoryType);
            return;
        }
        ApiRequest<CategoryResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "business/account/get_categories/";
        request.responseHandler = new JsonResponseHandler<>(CategoryResponse.class);
        if (categoryId != null) {
            request.addParam("category_id", categoryId);
        }
        ApiRequest built = request.build();
        built.callback = new CategoryRequestListener(this, categoryType, categoryId, categoryName, this.host);
        this.host.schedule(built);
    }
}
