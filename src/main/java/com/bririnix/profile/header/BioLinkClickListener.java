/*
 * Handles a tap on the website link in a profile header by logging the tap, choosing between a
 * native handler and the in-app browser for the user's profile URL, and then logging a
 * bio_link_opened event. The presenter supplies the context, session, fragment and analytics
 * source, and the user supplies the URL, name and id. The feed item may be null; only an item with
 * adInfo adds an ad performance marker and a tracking token. All steps run synchronously in the
 * click: tap log, ad marker, routing, then the open log.
 */
package com.bririnix.profile.header;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.sponsored.CtaType;
import com.bririnix.launcher.UriLauncher;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.perf.PerformanceLogger;
import com.dalnera.common.analytics.perf.PerformanceMarkers;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.User;

import java.util.Locale;
import java.util.regex.Pattern;

final class BioLinkClickListener implements View.OnClickListener {
    final FeedItem item;
    final ProfilePresenter presenter;
    final User user;

    BioLinkClickListener(ProfilePresenter profilePresenter, User user, FeedItem feedItem) {
        this.presenter = profilePresenter;
        this.user = user;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -729232990);
        ProfilePresenter profilePresenter = this.presenter;
        User user = this.user;
        FeedItem feedItem = this.item;
        // The tap is logged before any routing decision, so it is recorded whichever way the link
        // is opened.
        ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_website", ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        if (feedItem != null && feedItem.adInfo != null) {
            // The marker id is the hash of the item id, so repeated taps on the same ad item share
            // one marker id.
            PerformanceLogger.getInstance().markerLogger.markerPoint(PerformanceMarkers.PROFILE_LINK_CLICK, feedItem.id.hashCode(), "profile_link");
        }
        Uri parse = Uri.parse(user.profileUrl);
        // Starts true and is cleared below unless the URL parses to an http or https URI with a
        // host inside the checked domain.
        boolean isFacebookHost = true;
        com.facebook.af.a.a parsedUri;
        if (parse != null) {
            String scheme;
            boolean isWebScheme;
            // The scheme comparison ignores case, so HTTPS counts as web; a mailto: URI or a
            // scheme-less string leaves parsedUri null, which rules out native opening.
            if (parse != null && (scheme = parse.getScheme()) != null
                    && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                isWebScheme = true;
            } else {
                isWebScheme = false;
            }
            if (isWebScheme && parse.getHost() != null) {
                parsedUri = new com.facebook.af.a.a(parse);
            } else {
                parsedUri = null;
            }
        } else {
            parsedUri = null;
        }
        if (parsedUri != null) {
            String host = parsedUri.a;
            // Accepts the bare domain or any subdomain: m.facebook.com passes, but notfacebook.com
            // fails because the leading dot is required.
            if (!host.equals("facebook.com") && !host.endsWith(new StringBuilder(".").append("facebook.com").toString())) {
                isFacebookHost = false;
            }
        } else {
            isFacebookHost = false;
        }
        // Facebook page links are handed to the native handler when it can open them
        if ((isFacebookHost && !TextUtils.isEmpty(parse.getPath())
                ? Pattern.compile(String.format(Locale.US, "^(/pg/([^/]+)/([^/]+)/?)*$")).matcher(parse.getPath())
                .matches() : false) && UriLauncher.canHandle(profilePresenter.context, user.profileUrl)
                && AccessExperiments.openFacebookPageLinksNatively.getValue().booleanValue()) {
            // Native opening needs all four conditions: a host in the domain, a non-empty path
            // made only of /pg/<a>/<b> segments, a handler that accepts the URL, and the
            // experiment flag on. For example, /pg/name/posts/ matches but /pg/name does not. An
            // empty path yields false through the ternary.
            UriLauncher.open(profilePresenter.context, user.profileUrl);
        } else {
            // Every other URL, including non-web schemes, goes to the in-app browser with the
            // user's friendly name and the PROFILE_LINK CTA type. The target user id is set on its
            // params before launch().
            InAppBrowserLauncher launcher = new InAppBrowserLauncher(profilePresenter.context, profilePresenter.userSession, user.getFriendlyName(),
                    CtaType.PROFILE_LINK);
            String userId = user.id;
            launcher.params.targetUserId = userId;
            launcher.launch();
        }
        ProfileFragment fragment = profilePresenter.fragment;
        FeedEventBuilder builder = new FeedEventBuilder("bio_link_opened", fragment);
        builder.destination = user.getFriendlyName();
        builder.entryPoint = profilePresenter.fragment.getEntryPoint();
        builder.viewerId = profilePresenter.userSession.user.id;
        builder.targetId = user.id;
        // A tracking token is attached only for an ad item that does not skip tracking; for a null
        // item or an organic view the event is logged without one.
        if (feedItem != null && feedItem.adInfo != null && !feedItem.shouldSkipTracking()) {
            builder.trackingToken = feedItem.getTrackingToken();
        }
        AnalyticsEvent event = builder.build();
        ForwardingAnalyticsLogger.getInstance().log(event);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2072219206, traceId);
    }
}
