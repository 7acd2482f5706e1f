package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One row of the main feed (and of explore's item lists): its id, its kind and its model. The API
 * sends a row as an object whose single field names the row's kind (the {@link FeedItemType} name
 * in lower case, such as "media") and holds the model: a FeedItem for MEDIA, an ExploreStoryItem,
 * an AdItem, a SurveyData, a NetegoFeedItem for the suggestion units, and so on. The row's id is
 * its model's.
 *
 * <p>Callers name the model payload, model, value or item (one object), and the id itemId or id.
 */
public class FeedEntry {
    public String itemId;
    public String id;
    public FeedItemType type;
    public Object payload;
    public Object model;
    public Object value;
    public Object item;
    /** The ad of an AD4AD row (also named ad4ad). */
    public AdItem adForAd;
    public AdItem ad4ad;
    /** The unit of a BUSINESS_CONVERSION_NETEGO row. */
    public BusinessConversionItem businessConversion;

    public FeedEntry() {
    }

    /** A row of the model's kind (a FeedItem makes a MEDIA row). */
    public FeedEntry(String id, Object model) {
        this(id, kindOf(model), model);
    }

    public FeedEntry(String id, FeedItemType type, Object model) {
        this.itemId = id;
        this.id = id;
        this.type = type;
        this.payload = model;
        this.model = model;
        this.value = model;
        this.item = model;
        if (model instanceof AdItem) {
            this.adForAd = (AdItem) model;
            this.ad4ad = (AdItem) model;
        } else if (model instanceof BusinessConversionItem) {
            this.businessConversion = (BusinessConversionItem) model;
        }
    }

    private static FeedItemType kindOf(Object model) {
        if (model instanceof ExploreStoryItem) {
            return FeedItemType.EXPLORE_STORY;
        } else if (model instanceof AdItem) {
            return FeedItemType.AD4AD;
        } else if (model instanceof SurveyData) {
            return FeedItemType.FEED_SURVEY;
        } else if (model instanceof FeedRowItem) {
            return FeedItemType.TAGGED_EDGE_POST;
        } else if (model instanceof SponsoredItem) {
            return FeedItemType.VISIT_EXPLORE;
        } else if (model instanceof ActionItem) {
            return FeedItemType.SIMPLE_ACTION;
        } else if (model instanceof StoriesNetegoItem) {
            return FeedItemType.STORIES_NETEGO;
        } else if (model instanceof BusinessConversionItem) {
            return FeedItemType.BUSINESS_CONVERSION_NETEGO;
        } else if (model instanceof EndOfFeedItem) {
            return FeedItemType.END_OF_FEED_UNIT;
        } else if (model instanceof SeparatorItem) {
            return FeedItemType.SEPARATOR;
        } else if (model instanceof InviteFromFbItem) {
            return FeedItemType.INVITE_FROM_FB;
        } else if (model instanceof SeeMoreItem) {
            return FeedItemType.SEE_MORE;
        } else if (model instanceof SuggestedBusinessesItem) {
            return FeedItemType.SUGGESTED_BUSINESSES;
        } else if (model instanceof FriendListItem) {
            return FeedItemType.SUGGESTED_INVITES;
        } else if (model instanceof NetegoFeedItem && ((NetegoFeedItem) model).type != null) {
            return ((NetegoFeedItem) model).type;
        }
        return FeedItemType.MEDIA;
    }

    /** The media of a MEDIA, EXPLORE_STORY, TAGGED_EDGE_POST or AD4AD row, else null. */
    public FeedItem getMedia() {
        return getFeedItem(this.payload);
    }

    /** The media that a row's model shows: the model itself, or the media of a story, tag or ad. */
    public static FeedItem getFeedItem(Object model) {
        if (model instanceof FeedItem) {
            return (FeedItem) model;
        } else if (model instanceof ExploreStoryItem) {
            return ((ExploreStoryItem) model).media;
        } else if (model instanceof FeedRowItem) {
            return ((FeedRowItem) model).media;
        } else if (model instanceof AdItem) {
            return ((AdItem) model).media;
        } else if (model instanceof FeedEntry) {
            return ((FeedEntry) model).getMedia();
        }
        return null;
    }

    /**
     * Reads an entry, the parser standing on its START_OBJECT. Returns null for a value that is
     * not an object, and for a row whose kind this app cannot read.
     */
    public static FeedEntry parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedEntry entry = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            FeedItemType type = typeOf(fieldName);
            if (entry == null && type != null) {
                Object model = parseModel(parser, type);
                String id = idOf(model);
                if (model != null) {
                    entry = new FeedEntry(id, type, model);
                }
            }
            parser.skipChildren();
        }
        return entry;
    }

    private static Object parseModel(JsonParser parser, FeedItemType type) throws IOException {
        switch (type) {
            case MEDIA:
                return FeedItem.parseFromJson(parser);
            case EXPLORE_STORY:
                return ExploreStoryItem.parseFromJson(parser);
            case AD4AD:
                return AdItem.parseFromJson(parser);
            case FEED_SURVEY:
                return SurveyData.parseFromJson(parser);
            case TAGGED_EDGE_POST:
                return FeedRowItem.parseFromJson(parser);
            case VISIT_EXPLORE:
                return SponsoredItem.parseFromJson(parser);
            case SIMPLE_ACTION:
                return ActionItem.parseFromJson(parser);
            case STORIES_NETEGO:
                return StoriesNetegoItem.parseFromJson(parser);
            case BUSINESS_CONVERSION_NETEGO:
                return BusinessConversionItem.parseFromJson(parser);
            case SUGGESTED_USERS:
            case SUGGESTED_TOP_ACCOUNTS:
            case SUGGESTED_INTEREST_ACCOUNTS:
            case SUGGESTED_HASHTAGS:
            case SUGGESTED_CLOSE_FRIENDS:
            case FOLLOW_CHAIN_USERS:
                return NetegoFeedItem.parseFromJson(parser, type);
            case SUGGESTED_BUSINESSES:
                return SuggestedBusinessesItem.parseFromJson(parser);
            case SUGGESTED_INVITES:
                return FriendListItem.parseFromJson(parser);
            case SEPARATOR:
            case SEPARATOR_HEADER:
            case GROUP_HEADER:
                return SeparatorItem.parseFromJson(parser);
            case END_OF_FEED_UNIT:
                return EndOfFeedItem.parseFromJson(parser);
            case INVITE_FROM_FB:
            case FB_UPSELL_NON_USER:
            case FB_UPSELL_STALE_USER:
                return InviteFromFbItem.parseFromJson(parser);
            case SEE_MORE:
                return SeeMoreItem.parseFromJson(parser);
            default:
                return null;
        }
    }

    private static String idOf(Object model) {
        FeedItem media = getFeedItem(model);
        if (media != null) {
            return model instanceof ExploreStoryItem || model instanceof FeedItem || model instanceof FeedRowItem ? media.id : ((AdItem) model).id;
        } else if (model instanceof SurveyData) {
            return ((SurveyData) model).id;
        } else if (model instanceof SponsoredItem) {
            return ((SponsoredItem) model).id;
        } else if (model instanceof ActionItem) {
            return ((ActionItem) model).id;
        } else if (model instanceof StoriesNetegoItem) {
            return ((StoriesNetegoItem) model).id;
        } else if (model instanceof BusinessConversionItem) {
            return ((BusinessConversionItem) model).id;
        } else if (model instanceof NetegoFeedItem) {
            return ((NetegoFeedItem) model).id;
        } else if (model instanceof SuggestedBusinessesItem) {
            return ((SuggestedBusinessesItem) model).id;
        } else if (model instanceof FriendListItem) {
            return ((FriendListItem) model).id;
        } else if (model instanceof SeparatorItem) {
            return ((SeparatorItem) model).id;
        } else if (model instanceof EndOfFeedItem) {
            return ((EndOfFeedItem) model).id;
        } else if (model instanceof InviteFromFbItem) {
            return ((InviteFromFbItem) model).id;
        } else if (model instanceof SeeMoreItem) {
            return ((SeeMoreItem) model).id;
        }
        return null;
    }

    private static FeedItemType typeOf(String fieldName) {
        for (FeedItemType type : FeedItemType.values()) {
            if (type.name().equalsIgnoreCase(fieldName)) {
                return type;
            }
        }
        return null;
    }
}
