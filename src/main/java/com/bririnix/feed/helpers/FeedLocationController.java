/*
 * Groups three location actions for a feed item. The first shows a dialog with a static map at
 * given coordinates, and tapping the map hands those coordinates to MapClickListener. The second
 * pushes the location fragment from the explore host onto the back stack. The third logs a
 * "location" analytics event. Apart from the fixed base map options, the methods share no state
 * and can be called in any order.
 */
package com.bririnix.feed.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.facebook.android.maps.StaticMapView;
import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.maps.ui.IgStaticMapView;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.venue.Venue;
import com.dalnera.ui.dialog.DialogBuilder;

// Location actions for feed media: map dialog, location page and analytics.
public final class FeedLocationController {
    /**
     * Base map options that each showLocationMap call starts from.
     */
    private final StaticMapView.StaticMapOptions mapOptions = new StaticMapView.StaticMapOptions("feed_user_location_dialog");

    // Shows a static map dialog for the given coordinates.
    public final void showLocationMap(Context context, Double latitude, Double longitude) {
        final Resources resources = context.getResources();
        int width = resources.getDimensionPixelSize(R.dimen.map_dialog_width);
        int padding = resources.getDimensionPixelSize(R.dimen.map_dialog_padding);
        // Width is capped so the padding fits on both sides, e.g. a 1080 px wide screen with 48 px
        // padding allows at most 984 px.
        width = Math.min(width, resources.getDisplayMetrics().widthPixels - (padding * 2));
        // Height keeps a 7:5 ratio and integer division rounds down: a width of 700 gives 500, and
        // 701 also gives 500.
        int height = (width * 5) / 7;
        StaticMapView.StaticMapOptions options;
        final IgStaticMapView mapView = new IgStaticMapView(context);
        mapView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Both coordinates are unboxed here and in the click listener, so neither Double may be
        // null.
        mapView.setOnClickListener(new MapClickListener(this, latitude, longitude));
        options = this.mapOptions.a();
        options = options.a(latitude.doubleValue(), longitude.doubleValue(), "red");
        options.a = "10";
        mapView.setMapOptions(options);
        DialogBuilder builder = new DialogBuilder(context).setContentView(mapView);
        // Tapping outside the map closes the dialog.
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.build().show();
    }

    // Opens the location page for the given id.
    public final void openMediaLocationPicker(FragmentManager fragmentActivity, String mediaId) {
        BackStackRequest request = new BackStackRequest(fragmentActivity);
        // Names the back-stack entry for this transaction.
        request.backStackName = "media_location";
        request.fragment = ExploreHost.instance.getChannel()
                .newLocationFragment(mediaId, false, null);
        request.commit(BackStackTransition.DEFAULT);
    }

    // Logs a "location" event for the feed item.
    public static void attachVenueLocation(FeedItem feedItem, SponsoredInfo sponsoredInfo) {
        Venue venue = feedItem.venue;
        FeedEventBuilder event = FeedAnalytics.createEvent("location", feedItem, sponsoredInfo)
                .setMedia(feedItem);
        // Items without a venue still log the event, only without a location id.
        if (venue != null) {
            event.locationId = venue.id;
        }
        // The last argument is 0 when the item reports a media index and -1 otherwise.
        FeedAnalytics.logEvent(event, feedItem, sponsoredInfo, feedItem.hasMediaIndex() ? 0 : -1);
    }
}
