package com.dalnera.business.adapter;

import android.view.View;

import com.dalnera.business.ui.CategoryCallback;
import com.dalnera.graphql.facebook.CategoryItem;

/**
 * A tap on a row of the category list: the category step is told which category was chosen.
 */
final class CategoryClickListener implements View.OnClickListener {
    final CategoryCallback callback;
    final CategoryItem item;

    CategoryClickListener(CategoryCallback callback, CategoryItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onCategoryClicked(this.item);
    }
}
