/*
 * Resets the search on SaveCollectionsFragment when clicked. It empties the search box, hides the
 * keyboard, shows the results list, hides the clear button, refreshes the layout and hides the
 * progress view. A start and an end trace marker share one trace id around this work. It reads
 * those views from the fragment at click time, so they must be set by then.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class ClearSearchClickListener implements View.OnClickListener
{
    final SaveCollectionsFragment holder;

    ClearSearchClickListener(final SaveCollectionsFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Profilo trace markers around the click handling
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -310999040);
        final SaveCollectionsFragment holder = this.holder;
        holder.searchBox.getText().clear();
        DisplayUtil.hideKeyboard(holder.activity);
        holder.resultsView.setVisibility(View.VISIBLE);
        SaveCollectionsFragment.getClearButton(holder).setVisibility(View.GONE);
        holder.updateLayout();
        SaveCollectionsFragment.getProgressView(holder).setVisibility(View.GONE);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1000358432, traceId);
    }
}
