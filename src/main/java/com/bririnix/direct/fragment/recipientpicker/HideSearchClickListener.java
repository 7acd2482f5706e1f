/*
 * On click, hides the fragment's search bar with a slide animation through its search helper.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.search.SearchAnimation;

final class HideSearchClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    HideSearchClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1505163445);
        // searchHelper must be non-null here. cleanupReferences sets it to null, so the click has
        // to arrive before that runs.
        this.fragment.searchHelper.setSearchBarShown(false, SearchAnimation.SLIDE, 0.0f, 0.0f);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1947875366, traceId);
    }
}
