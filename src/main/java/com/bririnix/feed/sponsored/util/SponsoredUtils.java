package com.bririnix.feed.sponsored.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.ad.AdDestination;
import com.dalnera.user.account.User;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What the feed shows and logs for sponsored media: whether an item is an ad, its call to action
 * (CTA) and headline, its sponsor label, and which ads have been delivered to the feed.
 */
public final class SponsoredUtils {
    /** Set at start-up when the ad connection manager (the watch-and-browse connection) is on. */
    public static boolean connectionManagerEnabled;

    /** The ids of the ads delivered to the main feed in this process. */
    private static final Set<String> deliveredAds = Collections.synchronizedSet(new HashSet<String>());

    private SponsoredUtils() {
    }

    /** The media shown at a position of an item: its carousel child there, else the item. */
    private static FeedItem mediaAt(FeedItem item, int position) {
        if (item.isCarousel() && position >= 0 && position < item.getCarouselMediaCount()) {
            return item.getCarouselChild(position);
        }
        return item;
    }

    private static String adKey(FeedItem item) {
        return item.getAdId() != null ? item.getAdId() : item.id;
    }

    /** Whether the item is an ad; the position (carousel index) does not change that. */
    public static boolean isSponsored(FeedItem item, int position) {
        return item != null && item.isSponsored();
    }

    public static boolean isSponsoredUser(FeedItem item, int position) {
        return isSponsored(item, position) && item.getUser() != null;
    }

    /** Whether the item's viewability is tracked at this position: ads that allow view tracking. */
    public static boolean isTrackedPosition(FeedItem item, int position) {
        return isSponsored(item, position) && !item.isViewTrackingDisabled();
    }

    /** Whether the feed shows the item as an ad in review (bakeoff, rating or promotion preview). */
    public static boolean isSponsoredSource(FeedItem item, FeedSource source) {
        return source == FeedSource.AD_BAKEOFF || source == FeedSource.NEW_AD_BAKEOFF
                || source == FeedSource.AD_RATING || source == FeedSource.PROMOTION_PREVIEW;
    }

    /** An ad, or an item shown as one. */
    public static boolean isSponsoredItem(FeedItem item, FeedSource source) {
        return isSponsored(item, 0) || isSponsoredSource(item, source);
    }

    /** The rows' name for isSponsoredItem: an ad, or an item the feed shows as one. */
    public static boolean isSponsored(FeedItem item, FeedSource source) {
        return isSponsoredItem(item, source);
    }

    /** Whether the media at the position has a call to action. */
    public static boolean hasCta(FeedItem item, int position) {
        FeedItem media = mediaAt(item, position);
        return !TextUtils.isEmpty(media.ctaLink) || !TextUtils.isEmpty(media.ctaLabel)
                || (media.getAdActions() != null && !media.getAdActions().isEmpty())
                || (media != item && hasCta(item, -1));
    }

    /** Whether the CTA row shows under the media: ads with a call to action. */
    public static boolean shouldShowCta(FeedItem item, int position) {
        return isSponsored(item, position) && hasCta(item, position);
    }

    public static boolean hasCtaRow(FeedItem item, int position) {
        return shouldShowCta(item, position);
    }

    /** Whether the comment screen shows the ad's call-to-action bar for the media at the position. */
    public static boolean hasUniversalCta(FeedItem item, int position) {
        return shouldShowCta(item, position);
    }

    /** A branded-content post: its partner (the sponsor) can head it. */
    public static boolean hasBrandPartner(FeedItem item) {
        return item != null && item.isBrandedContent();
    }

    /** Whether the ad gives its own CTA colours. */
    public static boolean hasCustomCtaStyle(FeedItem item) {
        return !TextUtils.isEmpty(item.ctaBackgroundColor) || item.renderingColors != null;
    }

    /** The text of the CTA button at the position; "Learn more" when the ad gives none. */
    public static String getCtaText(Context context, FeedItem item, int position) {
        FeedItem media = mediaAt(item, position);
        if (!TextUtils.isEmpty(media.ctaLabel)) {
            return media.ctaLabel;
        }
        if (!TextUtils.isEmpty(item.ctaLabel)) {
            return item.ctaLabel;
        }
        return context.getString(R.string.learn_more);
    }

    /** The line beside the CTA: the host of the web page it opens, or null for other destinations. */
    public static String getCtaMetadata(Context context, FeedItem item, FeedItemViewState viewState, AdDestination destination) {
        String url = destination != null ? destination.webUrl : mediaAt(item, viewState.cachedPosition).ctaLink;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = android.net.Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /** An ad's headline as a comment, so the caption text cache lays it out and caches it. */
    public static Comment getHeadline(FeedItem item) {
        // Laid out like a caption without an owner name; the id keys its cached layout.
        Comment headline = new Comment();
        headline.id = item.id + "_headline";
        headline.text = item.headline;
        headline.media = item;
        headline.feedItem = item;
        headline.owner = item;
        return headline;
    }

    /** Whether an ad shows a headline above its caption. */
    public static boolean hasHeadline(FeedItem item, int position) {
        return isSponsored(item, position) && item.hasHeadline();
    }

    /** Ads name their owner by full name where the owner has one. */
    public static boolean usesFullName(FeedItem item) {
        User user = item.getUser();
        return item.isSponsored() && user != null && !TextUtils.isEmpty(user.fullName);
    }

    /** Branded content shows the paid-partnership badge by its owner's name. */
    public static boolean showsBrandingBadge(FeedItem item) {
        return item.isBrandedContent();
    }

    /** Whether watch-and-browse is on for ads. */
    public static boolean isEnabled() {
        return connectionManagerEnabled;
    }

    /** Whether a media can open its web page beside the ad (watch and browse): one with a link. */
    public static boolean isEligible(FeedItem media) {
        return media != null && !TextUtils.isEmpty(media.ctaLink);
    }

    /** Whether the viewer has already sent the ad's form (its feedback is in). */
    public static boolean isSubmitted(FeedItem item) {
        return item.feedbackState != com.bririnix.feed.items.FeedbackState.NONE;
    }

    /** The colour between from (fraction 0) and to (fraction 1), channel by channel. */
    public static int blendColors(int from, int to, float fraction) {
        float inverse = 1.0f - fraction;
        int a = Math.round(((from >>> 24) & 0xff) * inverse + ((to >>> 24) & 0xff) * fraction);
        int r = Math.round(((from >> 16) & 0xff) * inverse + ((to >> 16) & 0xff) * fraction);
        int g = Math.round(((from >> 8) & 0xff) * inverse + ((to >> 8) & 0xff) * fraction);
        int b = Math.round((from & 0xff) * inverse + (to & 0xff) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** The device facts an ad request carries. */
    public static void addAdParams(Context context, ApiRequest request, DeviceInfo deviceInfo) {
        request.addParam("connection_type", DeviceInfo.getConnectionType(context));
        request.addParam("locale", DeviceInfo.getLocale(context));
        request.addParam("num_cores", String.valueOf(deviceInfo.getCoreCount()));
        request.addParam("cpu_speed", String.format(Locale.US, "%.2f", deviceInfo.cpuSpeed));
    }

    /** Records that the ad reached the main feed. */
    public static void registerDelivery(FeedItem item, MainFeedFragment fragment) {
        deliveredAds.add(adKey(item));
    }

    /**
     * Handles an update of a sponsored media: an ad already delivered to the feed keeps what it
     * shows (true: the update is taken); else the update is applied as usual (false).
     */
    public static boolean handleDelivery(FeedItem item, UserSession userSession) {
        return deliveredAds.contains(adKey(item));
    }

    /** "Paid partnership with <sponsor>", the sponsor's name bold and tappable through span. */
    public static CharSequence formatSponsorTag(String sponsorName, String label, ClickableSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        if (!TextUtils.isEmpty(sponsorName)) {
            builder.append(' ');
            int start = builder.length();
            builder.append(sponsorName);
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (span != null) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** Appends the sponsor label of the sponsor to builder, after a separator when it has text. */
    public static void appendSponsorTag(SpannableStringBuilder builder, User sponsor, String label, ClickableSpan span) {
        if (builder.length() > 0) {
            builder.append(" \u2022 ");
        }
        builder.append(formatSponsorTag(sponsor != null ? sponsor.username : null, label, span));
    }

    /** The sponsor label of a preview: the label, then the sponsor's name in the given style. */
    public static SpannableStringBuilder buildSponsorLabel(String sponsorName, String label, StyleSpan nameStyle) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        if (!TextUtils.isEmpty(sponsorName)) {
            builder.append(' ');
            SpannableString name = new SpannableString(sponsorName);
            name.setSpan(nameStyle, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(name);
        }
        return builder;
    }
}
