package com.dalnera.business.ui;

import com.dalnera.graphql.facebook.CategoryItem;
import com.dalnera.graphql.facebook.CategoryResponse;

/**
 * The business category step: told while categories load (spinner), when a level of them has
 * loaded, and when the user taps one in the list.
 */
public interface CategoryCallback {
    void showSpinner();

    void hideSpinner();

    /** Categories of {@code categoryType} (CategoryPicker's super or sub level) arrived. */
    void onCategoryLoaded(CategoryResponse response, int categoryType);

    void onCategoryClicked(CategoryItem item);
}
