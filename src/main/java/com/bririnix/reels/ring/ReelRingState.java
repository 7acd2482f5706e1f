package com.bririnix.reels.ring;

/**
 * What a profile picture's story ring shows for the owner's reel: its ring style, badge and
 * animation, and whether the ring is active (coloured: something unseen or live) or greyed.
 */
public enum ReelRingState {
    NO_REELS(RingStyle.NONE, BadgeKind.NONE, AvatarAnimation.NONE, false),
    LIVE(RingStyle.LIVE, BadgeKind.LABEL_PRIMARY, AvatarAnimation.PULSE, true),
    UNSEEN_REPLAY(RingStyle.REPLAY, BadgeKind.LABEL_SECONDARY, AvatarAnimation.NONE, true),
    SEEN_ALL_WITH_REPLAY(RingStyle.REPLAY, BadgeKind.LABEL_SECONDARY, AvatarAnimation.NONE, false),
    UNSEEN_FAVORITES_STORY(RingStyle.CLOSE_FRIENDS, BadgeKind.NONE, AvatarAnimation.NONE, true),
    UNSEEN_STORY(RingStyle.DEFAULT, BadgeKind.NONE, AvatarAnimation.NONE, true),
    SEEN_STORY(RingStyle.DEFAULT, BadgeKind.NONE, AvatarAnimation.NONE, false);

    public final int ringStyle;
    public final int badgeKind;
    public final AvatarAnimation avatarAnimation;
    private final boolean active;

    ReelRingState(int ringStyle, int badgeKind, AvatarAnimation avatarAnimation, boolean active) {
        this.ringStyle = ringStyle;
        this.badgeKind = badgeKind;
        this.avatarAnimation = avatarAnimation;
        this.active = active;
    }

    /**
     * The avatar's scale inside its ring. The ring is laid out larger than the avatar (see the
     * profile header's avatar and ring sizes), so the avatar keeps its full size in every state.
     */
    public float getScale() {
        return 1.0F;
    }

    public boolean isActive() {
        return active;
    }
}
