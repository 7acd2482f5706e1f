package com.dalnera.user.account;

/**
 * The follow-related view of a user that follow buttons, follow stores and listeners work on.
 */
public interface FollowStatusResponse {
    String getPk();

    /**
     * The user's id as follow broadcasts carry it (the pk).
     */
    String getId();

    String getUserId();

    String getUsername();

    String getDisplayName();

    PrivacyStatus getPrivacyStatus();

    void setPrivacyStatus(PrivacyStatus status);

    FollowStatus getFollowStatus();

    void setFollowStatus(FollowStatus status);

    FollowStatus getIncomingFollowStatus();

    void setIncomingFollowStatus(FollowStatus status);

    void setIsFollowing(Boolean following);

    boolean isFollowingValue();

    boolean isFollowedByViewerValue();

    boolean isFollowRequestPendingValue();

    void toggleFollowRequestPending();

    void setIsFresh(boolean pending);

    void setIsVerifiedBadge(Boolean verified);

    void setIsNotifying(boolean notifying);

    void setIsMutedStory(boolean muted);

    void incrementFollowingPending();

    void decrementFollowingPending();

    void notifyUserChanged();

    void postUserUpdate(boolean fromServer);

    void postCallback(UserCallback callback);
}
