/*
 * Handles a tap on the reshare button by logging analytics for the owner's location, then building
 * a direct reshare sheet for that location. The sheet is shown through the bottom sheet navigator
 * of the owner's context. Its argument bundle holds the share arguments from DirectFragmentFactory
 * plus the current user's id.
 */
package com.bririnix.explore.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;
import com.bririnix.direct.notify.DirectFragmentFactory;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

final class ReshareClickListener implements View.OnClickListener {

    final BusinessProfileFragment owner;

    ReshareClickListener(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        int callId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1282619217);
        AnalyticsEvent tapEvent = AnalyticsEvent.create("direct_reshare_button_tap", this.owner).putString("location_id", this.owner.locationId);
        ForwardingAnalyticsLogger.getInstance().logEvent(tapEvent);
        // The sampling-test event is logged in addition to the regular tap event, and only when
        // the experiment flag is on.
        if (AccessExperiments.directReshareButtonTapSampledEnabled.get().booleanValue()) {
            AnalyticsEvent sampledEvent = AnalyticsEvent.create("direct_reshare_button_tap_sampling_test", this.owner).putString("location_id", this.owner.locationId);
            ForwardingAnalyticsLogger.getInstance().logEvent(sampledEvent);
        }
        DirectManager.instance.getInboxController();
        String locationId = this.owner.locationId;
        DirectItemType directItemType = DirectItemType.LOCATION;
        String userId = this.owner.user.id;
        BusinessProfileFragment businessProfileFragment = this.owner;
        Bundle bundle = new Bundle();
        // Share arguments are built from the location id, the item type LOCATION and the owner
        // fragment.
        DirectFragmentFactory.putShareArguments(bundle, locationId, directItemType, businessProfileFragment);
        // This key is written after the share arguments, so its value wins if those arguments
        // already set the same key.
        bundle.putString("AuthHelper.USER_ID", userId);
        Fragment reshareFragment = new DirectReshareSheetFragment();
        reshareFragment.setArguments(bundle);
        // The sheet is shown by the navigator looked up from the owner's context, not by a
        // fragment transaction in this class.
        BottomSheetNavigator.from(this.owner.getContext()).show(reshareFragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1433000104, callId);
    }
}
