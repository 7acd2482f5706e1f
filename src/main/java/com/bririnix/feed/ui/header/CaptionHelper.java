/*
 * Static helpers for a feed header's caption lines. They append tappable text to a spannable,
 * choose whether a venue name goes on the first line or on its own second line, widen the touch
 * areas of those lines once laid out, and pick and show a user's reel ring. appendTappableText is
 * the shared building block, and bindVenueLine calls it for either line. addTouchExpansion defers
 * its work to the next pre-draw pass so it sees final view bounds. findReelForUser supplies the
 * reel that bindReelRing takes.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.UserReelSource;
import com.bririnix.reels.tray.ReelKeys;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;

public final class CaptionHelper {
    /**
     * Appends text covered by a ColoredClickableSpan and returns the same builder. When the
     * builder already holds text, a bullet separator colored with inactiveColor is inserted first.
     * For example, appending "Cafe" to "Paris" gives "Paris • Cafe", with the span covering only
     * the four characters of "Cafe". An empty builder gets no leading separator.
     */
    public static SpannableStringBuilder appendTappableText(SpannableStringBuilder spannable, FeedItem item, String text, int inactiveColor, int activeColor, FeedHeaderListener actions) {
        if (spannable.length() != 0) {
            int sepStart = spannable.length();
            spannable.append(" \u2022 ");
            spannable.setSpan(new ForegroundColorSpan(inactiveColor), sepStart, spannable.length(), 0);
        }
        ColoredClickableSpan span = new ColoredClickableSpan(actions, item, activeColor, inactiveColor);
        int start = spannable.length();
        spannable.append(text);
        // Exclusive on both ends, so text appended later right after this run does not join the
        // span.
        spannable.setSpan(span, start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns the cached reel only for the main feed, and only while it is present and not
     * expired. In every other case, the explore feed gets a reel from getOrCreate when ReelKeys
     * reports one for the user. Any other source gets null. An explore-feed user with a valid
     * cached reel still goes through getOrCreate.
     */
    public static CachedReel findReelForUser(FeedItemViewState info, UserSession session, User user) {
        CachedReel reel = ReelCache.getInstance(session).reels.get(user.pk);
        if (info.source != FeedSource.MAIN_FEED || reel == null || reel.isExpired()) {
            if (info.source == FeedSource.EXPLORE_FEED && ReelKeys.hasReel(session, user)) {
                reel = ReelCache.getInstance(session).getOrCreate(user.pk, new UserReelSource(user), false);
            } else {
                reel = null;
            }
        }
        return reel;
    }

    /**
     * Registers a one-shot pre-draw listener on the parent. The rects are filled in only when that
     * listener runs, so their values are not ready right after this call.
     */
    public static void addTouchExpansion(ViewGroup parent, TextView primaryView, TextView secondaryView, Rect primaryRect, Rect secondaryRect, boolean hasSecondary) {
        parent.getViewTreeObserver().addOnPreDrawListener(new TouchAreaExpander(parent, primaryView, primaryRect, hasSecondary, secondaryView, secondaryRect));
    }

    /**
     * With no venue, the second line is only hidden. With a venue, the measured width of the
     * current text plus separator plus venue name decides the layout. If it exceeds primaryView's
     * width, the venue goes on the second line with the given margins and primaryView's text is
     * not touched. Otherwise the venue joins the first line and the second line is hidden.
     */
    public static void bindVenueLine(FeedHeaderListener actions, FeedItem item, TextView primaryView, TextView secondaryView, boolean hasVenue, boolean clickableTip, Venue venue, SpannableStringBuilder spannable, int inactiveColor, int activeColor, int venueMarginLeft, int venueMarginTop, int venueMarginRight) {
        if (hasVenue) {
            // The venue gets its own line when it doesn't fit after the existing text
            if (primaryView.getWidth() < primaryView.getPaint().measureText(spannable.toString() + " \u2022 " + venue.name)) {
                FrameLayout.LayoutParams venueParams = (FrameLayout.LayoutParams) secondaryView.getLayoutParams();
                venueParams.setMargins(venueMarginLeft, venueMarginTop, venueMarginRight, 0);
                secondaryView.setLayoutParams(venueParams);
                secondaryView.setVisibility(View.VISIBLE);
                // A fresh builder, so the venue has no leading separator on its own line.
                secondaryView.setText(appendTappableText(new SpannableStringBuilder(), item, venue.name, inactiveColor, activeColor, actions));
                // LinkMovementMethod is what routes taps to the span's onClick; without it the
                // second line's span does not respond to taps.
                if (clickableTip) {
                    secondaryView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                return;
            }
            ViewUtil.hide(secondaryView);
            // Appends in place, so the caller's spannable itself gains the separator and venue.
            appendTappableText(spannable, item, venue.name, inactiveColor, activeColor, actions);
            primaryView.setText(spannable);
            return;
        }
        ViewUtil.hide(secondaryView);
    }

    /**
     * Hides the ring when there is no reel or postLive is true. Otherwise it shows the ring with
     * the close-friends gradient or the default one and resets its state to 0.
     */
    public static void bindReelRing(CachedReel reel, GradientSpinner ring, boolean postLive) {
        if (reel == null || postLive) {
            ring.setVisibility(View.GONE);
            return;
        }
        ring.setVisibility(View.VISIBLE);
        if (reel.isCloseFriends()) {
            ring.setGradientColors(R.style.CloseFriendsGradientPatternStyle);
        } else {
            ring.setGradientColors(R.style.GradientPatternStyle);
        }
        ring.setState(0);
    }
}
