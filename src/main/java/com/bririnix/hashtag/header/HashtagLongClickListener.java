/*
 * Shows the attribution dialog for the header model's title when the header image is long-pressed.
 */
package com.bririnix.hashtag.header;

import android.view.View;

import com.bririnix.reels.ads.AttributionDialogs;

final class HashtagLongClickListener implements View.OnLongClickListener {
    final HashtagHeaderPresenter presenter;

    HashtagLongClickListener(HashtagHeaderPresenter ownerView) {
        this.presenter = ownerView;
    }

    @Override
    public final boolean onLongClick(View v) {
        String attributionText = this.presenter.headerData.getHeaderModel().title;
        // Returning false leaves the long press unconsumed when there is no attribution text; the
        // model must be non-null at click time.
        if (attributionText == null) {
            return false;
        }
        AttributionDialogs.showAttributionDialog(v.getContext(), attributionText);
        return true;
    }
}
