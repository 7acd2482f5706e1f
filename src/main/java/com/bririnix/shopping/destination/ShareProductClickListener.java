/*
 * On tap, opens a direct-message reshare sheet that shares the viewer's product as a
 * SHOPPING_PRODUCT item, with the session user id and the media's parent media id added to the
 * sheet's arguments. Without loaded media it logs an error and returns. Without a
 * BottomSheetNavigator for the viewer's context it soft-reports and shows nothing. Both exits, as
 * well as the normal path, close the Profilo begin marker.
 */
package com.bririnix.shopping.destination;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;
import com.bririnix.direct.notify.DirectFragmentFactory;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

final class ShareProductClickListener implements View.OnClickListener {
    final ShoppingViewerFragment viewer;

    ShareProductClickListener(ShoppingViewerFragment v) {
        this.viewer = v;
    }

    @Override
    public final void onClick(View view) {
        int origin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -7177965);
        if (this.viewer.media == null) {
            ErrorLogger.getInstance().log("ShoppingViewerFragment", "Media object wasn't available when trying to share product", false, 1000);
            // The early return needs its own end marker, or the begin marker opened above would
            // stay unpaired.
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1781678782, origin);
            return;
        }
        DirectManager.instance.initialize();
        String productId = this.viewer.product.productId;
        String parentMediaId = this.viewer.media.getParentMediaId();
        DirectItemType itemType = DirectItemType.SHOPPING_PRODUCT;
        String userId = this.viewer.userSession.userId;
        Bundle arguments = new Bundle();
        // The share arguments go in first, and the user id and parent media id keys are then added
        // to the same bundle.
        DirectFragmentFactory.addShareArguments(arguments, productId, itemType, this.viewer);
        arguments.putString("AuthHelper.USER_ID", userId);
        arguments.putString("DirectShareSheetFragment.parent_media_id", parentMediaId);
        Fragment reshareSheetFragment = new DirectReshareSheetFragment();
        reshareSheetFragment.setArguments(arguments);
        BottomSheetNavigator navigator = BottomSheetNavigator.from(this.viewer.getContext());
        // from() can yield null when the context offers no navigator, and that case is reported
        // rather than shown.
        if (navigator != null) {
            navigator.show(reshareSheetFragment);
        } else {
            ErrorLogger.softReport("ShoppingViewerFragment", "Didn't find any BottomSheetNavigator where one was expected.");
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -661475521, origin);
    }
}
