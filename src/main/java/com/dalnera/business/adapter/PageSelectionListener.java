/*
 * Callback that receives the PageItem picked from a list of pages.
 */
package com.dalnera.business.adapter;

import com.dalnera.graphql.facebook.PageItem;

public interface PageSelectionListener
{
    void onPageSelected(final PageItem page);
}
