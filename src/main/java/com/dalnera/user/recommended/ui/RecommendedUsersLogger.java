package com.dalnera.user.recommended.ui;

import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.FeedEventType;

import java.util.HashSet;
import java.util.Set;

/**
 * The similar accounts carousel of a profile: logs what the viewer sees and does there (an
 * impression once per user, taps, follows, dismissals) for the profile's user, and hands taps and
 * dismissals to the profile's presenter.
 */
public final class RecommendedUsersLogger {
    private final UserSession session;
    private final AnalyticsSession analyticsSession;
    private final ProfilePresenter presenter;
    /** The profile whose similar accounts these are. */
    private final String profileUserId;
    private final RecommendedSource source;
    private final Set<String> seenUserIds = new HashSet<>();

    public RecommendedUsersLogger(UserSession session, AnalyticsSession analyticsSession, ProfilePresenter presenter, String profileUserId, RecommendedSource source) {
        this.session = session;
        this.analyticsSession = analyticsSession;
        this.presenter = presenter;
        this.profileUserId = profileUserId;
        this.source = source;
    }

    private void log(FeedEventType type, User user, int position) {
        type.log(this.analyticsSession, user.pk, this.profileUserId, User.statusName(user.followStatus), position, this.source.value, false);
    }

    /** A card came into view; each user counts once. */
    public void onImpression(User user, int position) {
        if (this.seenUserIds.add(user.pk)) {
            log(FeedEventType.IMPRESSION, user, position);
        }
    }

    /** The card was tapped: its profile opens. */
    public void onUserTapped(User user, int position) {
        log(FeedEventType.USER_TAP, user, position);
        this.presenter.openUserDetail(user, position);
    }

    public void onFollowTapped(User user, int position) {
        log(FeedEventType.FOLLOW_TAP, user, position);
    }

    /** The card was dismissed: it leaves the carousel and the presenter is told. */
    public void onDismissed(User user, int position) {
        log(FeedEventType.DISMISS, user, position);
        this.presenter.onPageItemDismissed(user, position);
    }
}
