package com.bririnix.reels.model;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

/**
 * The owner of a reel: a user, or a hashtag whose story gathers the posts tagged with it.
 */
public class ReelMedia {
    public final CtaType type;
    public final User user;
    public final Hashtag hashtag;
    /** For a hashtag: the username of the author whose post is the reel's cover photo, or null. */
    public String attribution;

    public ReelMedia(User user) {
        this.type = CtaType.USER;
        this.user = user;
        this.hashtag = null;
    }

    public ReelMedia(Hashtag hashtag) {
        this.type = CtaType.HASHTAG;
        this.user = null;
        this.hashtag = hashtag;
    }

    public CtaType getType() {
        return type;
    }

    public CtaType getCtaType() {
        return type;
    }

    public User getOwnerUser() {
        return user;
    }

    public String getOwnerName() {
        return getName();
    }

    public String getImageUrl() {
        return getAvatarUrl();
    }

    public CtaType getOwnerType() {
        return type;
    }

    /** The user who owns the reel; null for a hashtag. */
    public User getUser() {
        return user;
    }

    /** The user's id, or the hashtag's. */
    public String getId() {
        return type == CtaType.USER ? user.getId() : hashtag.id;
    }

    public String getOwnerId() {
        return getId();
    }

    /** The username, or the hashtag's name with its '#'. */
    public String getName() {
        return type == CtaType.USER ? user.username : "#" + hashtag.name;
    }

    /** The name read out for the reel (the live grid's description): the same as getName. */
    public String getUsername() {
        return getName();
    }

    public String getAvatarUrl() {
        return type == CtaType.USER ? user.profilePicUrl : hashtag.profilePicUrl;
    }

    /** The badge on the reel's avatar ({@link ReelBadgeType}): a hashtag's reel has one. */
    public int getBrandingType() {
        return type == CtaType.HASHTAG ? ReelBadgeType.HASHTAG : ReelBadgeType.NONE;
    }

    /**
     * What a multi-author story gathers: a hashtag's posts, or else a place's (a location's
     * story owner is read as a plain owner).
     */
    public StickerType getKind() {
        return type == CtaType.HASHTAG ? StickerType.HASHTAG : StickerType.LOCATION;
    }

    /** Who the cover photo is from; a user's own reel has none. */
    public String getAttribution() {
        return type == CtaType.USER ? null : attribution;
    }

    public boolean isVerified() {
        return type == CtaType.USER && user.isVerified();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReelMedia && ((ReelMedia) other).type == type && getId().equals(((ReelMedia) other).getId());
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + getId().hashCode();
    }
}
