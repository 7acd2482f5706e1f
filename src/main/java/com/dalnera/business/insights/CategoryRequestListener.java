/*
 * Receives the result of one category request issued by a CategoryPicker and reports it back to
 * that picker. Start and finish show and hide the picker's spinner. Success hands the response to
 * the picker's listener, caches it in the picker's category map keyed by category id, and logs a
 * category event. Failure logs a category event carrying an error message. Super-category requests
 * are logged without extra values; sub-category requests attach the category id and name.
 */
package com.dalnera.business.insights;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.graphql.facebook.CategoryResponse;

final class CategoryRequestListener extends ApiCallback {
  /**
   * Shared state: the picker's listener, category cache, page name and module are all read here.
   */
  final CategoryPicker parent;
  final int categoryType;
  final String categoryId;
  final String categoryName;
  final BaseFragment host;

  CategoryRequestListener(
      CategoryPicker parent,
      int categoryType,
      String categoryId,
      String categoryName,
      BaseFragment host) {
    this.parent = parent;
    this.categoryType = categoryType;
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.host = host;
  }

  @Override
  public final void onFail(ApiError error) {
    // R.string.request_error is passed to RequestErrorUtil as the default text. host.getContext()
    // is read here, so the host fragment needs a context when a failure arrives.
    String errMsg =
        RequestErrorUtil.getErrorMessage(error, host.getContext().getString(R.string.request_error));
    // This local String shadows the int field, hence the explicit this. in the comparison.
    String categoryType =
        this.categoryType == CategoryConstants.SUPER_CATEGORY
            ? "super_category"
            : "sub_category";
    AnalyticsValues extras =
        this.categoryType == CategoryConstants.SUPER_CATEGORY
            ? null
            : BusinessLogger.buildCategoryValues(categoryId, categoryName);
    BusinessLogger.logCategoryEvent(
        parent.pageName, parent.module, categoryType, errMsg, extras, null);
  }

  @Override
  public final void onFinish() {
    super.onFinish();
    parent.listener.hideSpinner();
  }

  @Override
  public final void onStart() {
    super.onStart();
    parent.listener.showSpinner();
  }

  @Override
  public final void onSuccess(Object object) {
    CategoryResponse response = (CategoryResponse) object;
    parent.listener.onCategoryLoaded(response, categoryType);
    // A later success with the same category id replaces the cached response.
    parent.categories.put(categoryId, response);

    String categoryType =
        this.categoryType == CategoryConstants.SUPER_CATEGORY
            ? "super_category"
            : "sub_category";
    AnalyticsValues extras =
        this.categoryType == CategoryConstants.SUPER_CATEGORY
            ? null
            : BusinessLogger.buildCategoryValues(categoryId, categoryName);
    BusinessLogger.logCategoryEvent(
        parent.pageName, parent.module, categoryType, extras, null, null);
  }
}
