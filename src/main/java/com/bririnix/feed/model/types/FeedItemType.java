package com.bririnix.feed.model.types;

/**
 * The kind of a row of a feed: a media, an ad for ads, a survey, the stories tray, a story shown
 * in explore, one of the suggestion units, or one of the separators, headers and cards that the
 * main feed puts between them. A row object's field name in the feed's JSON is the kind's name in
 * lower case.
 */
public enum FeedItemType {
    MEDIA,
    AD4AD,
    FEED_SURVEY,
    REEL_TRAY,
    EXPLORE_STORY,
    SUGGESTED_INTEREST_ACCOUNTS,
    SUGGESTED_HASHTAGS,
    FOLLOW_CHAIN_USERS,
    SUGGESTED_CLOSE_FRIENDS,
    SUGGESTED_USERS,
    SUGGESTED_TOP_ACCOUNTS,
    SUGGESTED_BUSINESSES,
    SUGGESTED_INVITES,
    TAGGED_EDGE_POST,
    VISIT_EXPLORE,
    SIMPLE_ACTION,
    STORIES_NETEGO,
    BUSINESS_CONVERSION_NETEGO,
    SEPARATOR,
    SEPARATOR_HEADER,
    GROUP_HEADER,
    END_OF_FEED_UNIT,
    INVITE_FROM_FB,
    FB_UPSELL_NON_USER,
    FB_UPSELL_STALE_USER,
    SEE_MORE;

    /**
     * Whether a row of this kind is a unit: a card of its own (suggestions, invites, surveys,
     * stories and the like) rather than a post, a separator or a header. A separator that follows
     * a unit is drawn differently.
     */
    public static boolean isUnit(FeedItemType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case MEDIA:
            case AD4AD:
            case EXPLORE_STORY:
            case TAGGED_EDGE_POST:
            case SEPARATOR:
            case SEPARATOR_HEADER:
            case GROUP_HEADER:
            case END_OF_FEED_UNIT:
                return false;
            default:
                return true;
        }
    }
}
