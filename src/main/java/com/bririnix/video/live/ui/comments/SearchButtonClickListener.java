/*
 * Switches the sheet header into search mode: it hides the search button, title and done button.
 * Only in the co-broadcaster list does it then fade in the search field, focus it, and attach the
 * controller so that typing filters the list.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.animation.AnimationBuilder;

final class SearchButtonClickListener implements View.OnClickListener {
    final ViewersListController host;

    SearchButtonClickListener(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final void onClick(View view) {
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -663013280);
        AnimationBuilder.hide(true, this.host.searchButton, this.host.titleView, this.host.doneButton);
        if (this.host.viewerListType == ViewerListType.INVITABLE_CO_BROADCASTERS) {
            // Starts from alpha 0 so the show animation fades the field in.
            this.host.searchEditText.setAlpha(0.0f);
            this.host.searchEditText.setVisibility(View.VISIBLE);
            this.host.searchEditText.focusAndShowKeyboard();
            AnimationBuilder.show(true, this.host.searchEditText);
            // Until this assignment, text changes do not reach the controller's filter.
            // animateContents sets the listener back to null.
            this.host.searchEditText.listener = this.host;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1728054274, length);
    }
}
