/*
 * Turns a tap on a sponsored feed item into a launch of that ad's destination. handleAction reads
 * the shared ClickState and asks DestinationPicker for the first destination the device can
 * handle, for the item or for its carousel child. It then logs the CTA tap, adds a perf annotation
 * and opens the destination: a URI launch for web, app store, deeplink, phone and map, a canvas
 * activity through launchCanvas, a modal lead form through launchLeadAd and buildBundle, or a
 * transparent profile modal. It returns true after a launch; otherwise it logs an action_failed
 * event and returns false. The static helpers can also be called on their own and keep no state.
 */
package com.bririnix.feed.sponsored.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gb.atnfas.R;
import com.bririnix.canvas.CanvasActivity;
import com.bririnix.feed.analytics.AdPerfLogger;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.destination.DestinationPicker;
import com.bririnix.feed.sponsored.tap.TapType;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.launcher.UriLauncher;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.sponsored.CtaType;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.react.plugin.ReactFramework;
import com.dalnera.react.plugin.ReactPerfLogger;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;

public final class AdClickHandler {

    /**
     * Shared with the caller and read afresh on each handleAction call, so changes made to the
     * ClickState between calls take effect on the next tap.
     */
    private final ClickState state;

    public AdClickHandler(ClickState state) {
        this.state = state;
    }

    /**
     * Builds Bundle for react native ad unit
     *
     * @param feedItem      the associated FeedItem
     * @param carouselIndex the index of the carousel child the action applied to.
     * @param mediaPosition the position of the feed item.
     */
    public static Bundle buildBundle(
            final FeedItem feedItem,
            final int carouselIndex,
            final int mediaPosition,
            final String formId,
            Context context,
            boolean hideHeaderImage) {
        Bundle b;
        String dynamicItemId;

        // For a carousel, carouselIndex must name a valid child, because the dynamic item id is
        // read from that child instead of the parent item.
        if (feedItem.isCarousel()) {
            dynamicItemId = feedItem.getCarouselChild(carouselIndex).dynamicItemId;
        } else {
            dynamicItemId = feedItem.dynamicItemId;
        }

        b = new Bundle();
        b.putString("formID", formId);
        String imageUri;
        // The child's image is used only when the item is a carousel and the child has a dynamic
        // item id. A carousel child without one falls back to the parent item's image, as does
        // every non-carousel item.
        if (dynamicItemId != null && feedItem.isCarousel()) {
            imageUri = feedItem.getCarouselChild(carouselIndex).getImage(context).url;
        } else {
            imageUri = feedItem.getImage(context).url;
        }
        b.putString("brandingImageURI", imageUri);
        b.putString("igUserName", feedItem.getUser().username);
        b.putString("profilePicURI", feedItem.getUser().profilePicUrl);
        b.putString("mediaID", feedItem.mediaId);
        b.putString("adID", feedItem.getAdId());
        b.putString("app", "instagram");
        b.putString("trackingToken", feedItem.getTrackingToken());
        b.putInt("carouselIndex", carouselIndex);
        b.putInt("mediaPosition", mediaPosition);
        // Tells the form whether SponsoredUtils already counts this item as submitted.
        b.putBoolean("submitted", SponsoredUtils.isSubmitted(feedItem));
        // May be null for items without a dynamic id; Bundle stores a null String under the key.
        b.putString("dynamicItemID", dynamicItemId);

        // The two hide flags are only ever set together. When hideHeaderImage is false the keys
        // are left out rather than stored as false, and launchLeadAd always passes false.
        if (hideHeaderImage) {
            b.putBoolean("hideHeaderImageView", true);
            b.putBoolean("hideFixedHeaderView", true);
        }
        return b;
    }

    public static void launchCanvas(
            FeedItem feedItem, String canvasId, String tapLabel,
            Activity activity, Intent i) {

        // String.hashCode gives an int, which is widened to long to serve as the perf marker
        // instance key. canvasId must be non-null for this call to succeed.
        long canvasIdHash = canvasId.hashCode();

        // The marker is started before it is annotated, so the media, canvas id and tap source
        // annotations attach to the marker opened here for this canvas.
        PerfLogger.getInstance().logger.markerStart(PerfMarkers.CANVAS_LOAD, canvasIdHash);
        AdPerfLogger.annotateMedia(PerfMarkers.CANVAS_LOAD, canvasIdHash, feedItem);
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.CANVAS_LOAD, canvasIdHash,
                "canvas_id=" + canvasId);
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.CANVAS_LOAD, canvasIdHash,
                "source=" + tapLabel);

        // The navigation source is marked before the intent starts, so it is already set when the
        // canvas screen opens.
        com.dalnera.analytics.navigation.NavigationTracker.instance.markSource(activity, "button");
        com.dalnera.common.core.intent.launch.IntentLauncher.instance.start(i, activity);
    }

    /**
     * Builds the form props, tags them with an instance id, starts and annotates the LEAD_AD perf
     * marker, and opens the "LeadGen" react native screen as a modal under the "LeadAds" analytics
     * module. feedItem.mediaId must be non-null, since its hash is used as the key throughout.
     */
    public static void launchLeadAd(
            UserSession userSession,
            FeedItem feedItem,
            int carouselIndex,
            int mediaPosition,
            String tapLabel,
            String formId,
            FragmentActivity fragmentActivity) {

        Bundle b = buildBundle(
                feedItem, carouselIndex, mediaPosition, formId, fragmentActivity, false);
        // The same mediaId hash is used as the LEAD_AD marker instance below, so the screen's
        // instanceID and the perf marker share one key.
        int tappedMediaInstanceId = feedItem.mediaId.hashCode();
        b.putInt("instanceID", tappedMediaInstanceId);
        PerfLogger.getInstance().logger.markerStart(PerfMarkers.LEAD_AD, feedItem.mediaId.hashCode());
        AdPerfLogger.annotateMedia(PerfMarkers.LEAD_AD, feedItem.mediaId.hashCode(), feedItem);
        com.dalnera.analytics.navigation.NavigationTracker.instance.markSource(fragmentActivity, "button");
        AdPerfLogger.annotateTap(feedItem.mediaId.hashCode(), tapLabel, "leadads");
        ReactPlugin.getInstance()
                .newReactNativeLauncher(userSession, "LeadGen")
                .withDefaults()
                .setInitialProps(b)
                .setAnalyticsModule("LeadAds")
                .setModal(true)
                .launch(fragmentActivity);
    }

    /**
     * Copies every field of the shared state into locals first, so all logging and launching for
     * one tap use the same snapshot.
     */
    public final boolean handleAction() {
        FeedItem item      = state.item;
        int carouselIndex  = state.carouselIndex;
        int mediaPosition  = state.mediaPosition;
        TapType tapType    = state.tapType;
        String sourceTag   = state.sourceTag;
        Boolean reportFlag = state.reportFlag;
        SponsoredInfo analyticsModule = state.analyticsModule;
        FragmentActivity fragmentActivity = state.fragmentActivity;
        UserSession userSession = state.userSession;

        // The tap label is the TapType's wire label, for example ROW_TAP gives "row_tap".
        String tapLabel = tapType.toString();
        CtaType ctaType = CtaType.fromSponsoredAction(tapType);

        // Null when the item has no ad info or none of its destinations can be handled; that case
        // skips the switch and ends in the action_failed log.
        com.dalnera.model.ad.AdDestination action = DestinationPicker.findDestination(item, carouselIndex, fragmentActivity);

        if (action != null) { //try to handle the action
            switch (action.type) {
                // Only the web case forwards the item's ad cookies and the destination's web
                // extras to UriLauncher; every other URI case passes null for both.
                case AD_DESTINATION_WEB:
                {
                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                                    tapLabel, "webclick", sourceTag, reportFlag, action.webUrl);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "webclick");

                    UriLauncher
                            .launch(fragmentActivity, userSession, action.webUrl, action.type, ctaType,
                                    item.mediaId, carouselIndex, item.getAdCookies(), action.webExtras);

                    return true;
                }

                case AD_DESTINATION_APP_STORE:
                {
                    // The app store URL is normalised once through UriUtil, and that same string
                    // is both logged and launched, so the two always agree.
                    String url = com.dalnera.common.util.uri.UriUtil.toUri(action.appStoreUrl).toString();

                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "appinstall", sourceTag, reportFlag, url);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "appinstall");

                    UriLauncher
                            .launch(fragmentActivity,
                                    userSession, url, action.type, ctaType, item.mediaId,
                                    carouselIndex, null, null);

                    return true;
                }

                // A deeplink is only picked when UriLauncher.canOpen accepted its uri, so here it
                // is launched without another check.
                case AD_DESTINATION_DEEPLINK:
                {
                    String url = action.uri;

                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "deeplink", sourceTag, reportFlag, url);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "deeplink");

                    UriLauncher
                            .launch(fragmentActivity, userSession, url, action.type, ctaType,
                                    item.mediaId, carouselIndex, null, null);

                    return true;
                }

                // Phone and map follow the deeplink pattern exactly and differ only in the event
                // label they log.
                case AD_DESTINATION_PHONE:
                {
                    String url = action.uri;

                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "phone", sourceTag, reportFlag, url);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "phone");

                    UriLauncher
                            .launch(fragmentActivity, userSession, url, action.type, ctaType,
                                    item.mediaId, carouselIndex, null, null);

                    return true;
                }

                case AD_DESTINATION_MAP:
                {
                    String url = action.uri;

                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "map", sourceTag, reportFlag, url);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "map");

                    UriLauncher
                            .launch(fragmentActivity, userSession, url, action.type, ctaType,
                                    item.mediaId, carouselIndex, null, null);

                    return true;
                }

                case AD_DESTINATION_CANVAS:
                {
                    // The canvas case logs with the item's canvasActionName as its label and the
                    // caller's canvasExtra, with no URL. Its perf annotation is added inside
                    // launchCanvas instead of through annotateTap.
                    FeedAnalytics.logCtaTapWithExtra(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, item.canvasActionName, sourceTag, reportFlag, null, state.canvasExtra);

                    // The fixed-header extras come straight from ClickState. If the caller did not
                    // set them, the two arrays travel as null and lastPausePosition as 0.
                    Intent launchCanvas = new Intent(fragmentActivity, CanvasActivity.class)
                            .putExtra("AuthHelper.USER_ID", userSession.userId)
                            .putExtra("CanvasFragment.ARGUMENTS_CANVAS_MEDIA_ID", item.mediaId)
                            .putExtra("CanvasFragment.ARGUMENTS_CANVAS_ID", action.canvasId)
                            .putExtra("CanvasFragment.ARGUMENTS_CANVAS_DATA", action.canvasData)
                            .putExtra("CanvasFragment.ARGUMENTS_CANVAS_ANIMATE", true)
                            .putExtra("CanvasFragment.ARGUMENTS_CANVAS_PARENT_MODULE_NAME", analyticsModule.getModuleName())
                            .putStringArrayListExtra(
                                    "CanvasFragment.ARGUMENTS_KEY_EXTRA_AD_COOKIES",
                                    (ArrayList<String>) item.getAdCookies())
                            .putExtra(
                                    "CanvasFragment.ARGUMENTS_CANVAS_FIXED_MEDIA_HEADER_SCREEN_POSITION",
                                    state.fixedHeaderPosition)
                            .putExtra(
                                    "CanvasFragment.ARGUMENTS_CANVAS_FIXED_MEDIA_HEADER_MEDIA_WIDTH_HEIGHT",
                                    state.fixedHeaderSize)
                            .putExtra(
                                    "CanvasFragment.ARGUMENTS_CANVAS_FIXED_MEDIA_HEADER_LAST_PAUSE_POSITION",
                                    state.lastPausePosition);

                    launchCanvas(item, action.canvasId, tapLabel, fragmentActivity, launchCanvas);

                    return true;
                }

                case AD_DESTINATION_LEAD_AD:
                {
                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "leadads", sourceTag, reportFlag, null);

                    // The react native perf marker is started before launchLeadAd, so it covers
                    // the whole screen launch.
                    ReactPerfLogger.instance.markStart(ReactFramework.ReactNative, "lead_gen");

                    launchLeadAd(userSession, item, carouselIndex, mediaPosition,
                            tapLabel, action.leadFormId, fragmentActivity);

                    return true;
                }

                case AD_DESTINATION_PROFILE_VISIT:
                {
                    // The profile's user id takes the URL slot of the CTA log.
                    String userId = action.profileUserId;

                    FeedAnalytics.logCtaTap(item, analyticsModule, carouselIndex, mediaPosition,
                            tapLabel, "profilevisit", sourceTag, reportFlag, userId);

                    AdPerfLogger.annotateTap(item.mediaId.hashCode(), tapLabel, "profilevisit");

                    // push user to user detail fragment with necessary params
                    Bundle extras = new Bundle();
                    extras.putString("UserDetailFragment.EXTRA_USER_ID", userId);
                    extras.putString("UserDetailFragment.EXTRA_SOURCE_MEDIA_ID", item.mediaId);
                    extras.putInt("UserDetailFragment.CAROUSEL_INDEX", carouselIndex);
                    extras.putInt("UserDetailFragment.MEDIA_POSITION", mediaPosition);
                    // Opens the profile screen as a "profile" transparent modal, passing the
                    // tapped media id and positions as extras and the viewer's user id.
                    TransparentModalRequest request = new TransparentModalRequest(
                            ModalActivity.class, "profile", extras, fragmentActivity,
                            userSession.userId);

                    request.animations = new int[] {
                            R.anim.abc_popup_enter,
                            com.bririnix.android.R.anim.fade_out,
                            com.bririnix.android.R.anim.fade_in,
                            R.anim.abc_popup_exit
                    };
                    request.show(fragmentActivity);
                    return true;
                }
            }
        }

        // no usable destination was found; log the failure with extra info for debugging
        FeedEventBuilder eventBuilder = FeedAnalytics.createEvent("action_failed", item, analyticsModule).setMedia(item);
        // Also reached when a destination was found but its type has no case above. The failure
        // event carries the same position, label, source and report fields as a CTA tap.
        eventBuilder.mediaPosition = mediaPosition;
        eventBuilder.tapLabel = tapLabel;
        eventBuilder.sourceTag = sourceTag;
        eventBuilder.reportFlag = reportFlag;
        FeedAnalytics.logEvent(eventBuilder, item, analyticsModule, carouselIndex);

        // False tells the caller that nothing was launched for this tap.
        return false;
    }

}
