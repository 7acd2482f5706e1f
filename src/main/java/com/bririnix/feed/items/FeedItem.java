package com.bririnix.feed.items;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.reels.content.ReelContent;
import com.bririnix.reels.model.ReelItemDetails;
import com.bririnix.reels.model.TappableObject;
import com.bririnix.reels.poll.PollResult;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.sticker.ReelSticker;
import com.bririnix.save.state.SaveState;
import com.bririnix.shopping.model.ProductParser;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.MediaAdType;
import com.dalnera.common.ad.VideoVersion;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.model.ad.AdDestination;
import com.dalnera.model.ads.AdAction;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.mediatype.MediaLayoutType;
import com.dalnera.model.mediatype.MediaSubtype;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.mediatype.MediaVisibility;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.model.venue.Venue;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A media item as the API sends it (a photo, a video, or a carousel of them), parsed from its
 * JSON, with the state that the feed, comments and save screens keep on it while it is shown.
 * Carousel children are FeedItems too, each pointing back at its parent.
 */
public class FeedItem implements com.bririnix.save.target.SaveTarget, com.bririnix.feed.logging.model.LoggableItem {
    /** Whether the feed may show items of this kind; set once by the launcher from its experiment. */
    public static boolean enabled;

    public String id;
    public String mediaId;
    public String mediaCode;
    public String key;
    public String cacheKey;
    public String imageCacheKey;
    public MediaType mediaType;
    public long takenAt;
    public long timestamp;
    public User user;
    /** The id of the user who posted it (set with user). */
    public String authorId;
    /** Where the next page of a story item's viewers starts ("viewer_cursor"), or null. */
    public String viewerCursor;
    public User owner;
    public User author;
    public Comment caption;
    public String captionText;
    public Integer likeCount;
    public Integer viewCount;
    public Integer commentCount;
    public int anonymousCommentCount;
    public LikeAction likeStatus;
    public boolean commentsDisabled;
    public boolean commentsHidden;
    public boolean commentsFlag;
    public boolean commentThreadingEnabled;
    public boolean canSave;
    public boolean canBeSharedToStory;
    public boolean isRestricted;
    public boolean isHidden;
    /** When the inline comment composer is brought forward. */
    public ShowLikesEvent trigger = ShowLikesEvent.NEVER;
    public boolean shareable;
    public boolean edited;
    public boolean hasAudio;
    public boolean hasImage;
    public boolean hasExtraLabel;
    public String extraLabel;
    public String title;
    public String subtitle;
    public String footerText;
    public String headline;
    public String headerText;
    public String headerMetadata;
    public String attribution;
    public Venue venue;
    public Venue location;
    public Hashtag hashtag;
    public ImageInfo imageVersions;
    public List<VideoVersion> videoVersions;
    public String videoKey;
    public String videoUrl;
    public String dashManifest;
    public double videoDuration;
    public String thumbnailUrl;
    public Uri thumbnailUri;
    public Uri localImageUri;
    public String localVideoFile;
    public String previewPayload;
    public int originalWidth;
    public int originalHeight;
    public List<FeedItem> carouselMedia;
    public FeedItem parentItem;
    public String selectedCarouselMediaId;
    public List<PeopleTag> peopleTags;
    public ArrayList<ProductTag> productTags;
    public List<String> likerNames;
    public List<String> savedCollectionIds = new ArrayList<>();
    public List<String> highlightedReelIds;
    public SaveState saveState;
    public MediaArchiveStatus archiveStatus;
    public MediaVisibility visibility;
    public MediaSubtype subtype;
    public MediaLayoutType layoutType;
    public MediaLayoutType mediaLayoutType;
    public MediaBoostStatus boostStatus;
    public int feedbackState = FeedbackState.NONE;
    public MediaGatingInfo gatingInfo;
    public SponsoredInfo sponsoredInfo;
    public String trackingToken;
    public String analyticsToken;
    public String inventorySource;
    public String exploreSource;
    public String exploreSourceToken;
    public String moduleName;
    public int sponsorType;
    public int itemType;
    /** For a live replay: the state of its broadcast ("broadcast_status"). */
    public com.dalnera.model.live.MediaStatus status = com.dalnera.model.live.MediaStatus.UNKNOWN;
    /** 0 while the media stands; DELETED once the viewer deleted it. */
    public int deleteStatus;
    public static final int DELETED = 1;
    public String originalMediaId;
    public Comment pinnedComment;
    public Comment pendingComment;
    public final Map<String, Comment> commentCache = new HashMap<>();
    public boolean busy;

    // Rows of the main feed that are not plain media: notices, spacers, netego cards, maps.
    public Notice notice;
    public boolean spacer;
    public List<Object> items;
    public List<Object> contacts;
    public List<Object> options;
    /** The label of the ad's call-to-action button ("link_text"). */
    public String ctaLabel;
    /** The text block a story ad shows around its photo ("cta_text"), or null. */
    public CtaText ctaText;
    public String ctaLink;
    public String ctaBackgroundColor;
    public GeoLocation mapCenter;
    public List<GeoLocation> mapMarkers = new ArrayList<>();
    public float mapZoom;
    /** The post header hides its follow button (FeedItemBinderGroup passes it as hideFollowButton). */
    public boolean headerFlags;
    /** The carousel whose children this item lists; a carousel is its own. */
    public FeedItem carousel;
    public FeedItem linkedMedia;
    public FeedItem originalMedia;
    public FeedItem attachedItem;
    public FeedItem media;

    // Text under the media.
    public Translation translation;
    public Translation captionTranslation;
    public AppAttribution appAttribution;
    public String eventAttribution;
    public String politicalContext;
    public String displayTitle;
    public String alternateName;
    public String musicTrack;
    public String followedByInfo;
    public User ownerInfo;
    public boolean closeFriends;
    public boolean audienceControllable;
    public boolean autoplayDisabled;
    public boolean multiTouchEnabled;
    public boolean resharingDisabled;
    public boolean faded;
    public float screenHeight;
    public List<String> highlights;
    public MediaStatus uploadStatus;
    public MediaStatus highlightState;

    // Ads.
    public SponsorInfo sponsorInfo;
    public String sponsoredLabel;
    public String sponsoredSubLabel;
    public User sponsor;
    public List<User> sponsorTags;
    /** Set by the server on a post that breaks the branded content policies (its author sees a banner). */
    public boolean brandedContentPolicyViolated;
    public String adId;
    public String adInfo;
    public String adMetadata;
    public List<AdAction> adActions;
    public List<AdUnit> adUnits;
    public List<String> adCookies;
    public String dynamicItemId;
    public String canvasActionName;
    public boolean prepareBrowser;
    public boolean collectionAd;
    public boolean viewTrackingDisabled;
    public boolean sponsoredEligible;
    public RenderingColors renderingColors;
    public boolean usesOwnerColor;
    public String promotedInfo;
    public String viewabilityInfo;
    public String sponsoredData;
    public String threadingInfo;
    public String promotion;
    public String promotionResults;
    public String promotionInfo;
    public String promotionStatus;
    public String insightsSummary;
    public List<AdDestination> adDestinations;
    public List<PollResult> pollResults;
    /** The cover over a gated media, as the tag and image binders check for it. */
    public MediaGatingInfo overlayInfo;
    /** The image laid over a story item ("overlay_image_versions"), or null. */
    public ImageInfo overlayImageVersions;
    /** A story item's stickers by kind. */
    public final Map<ReelItemKind, List<ReelSticker>> stickers = new EnumMap<>(ReelItemKind.class);
    /** The feed posts shared onto a story item ("story_feed_media"). */
    public final List<ReelContent> sharedMedia = new ArrayList<>();
    /** What the item's header says of its owner. */
    public final UserInfo userInfo = new UserInfo();
    /** The reasons an ad offers when the viewer hides it ("hide_reasons"), or null. */
    public List<HideReasonOption> hideReasons;
    /** Whether a tap on the ad's call to action reports where the tapped view lies. */
    public boolean clickBoundsEnabled;
    /** A local image shown in place of the server's versions (a story sent from this device). */
    public Uri imageUri;
    public String videoInfo;
    public MediaAdInfo videoSource;
    public String commentsExtra;
    public String mediaSource;
    public PagingInfo paging;
    public boolean captionEdited;
    /** The media's comment model; the comment screens reach it under these names too. */
    public final ProfileHeaderViews commentModel = new ProfileHeaderViews();
    public final ProfileHeaderViews commentState = this.commentModel;
    public final ProfileHeaderViews headerViews = this.commentModel;
    public final ProfileHeaderViews commentPaging = this.commentModel;
    public final ProfileHeaderViews commentList = this.commentModel;
    public final ProfileHeaderViews commentInfo = this.commentModel;
    /** The media's comments with their paging, as the threaded comment screens page them. */
    public final CommentThread commentThread = new CommentThread();
    /** The comments loaded under each comment (the caption too), as translated together. */
    public final Map<Comment, FeedItemComments> commentThreads = new HashMap<>();

    /** Parses one media object; the parser stands on its START_OBJECT. */
    public static FeedItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedItem item = new FeedItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            item.parseField(field, parser);
            parser.skipChildren();
        }
        item.postProcess();
        return MediaStore.instance.update(item);
    }

    public static FeedItem parse(JsonParser parser) throws IOException {
        return parseFromJson(parser);
    }

    public static FeedItem fromJson(JsonParser parser) throws IOException {
        return parseFromJson(parser);
    }

    /**
     * The app the media was made with, from {"attribution": {"id": ..., "name": ..., "link": ...}}:
     * its name is also its type (the Boomerang line under the media); null without a name.
     */
    private static AppAttribution parseAttribution(JsonParser parser) throws IOException {
        AppAttribution app = new AppAttribution();
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String key = parser.getCurrentName();
                parser.nextToken();
                if ("id".equals(key)) {
                    app.id = text(parser);
                } else if ("name".equals(key)) {
                    app.name = text(parser);
                } else if ("link".equals(key)) {
                    app.link = text(parser);
                }
                parser.skipChildren();
            }
        }
        app.appName = app.name;
        app.attributionType = app.name;
        return app.name == null ? null : app;
    }

    private static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }

    private static List<String> parseStrings(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<String> list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            String value = text(parser);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    private void parseField(String field, JsonParser parser) throws IOException {
        if ("id".equals(field)) {
            this.id = text(parser);
        } else if ("pk".equals(field)) {
            this.mediaId = text(parser);
        } else if ("inline_composer_display_condition".equals(field)) {
            this.trigger = ShowLikesEvent.fromServerValue(text(parser));
        } else if ("code".equals(field)) {
            this.mediaCode = text(parser);
        } else if ("attribution".equals(field)) {
            this.appAttribution = parseAttribution(parser);
            this.attribution = this.appAttribution != null ? this.appAttribution.name : null;
        } else if ("media_type".equals(field)) {
            this.mediaType = mediaTypeOf(parser.getValueAsInt());
        } else if ("taken_at".equals(field)) {
            this.takenAt = parser.getValueAsLong();
        } else if ("device_timestamp".equals(field)) {
            this.timestamp = parser.getValueAsLong();
        } else if ("user".equals(field)) {
            this.user = UserJsonParser.parseUser(parser);
            this.authorId = this.user != null ? this.user.id : null;
        } else if ("viewer_cursor".equals(field)) {
            this.viewerCursor = text(parser);
        } else if ("caption".equals(field)) {
            this.caption = CommentParser.parseFromJson(parser);
        } else if ("like_count".equals(field)) {
            this.likeCount = Integer.valueOf(parser.getValueAsInt());
        } else if ("view_count".equals(field)) {
            this.viewCount = Integer.valueOf(parser.getValueAsInt());
        } else if ("comment_count".equals(field)) {
            this.commentCount = Integer.valueOf(parser.getValueAsInt());
        } else if ("has_liked".equals(field)) {
            this.likeStatus = parser.getValueAsBoolean() ? LikeAction.LIKED : LikeAction.NOT_LIKED;
        } else if ("boost_status".equals(field)) {
            this.boostStatus = MediaBoostStatus.fromServerValue(parser.getValueAsString());
        } else if ("comments_disabled".equals(field)) {
            this.commentsDisabled = parser.getValueAsBoolean();
        } else if ("comment_threading_enabled".equals(field)) {
            this.commentThreadingEnabled = parser.getValueAsBoolean();
        } else if ("can_viewer_save".equals(field)) {
            this.canSave = parser.getValueAsBoolean();
        } else if ("can_reshare".equals(field)) {
            this.shareable = parser.getValueAsBoolean();
        } else if ("can_be_shared_to_story".equals(field)) {
            this.canBeSharedToStory = parser.getValueAsBoolean();
        } else if ("caption_is_edited".equals(field)) {
            this.edited = parser.getValueAsBoolean();
            this.captionEdited = this.edited;
        } else if ("has_audio".equals(field)) {
            this.hasAudio = parser.getValueAsBoolean();
        } else if ("location".equals(field)) {
            this.venue = Venue.fromJson(parser, true);
        } else if ("image_versions2".equals(field)) {
            this.imageVersions = parseImageVersions(parser);
        } else if ("video_versions".equals(field)) {
            this.videoVersions = parseVideoVersions(parser);
        } else if ("video_dash_manifest".equals(field)) {
            this.dashManifest = text(parser);
        } else if ("video_duration".equals(field)) {
            this.videoDuration = parser.getValueAsDouble();
        } else if ("original_width".equals(field)) {
            this.originalWidth = parser.getValueAsInt();
        } else if ("original_height".equals(field)) {
            this.originalHeight = parser.getValueAsInt();
        } else if ("preview".equals(field)) {
            this.previewPayload = text(parser);
        } else if ("carousel_media".equals(field)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                this.carouselMedia = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    FeedItem child = parseFromJson(parser);
                    if (child != null) {
                        this.carouselMedia.add(child);
                    }
                }
            }
        } else if ("usertags".equals(field)) {
            this.peopleTags = parsePeopleTags(parser);
        } else if ("product_tags".equals(field)) {
            this.productTags = parseProductTags(parser, this);
        } else if ("top_likers".equals(field)) {
            this.likerNames = parseStrings(parser);
        } else if ("saved_collection_ids".equals(field)) {
            List<String> ids = parseStrings(parser);
            if (ids != null) {
                this.savedCollectionIds = ids;
            }
        } else if ("has_viewer_saved".equals(field)) {
            this.saveState = parser.getValueAsBoolean() ? SaveState.SAVED : SaveState.NOT_SAVED;
        } else if ("highlight_reel_ids".equals(field)) {
            this.highlightedReelIds = parseStrings(parser);
        } else if ("preview_comments".equals(field)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Comment comment = CommentParser.parseFromJson(parser);
                    if (comment != null) {
                        this.commentModel.previewComments.add(comment);
                    }
                }
            }
        } else if ("organic_tracking_token".equals(field)) {
            this.trackingToken = text(parser);
        } else if ("inventory_source".equals(field)) {
            this.inventorySource = text(parser);
        } else if ("explore_source_token".equals(field)) {
            this.exploreSourceToken = text(parser);
        } else if ("media_overlay_info".equals(field)) {
            this.gatingInfo = MediaGatingInfo.parseFromJson(parser);
            this.overlayInfo = this.gatingInfo;
            // A media that comes with a cover is shown under it until the viewer reveals it.
            this.isRestricted = this.gatingInfo != null;
        } else if ("branded_content_policy_violated".equals(field)) {
            this.brandedContentPolicyViolated = parser.getValueAsBoolean();
        } else if ("broadcast_status".equals(field)) {
            this.status = com.dalnera.model.live.MediaStatus.fromValue(text(parser));
        } else if ("link".equals(field)) {
            this.ctaLink = text(parser);
        } else if ("link_text".equals(field)) {
            this.ctaLabel = text(parser);
        } else if ("cta_text".equals(field)) {
            this.ctaText = CtaText.parseFromJson(parser);
        } else if ("header_text".equals(field)) {
            this.headerText = text(parser);
        } else if ("sponsor".equals(field)) {
            this.sponsor = UserJsonParser.parseUser(parser);
        } else if ("gradient_colors".equals(field)) {
            this.renderingColors = parseRenderingColors(parser);
        } else if ("overlay_image_versions".equals(field)) {
            this.overlayImageVersions = parseImageVersions(parser);
        } else if ("owner_label".equals(field)) {
            this.userInfo.ownerLabel = text(parser);
        } else if ("hide_reasons".equals(field)) {
            this.hideReasons = HideReasonOption.parseList(parser);
        } else if ("uses_click_bounds".equals(field)) {
            this.clickBoundsEnabled = parser.getValueAsBoolean();
        } else if ("story_polls".equals(field)) {
            this.stickers.put(ReelItemKind.POLLING, parsePollStickers(parser));
        } else if ("poll_results".equals(field)) {
            this.pollResults = PollResult.parseList(parser);
        } else if ("story_locations".equals(field)) {
            this.stickers.put(ReelItemKind.LOCATION, ReelItemDetails.parseStickers(parser, true));
        } else if ("story_hashtags".equals(field)) {
            this.stickers.put(ReelItemKind.HASHTAG, ReelItemDetails.parseStickers(parser, true));
        } else if ("story_feed_media".equals(field)) {
            this.stickers.put(ReelItemKind.MEDIA, parseSharedMedia(parser, this.sharedMedia));
        } else if ("visibility".equals(field)) {
            String value = text(parser);
            for (MediaVisibility v : MediaVisibility.values()) {
                if (v.name().equalsIgnoreCase(value)) {
                    this.visibility = v;
                }
            }
        }
    }

    /** Reads {"top": "#rrggbb", "bottom": "#rrggbb"}. */
    private static RenderingColors parseRenderingColors(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        RenderingColors colors = new RenderingColors();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String name = parser.getCurrentName();
            parser.nextToken();
            ColorSpec spec = new ColorSpec();
            spec.color = text(parser);
            if ("top".equals(name)) {
                colors.top = spec;
            } else if ("bottom".equals(name)) {
                colors.bottom = spec;
            }
            parser.skipChildren();
        }
        return colors;
    }

    /** Reads the poll stickers of a story item, each a POLLING sticker item with its poll. */
    private static List<ReelSticker> parsePollStickers(JsonParser parser) throws IOException {
        List<ReelSticker> list = new ArrayList<>();
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return list;
        }
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                continue;
            }
            com.bririnix.reels.interactive.ReelItem sticker = new com.bririnix.reels.interactive.ReelItem(ReelItemKind.POLLING);
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                parser.nextToken();
                if ("poll_sticker".equals(name)) {
                    sticker.poll = com.bririnix.reels.poll.Poll.parseFromJson(parser);
                } else {
                    TappableObject.parseField(sticker, name, parser);
                }
                parser.skipChildren();
            }
            list.add(sticker);
        }
        return list;
    }

    /** Reads the post stickers of a story item: each one's placement, and the id of the post it opens. */
    private static List<ReelSticker> parseSharedMedia(JsonParser parser, List<ReelContent> contents) throws IOException {
        List<ReelSticker> list = new ArrayList<>();
        contents.clear();
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return list;
        }
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                continue;
            }
            ReelSticker sticker = new ReelSticker();
            String mediaId = null;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                parser.nextToken();
                if ("media_id".equals(name)) {
                    mediaId = text(parser);
                } else {
                    TappableObject.parseField(sticker, name, parser);
                }
                parser.skipChildren();
            }
            list.add(sticker);
            if (mediaId != null) {
                contents.add(new ReelContent(mediaId));
            }
        }
        return list;
    }

    private static MediaType mediaTypeOf(int value) {
        for (MediaType type : MediaType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MediaType.PHOTO;
    }

    private static ImageInfo parseImageVersions(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        ImageInfo info = new ImageInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("candidates".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    MediaDimensions candidate = new MediaDimensions();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        if ("url".equals(name)) {
                            candidate.url = text(parser);
                        } else if ("width".equals(name)) {
                            candidate.width = parser.getValueAsInt();
                        } else if ("height".equals(name)) {
                            candidate.height = parser.getValueAsInt();
                        }
                        parser.skipChildren();
                    }
                    info.candidates.add(candidate);
                }
            }
            parser.skipChildren();
        }
        return info;
    }

    private static List<VideoVersion> parseVideoVersions(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<VideoVersion> versions = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            int type = 0;
            int width = 0;
            int height = 0;
            int bitrate = 0;
            String url = null;
            String versionId = null;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                parser.nextToken();
                if ("type".equals(name)) {
                    type = parser.getValueAsInt();
                } else if ("url".equals(name)) {
                    url = text(parser);
                } else if ("id".equals(name)) {
                    versionId = text(parser);
                } else if ("width".equals(name)) {
                    width = parser.getValueAsInt();
                } else if ("height".equals(name)) {
                    height = parser.getValueAsInt();
                } else if ("bitrate".equals(name)) {
                    bitrate = parser.getValueAsInt();
                }
                parser.skipChildren();
            }
            versions.add(new VideoVersion(type, url, versionId, width, height, bitrate));
        }
        return versions;
    }

    /** Reads usertags: {"in": [{"user": {...}, "position": [x, y]}, ...]}. */
    private static List<PeopleTag> parsePeopleTags(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        List<PeopleTag> tags = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("in".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    PeopleTag tag = new PeopleTag();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        if ("user".equals(name)) {
                            User tagged = UserJsonParser.parseUser(parser);
                            if (tagged != null) {
                                tag.user.mergeFrom(tagged);
                            }
                        } else if ("position".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                            tag.position = readPosition(parser);
                        }
                        parser.skipChildren();
                    }
                    tags.add(tag);
                }
            }
            parser.skipChildren();
        }
        return tags;
    }

    /** Reads a tag's position, [x, y], leaving the parser on the array's end. */
    private static android.graphics.PointF readPosition(JsonParser parser) throws IOException {
        parser.nextToken();
        float x = parser.getFloatValue();
        parser.nextToken();
        float y = parser.getFloatValue();
        parser.nextToken();
        return new android.graphics.PointF(x, y);
    }

    /** Reads product_tags: {"in": [{"product": {...}, "position": [x, y]}, ...]}, each tag on this item. */
    private static ArrayList<ProductTag> parseProductTags(JsonParser parser, FeedItem item) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ArrayList<ProductTag> tags = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("in".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ProductTag tag = new ProductTag();
                    tag.feedItem = item;
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        if ("product".equals(name)) {
                            ProductParser.parseFromJson(parser, tag.product);
                        } else if ("position".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                            tag.position = readPosition(parser);
                        }
                        parser.skipChildren();
                    }
                    tags.add(tag);
                }
            }
            parser.skipChildren();
        }
        return tags;
    }

    /** Fills what the fields given by the server imply: keys, owner, and the carousel's parent links. */
    private void postProcess() {
        if (this.id == null) {
            this.id = this.mediaId;
        }
        if (this.mediaId == null) {
            this.mediaId = this.id;
        }
        this.key = this.id;
        this.cacheKey = this.id;
        this.imageCacheKey = this.id;
        this.owner = this.user;
        this.author = this.user;
        if (this.caption != null) {
            this.caption.setMedia(this);
            this.caption.kind = CommentKind.CAPTION;
            this.captionText = this.caption.text;
            // The caption's thread as the feed shows it (the caption, then the preview comments),
            // and whether the server can translate the caption.
            List<Comment> thread = new ArrayList<>();
            thread.add(this.caption);
            thread.addAll(this.commentModel.previewComments);
            this.commentThreads.put(this.caption, new FeedItemComments(thread));
            if (this.caption.canTranslate) {
                this.captionTranslation = new Translation();
                this.captionTranslation.isTranslatable = true;
            }
        }
        if (this.carouselMedia != null) {
            for (FeedItem child : this.carouselMedia) {
                child.parentItem = this;
                if (child.user == null) {
                    child.user = this.user;
                    child.owner = this.user;
                }
            }
        }
        MediaDimensions thumbnail = getThumbnailImage();
        if (thumbnail != null) {
            this.thumbnailUrl = thumbnail.url;
        }
        if (this.videoVersions != null && !this.videoVersions.isEmpty()) {
            this.videoUrl = this.videoVersions.get(0).url;
            this.videoKey = this.id;
            this.videoSource = getVideoSource();
        }
        for (Comment comment : this.commentModel.previewComments) {
            comment.setMedia(this);
            this.commentCache.put(comment.id, comment);
        }
    }

    // Identity and owner.

    public String getId() {
        return this.id;
    }

    public SaveState getSaveState() {
        return this.saveState;
    }

    public void setSaveState(SaveState saveState) {
        this.saveState = saveState;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getPk() {
        return this.mediaId;
    }

    public User getUser() {
        return this.user;
    }

    public User getOwner() {
        return this.owner;
    }

    /** The owner, as the callers that compare it with a session's user read it. */
    public User getUserId() {
        return this.user;
    }

    public FeedItem getFeedItem() {
        return this;
    }

    public FeedItem getMedia() {
        return this;
    }

    /** The item that paging continues from: this media. */
    public FeedItem getPivot() {
        return this;
    }

    /** The top-level item: the carousel that holds this child, or this item. */
    public FeedItem getRootItem() {
        return this.parentItem != null ? this.parentItem : this;
    }

    public String getTrackingToken() {
        return this.trackingToken;
    }

    public boolean isVideo() {
        return this.mediaType == MediaType.VIDEO;
    }

    public boolean isExpired() {
        return this.visibility == MediaVisibility.ARCHIVED || this.isHidden;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public boolean isPublished() {
        return this.mediaId != null;
    }

    // Carousel children.

    public boolean isCarousel() {
        return this.mediaType == MediaType.CAROUSEL;
    }

    public boolean isCarouselMedia() {
        return isCarousel();
    }

    public boolean hasCarouselMedia() {
        return this.carouselMedia != null && !this.carouselMedia.isEmpty();
    }

    public boolean isAlbum() {
        return hasCarouselMedia();
    }

    public boolean hasChildItems() {
        return hasCarouselMedia();
    }

    public boolean hasCarouselChildren() {
        return hasCarouselMedia();
    }

    /** Each carousel child's people tags (a copy, as they are now), by child id. */
    public HashMap<String, ArrayList> getChildrenUserTags() {
        HashMap<String, ArrayList> tags = new HashMap<>();
        if (this.carouselMedia != null) {
            for (FeedItem child : this.carouselMedia) {
                tags.put(child.getId(), child.getUserTags() == null ? null : new ArrayList(child.getUserTags()));
            }
        }
        return tags;
    }

    public int getCarouselMediaCount() {
        return this.carouselMedia != null ? this.carouselMedia.size() : 0;
    }

    public int getCarouselSize() {
        return getCarouselMediaCount();
    }

    public int getCarouselCount() {
        return getCarouselMediaCount();
    }

    public int getCarouselChildCount() {
        return getCarouselMediaCount();
    }

    public int getChildCount() {
        return getCarouselMediaCount();
    }

    public int getAlbumSize() {
        return getCarouselMediaCount();
    }

    public FeedItem getCarouselMedia(int index) {
        return this.carouselMedia.get(index);
    }

    public FeedItem getCarouselChild(int index) {
        return getCarouselMedia(index);
    }

    public FeedItem getCarouselItem(int index) {
        return getCarouselMedia(index);
    }

    public FeedItem getChild(int index) {
        return getCarouselMedia(index);
    }

    public FeedItem getChildItem(int index) {
        return getCarouselMedia(index);
    }

    public FeedItem getAlbumItem(int index) {
        return getCarouselMedia(index);
    }

    /** The first child of a carousel, whose picture stands for it in grids. */
    public FeedItem getCarouselCover() {
        return hasCarouselMedia() ? this.carouselMedia.get(0) : this;
    }

    public FeedItem getMainMedia() {
        return getCarouselCover();
    }

    public FeedItem getRowMedia() {
        return getCarouselCover();
    }

    // Images.

    public ImageInfo getImageVersions() {
        return this.imageVersions;
    }

    /** The version that fills the screen's width; for a carousel, its cover's. */
    public MediaDimensions getBestImage(Context context) {
        if (this.imageVersions == null && hasCarouselMedia()) {
            return getCarouselCover().getBestImage(context);
        }
        return this.imageVersions != null ? this.imageVersions.select(context, com.dalnera.model.image.ImageQuality.DEFAULT) : null;
    }

    public MediaDimensions getImage(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getImageInfo(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getImageForContext(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getImageUrl(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getImageVersion(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getThumbnail(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getSource(Context context) {
        return getBestImage(context);
    }

    public MediaDimensions getPreviewImage(Activity activity) {
        return getBestImage(activity);
    }

    /** The largest version. */
    public MediaDimensions getImageInfo() {
        if (this.imageVersions == null && hasCarouselMedia()) {
            return getCarouselCover().getImageInfo();
        }
        return this.imageVersions != null ? this.imageVersions.getImageForSize(com.dalnera.model.image.ImageSize.DEFAULT) : null;
    }

    /** The smallest version. */
    public MediaDimensions getThumbnailImage() {
        if (this.imageVersions == null && hasCarouselMedia()) {
            return getCarouselCover().getThumbnailImage();
        }
        return this.imageVersions != null ? this.imageVersions.getImageForSize(com.dalnera.model.image.ImageSize.THUMBNAIL) : null;
    }

    public MediaDimensions getThumbnail() {
        return getThumbnailImage();
    }

    public MediaDimensions getSmallImage() {
        return getThumbnailImage();
    }

    /** The URL of the smallest version at least size pixels wide, else of the largest. */
    public String getImageUrl(int size) {
        MediaDimensions best = null;
        ImageInfo info = this.imageVersions != null || !hasCarouselMedia() ? this.imageVersions : getCarouselCover().imageVersions;
        if (info == null) {
            return null;
        }
        for (MediaDimensions candidate : info.candidates) {
            if (candidate.width >= size && (best == null || candidate.width < best.width)) {
                best = candidate;
            }
        }
        if (best == null) {
            MediaDimensions largest = info.getImageForSize(com.dalnera.model.image.ImageSize.DEFAULT);
            return largest != null ? largest.url : null;
        }
        return best.url;
    }

    public String getThumbnailUrl(int size) {
        return getImageUrl(size);
    }

    public MediaDimensions getDimensions(Context context) {
        MediaDimensions best = getBestImage(context);
        return best != null ? best : new MediaDimensions(null, getWidth(), getHeight());
    }

    public int getWidth() {
        return this.originalWidth;
    }

    public int getHeight() {
        return this.originalHeight;
    }

    /** Width over height, from the original size or else from the largest version. */
    public float getAspectRatio() {
        if (this.originalWidth > 0 && this.originalHeight > 0) {
            return (float) this.originalWidth / this.originalHeight;
        }
        if (this.imageVersions != null) {
            return this.imageVersions.getAspectRatio();
        }
        return hasCarouselMedia() ? getCarouselCover().getAspectRatio() : 1.0f;
    }

    public boolean hasThumbnailUri() {
        return this.thumbnailUri != null;
    }

    public boolean hasLocalImage() {
        return this.localImageUri != null;
    }

    public boolean hasLocalVideo() {
        return this.localVideoFile != null;
    }

    public String getFilePath() {
        return this.localVideoFile != null ? this.localVideoFile : (this.localImageUri != null ? this.localImageUri.getPath() : null);
    }

    // Video.

    public List<VideoVersion> getVideoVersions() {
        return this.videoVersions;
    }

    public boolean hasAudio() {
        return this.hasAudio;
    }

    /** What the player needs to play this video: its versions, manifest and cache key. */
    public MediaAdInfo getVideoSource() {
        return getVideoSource(this.videoVersions);
    }

    public MediaAdInfo getVideoSource(List<VideoVersion> versions) {
        VideoVersion[] array = versions != null ? versions.toArray(new VideoVersion[0]) : new VideoVersion[0];
        String url = array.length > 0 ? array[0].url : this.videoUrl;
        return new MediaAdInfo(MediaAdType.Vod, this.id, array, this.dashManifest, url, null, this.id, false, this.trackingToken);
    }

    /** The video source with the given ad tracking token. */
    public MediaAdInfo toMediaAdInfo(String adTrackingToken) {
        MediaAdInfo source = getVideoSource();
        return new MediaAdInfo(source.type, source.videoId, source.versions, source.dashManifest, source.url, source.subtitleUrl,
                source.cacheKey, source.isLive, adTrackingToken != null ? adTrackingToken : source.trackingToken);
    }

    public VideoPlaybackRequest getVideoRequest(MediaAdInfo source) {
        return new VideoPlaybackRequest(source != null ? source : getVideoSource());
    }

    public MediaAdInfo getVideoUri() {
        return getVideoSource();
    }

    public MediaAdInfo getVideoUrl() {
        return getVideoSource();
    }

    /** Whether the item is worth loading ahead: it has something to show. */
    public boolean isPrefetchable() {
        return this.imageVersions != null || hasCarouselMedia() || (this.videoVersions != null && !this.videoVersions.isEmpty());
    }

    /** Whether the video player needs setting up for this item. */
    public boolean getPlaybackInfo() {
        return this.mediaType == MediaType.VIDEO && this.videoVersions != null && !this.videoVersions.isEmpty();
    }

    // Caption, likes and comments.

    public Comment getCaption() {
        return this.caption;
    }

    public boolean hasCaption() {
        return this.caption != null && !TextUtils.isEmpty(this.caption.text);
    }

    public List<String> getLikerNames() {
        return this.likerNames != null ? this.likerNames : new ArrayList<String>();
    }

    public int getCommentCount() {
        return this.commentCount != null ? this.commentCount.intValue() : 0;
    }

    /** The server's count, or the comments loaded here when that is larger. */
    public int getTotalCommentCount() {
        return Math.max(getCommentCount(), this.commentModel.comments.size());
    }

    /** The loaded comments that are not replies (top-level comments). */
    public int getParentCommentCount() {
        int count = 0;
        for (Comment comment : this.commentModel.comments) {
            if (comment.parentId == null && comment.parentComment == null) {
                count++;
            }
        }
        return count;
    }

    public boolean hasPreviewComments() {
        return !this.commentModel.previewComments.isEmpty();
    }

    /** All the comments loaded for the media, oldest first. */
    public FeedItemComments getComments() {
        return new FeedItemComments(this.commentModel.comments);
    }

    /** The comments shown under the media in a feed. */
    public FeedItemComments getPreviewComments() {
        return new FeedItemComments(this.commentModel.previewComments);
    }

    /** What a feed row draws under the media: the caption first, then the preview comments. */
    public FeedItemComments getCommentSection() {
        if (this.caption == null) {
            return getPreviewComments();
        }
        List<Comment> section = new ArrayList<>();
        section.add(this.caption);
        section.addAll(this.commentModel.previewComments);
        return new FeedItemComments(section);
    }

    /** Rebuilds the lookup of comments by id after comments were added or removed. */
    public void refreshComments() {
        this.commentCache.clear();
        for (Comment comment : this.commentModel.comments) {
            this.commentCache.put(comment.id, comment);
        }
        for (Comment comment : this.commentModel.previewComments) {
            this.commentCache.put(comment.id, comment);
        }
        this.commentModel.notifyChanged();
    }

    public boolean hasPinnedComment() {
        return this.pinnedComment != null;
    }

    public Map<String, Comment> getCommentCache() {
        return this.commentCache;
    }

    public boolean isCommentingDisabled() {
        return this.commentsDisabled;
    }

    public void setCommentsDisabled(boolean disabled) {
        this.commentsDisabled = disabled;
    }

    public boolean allowsReplies() {
        return this.commentThreadingEnabled && !this.commentsDisabled;
    }

    /** Marks a comment request as running on this item, or done. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    // Tags.

    public List<PeopleTag> getPeopleTags() {
        return this.peopleTags;
    }

    public boolean hasPeopleTags() {
        return this.peopleTags != null && !this.peopleTags.isEmpty();
    }

    public boolean hasUserTags() {
        return hasPeopleTags();
    }

    public ArrayList getUserTags() {
        return this.peopleTags != null ? new ArrayList<>(this.peopleTags) : new ArrayList<>();
    }

    public ArrayList<ProductTag> getProductTags() {
        return this.productTags;
    }

    public boolean hasProductTags() {
        return this.productTags != null && !this.productTags.isEmpty();
    }

    public ProductTag getProductTag(int index) {
        return this.productTags.get(index);
    }

    // Sponsored.

    public boolean isSponsored() {
        return this.sponsoredInfo != null;
    }

    public boolean isSponsoredAd() {
        return isSponsored();
    }

    public boolean hasSponsorInfo() {
        return this.sponsoredInfo != null;
    }

    public boolean shouldSkipTracking() {
        return this.trackingToken == null;
    }

    // Gating.

    public boolean isGated() {
        return this.gatingInfo != null;
    }

    public boolean isGatingActive() {
        return this.gatingInfo != null;
    }

    public boolean hasOrganicGate() {
        return this.gatingInfo != null && this.gatingInfo.gate != null;
    }

    public boolean isRestricted() {
        return this.isRestricted;
    }

    // Highlights of stories.

    public void addHighlightReelId(String reelId) {
        if (this.highlightedReelIds == null) {
            this.highlightedReelIds = new ArrayList<>();
        }
        if (!this.highlightedReelIds.contains(reelId)) {
            this.highlightedReelIds.add(reelId);
        }
    }

    public void removeHighlightReelId(String reelId) {
        if (this.highlightedReelIds != null) {
            this.highlightedReelIds.remove(reelId);
        }
    }

    public boolean isHighlighted() {
        return this.highlightedReelIds != null && !this.highlightedReelIds.isEmpty();
    }

    /** Whether the item's owner may act on it (archive, delete, edit) as the viewer. */
    public boolean canShowPostOptions(User viewer) {
        return viewer != null && viewer.equals(this.user);
    }

    /** How a notice row of the feed looks. */
    public enum NoticeStyle {
        INFO,
        WARNING
    }

    /** A notice row of the feed: its text, the line under it, its look and the path a tap opens. */
    public static final class Notice {
        public String text;
        public String subText;
        public NoticeStyle style;
        public String action;
    }

    /** A translation of the caption or comments: whether it can be asked for, and whether it shows. */
    public static final class Translation {
        public boolean isTranslatable;
        public boolean visible;
        public String text;
    }

    /** The app that made the media, shown under it with a link. */
    public static final class AppAttribution {
        public String id;
        public String name;
        public String appName;
        public String link;
        public String attributionType;

        public AttributionType getAttributionType() {
            return AttributionType.fromServerValue(this.attributionType);
        }
    }

    /** Who paid for a sponsored post, and whether it carries a call to action. */
    public static final class SponsorInfo {
        public User sponsor;
        public String sponsorName;
        public boolean hasCta;

        /** A verified sponsor, whose tag carries the verified badge. */
        public boolean isPromoted() {
            return this.sponsor != null && Boolean.TRUE.equals(this.sponsor.isVerified);
        }
    }

    /** One unit of an ad, with the actions it offers. */
    public static final class AdUnit {
        public List<AdAction> actions;
    }

    /** What a story item's header says of its owner. */
    public static final class UserInfo {
        public String ownerLabel;

        /** Whether the header shows the owner label rather than the owner's name. */
        public boolean showsOwnerLabel() {
            return !TextUtils.isEmpty(this.ownerLabel);
        }
    }

    /** The sponsor a branded story names. */
    public static final class BrandPartner {
        public final User user;

        public BrandPartner(User user) {
            this.user = user;
        }

        public boolean showsPartnerName() {
            return this.user != null;
        }

        public String getUsername() {
            return this.user != null ? this.user.username : null;
        }
    }

    /** The text block of a story ad: {"title", "font_size", "text_color"}. */
    public static final class CtaText {
        public String title;
        public Integer fontSize;
        public String textColor;

        public static CtaText parseFromJson(JsonParser parser) throws IOException {
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return null;
            }
            CtaText text = new CtaText();
            text.fontSize = Integer.valueOf(14);
            text.textColor = "#ffffff";
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                parser.nextToken();
                if ("title".equals(name)) {
                    text.title = text(parser);
                } else if ("font_size".equals(name)) {
                    text.fontSize = Integer.valueOf(parser.getValueAsInt());
                } else if ("text_color".equals(name) && parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                    text.textColor = parser.getText();
                }
                parser.skipChildren();
            }
            return text;
        }
    }

    /** One reason an ad offers when the viewer hides it: its label and the value sent back. */
    public static final class HideReasonOption {
        public String text;
        public String reason;

        public static List<HideReasonOption> parseList(JsonParser parser) throws IOException {
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                return null;
            }
            List<HideReasonOption> list = new ArrayList<>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                    parser.skipChildren();
                    continue;
                }
                HideReasonOption option = new HideReasonOption();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("text".equals(name)) {
                        option.text = text(parser);
                    } else if ("reason".equals(name)) {
                        option.reason = text(parser);
                    }
                    parser.skipChildren();
                }
                list.add(option);
            }
            return list;
        }
    }

    /** The colors an ad is drawn with at its top and bottom. */
    public static final class RenderingColors {
        public ColorSpec top;
        public ColorSpec bottom;
    }

    /** A color given by the server as text, such as "#ff0000". */
    public static final class ColorSpec {
        public String color;
    }

    // Rows of the main feed that are not plain media.

    public MediaGatingInfo getMediaOverlay() {
        return this.overlayInfo;
    }

    /** The module the item was opened from, for the screens that reopen it. */
    public String getMediaSource() {
        return this.mediaSource;
    }

    /** The paging of the section the item heads; null when there is none. */
    public PagingInfo getPaging() {
        return this.paging;
    }

    public boolean isSpacer() {
        return this.spacer;
    }

    public String getNoticeSubText() {
        return this.notice != null ? this.notice.subText : null;
    }

    public NoticeStyle getNoticeStyle() {
        return this.notice != null ? this.notice.style : null;
    }

    public String getNoticeAction() {
        return this.notice != null ? this.notice.action : null;
    }

    public String getHeaderTitle() {
        return this.title != null ? this.title : (this.user != null ? this.user.username : null);
    }

    public String getHeaderMetadataText() {
        return this.headerMetadata;
    }

    /** A collection: a main media shown over thumbnails, in the given layout. */
    public boolean isCollection() {
        return this.layoutType != null;
    }

    public boolean hasCtaLink() {
        return !TextUtils.isEmpty(this.ctaLink);
    }

    public boolean hasLinkedMedia() {
        return this.linkedMedia != null;
    }

    public FeedItem getLinkedMedia() {
        return this.linkedMedia;
    }

    public List<Object> getOptions() {
        return this.options != null ? this.options : new ArrayList<Object>();
    }

    /** The number of segments of a carousel's progress bar: one a child. */
    public int getSegments() {
        return getCarouselMediaCount();
    }

    // Text around the media.

    public boolean hasHeadline() {
        return !TextUtils.isEmpty(this.headline);
    }

    public String getEventAttribution() {
        return this.eventAttribution;
    }

    public String getPoliticalContext() {
        return this.politicalContext;
    }

    public String getDisplayTitle() {
        return this.displayTitle != null ? this.displayTitle : getHeaderTitle();
    }

    public boolean showsAlternateName() {
        return !TextUtils.isEmpty(this.alternateName);
    }

    public String getAlternateName() {
        return this.alternateName;
    }

    public String getMusicTrack() {
        return this.musicTrack;
    }

    public String getFollowedByInfo() {
        return this.followedByInfo;
    }

    public boolean isAudienceControllable() {
        return this.audienceControllable;
    }

    public boolean isCloseFriendsMedia() {
        return this.closeFriends;
    }

    public boolean shareAllowed() {
        return this.shareable;
    }

    public boolean isAutoplayDisabled() {
        return this.autoplayDisabled;
    }

    public boolean isMultiTouchEnabled() {
        return this.multiTouchEnabled;
    }

    public boolean isResharingDisabled() {
        return this.resharingDisabled;
    }

    public boolean isFaded() {
        return this.faded;
    }

    public float getScreenHeight() {
        return this.screenHeight;
    }

    public MediaStatus getUploadStatus() {
        return this.uploadStatus;
    }

    public MediaStatus getHighlightState() {
        return this.highlightState;
    }

    /** The first image of the item, the one a direct message shows for it. */
    public FeedItem getVisualMedia() {
        return this.imageVersions != null || hasCarouselMedia() ? getCarouselCover() : null;
    }

    /** The URL of the best video version for playback. */
    public String selectVideoUrl(List<VideoVersion> versions) {
        return getVideoSource(versions).getUrl();
    }

    // Ads.

    public SponsorInfo getSponsorInfo() {
        return this.sponsorInfo;
    }

    public String getSponsoredLabel() {
        return this.sponsoredLabel;
    }

    public String getSponsoredSubLabel() {
        return this.sponsoredSubLabel;
    }

    /** Whether the sponsored label shows the sponsor's icon. */
    public boolean getSponsorIcon() {
        return this.sponsor != null;
    }

    public boolean hasSponsorTags() {
        return this.sponsorTags != null && !this.sponsorTags.isEmpty();
    }

    /** Branded content: an organic post that names a sponsor. */
    public boolean isBrandedContent() {
        return this.sponsor != null;
    }

    public User getSponsor() {
        return this.sponsor;
    }

    public boolean hasBrandedContentTag() {
        return this.sponsor != null;
    }

    public User getBrandedContentTag() {
        return this.sponsor;
    }

    public String getAdId() {
        return this.adId;
    }

    public List<AdAction> getAdActions() {
        return this.adActions;
    }

    public List<String> getAdCookies() {
        return this.adCookies != null ? this.adCookies : new ArrayList<String>();
    }

    public List<String> getBrowserCookies() {
        return getAdCookies();
    }

    public boolean shouldPrepareBrowser() {
        return this.prepareBrowser;
    }

    public boolean isCollectionAd() {
        return this.collectionAd;
    }

    public boolean hasCollectionCta() {
        return this.collectionAd && hasCtaLink();
    }

    public boolean isViewTrackingDisabled() {
        return this.viewTrackingDisabled;
    }

    public boolean isSponsoredEligible() {
        return this.sponsoredEligible;
    }

    public boolean usesOwnerColor() {
        return this.usesOwnerColor;
    }

    /** Whether a tap on the call to action reports the tapped view's place and size. */
    public boolean usesClickBounds() {
        return this.clickBoundsEnabled;
    }

    /** The reasons offered when the viewer hides the ad; null when it is hidden at once. */
    public List<HideReasonOption> getHideReasons() {
        return this.hideReasons;
    }

    /** The sponsor a branded story names, as its header shows it. */
    public BrandPartner getBrandPartner() {
        return new BrandPartner(this.sponsor);
    }

    /** The header of the owner's own branded story: the owner and the partner. */
    public String getPartnerHeader() {
        String owner = this.user != null ? this.user.username : "";
        return this.sponsor != null ? owner + " \u00b7 " + this.sponsor.username : owner;
    }

    public boolean hasCustomHeader() {
        return !TextUtils.isEmpty(this.headerText);
    }

    /** The header text a story ad gives in place of its owner's name. */
    public String getCustomHeader() {
        return this.headerText;
    }

    /** The name of who paid for the ad, or null. */
    public String getSponsorName() {
        if (this.sponsorInfo != null && this.sponsorInfo.sponsorName != null) {
            return this.sponsorInfo.sponsorName;
        }
        return this.sponsor != null ? this.sponsor.username : null;
    }

    /** The colour at the top of a story ad's background; black when the ad gives none. */
    public String getGradientTopColor() {
        return colorOf(this.renderingColors != null ? this.renderingColors.top : null);
    }

    /** The colour at the bottom of a story ad's background; black when the ad gives none. */
    public String getGradientBottomColor() {
        return colorOf(this.renderingColors != null ? this.renderingColors.bottom : null);
    }

    private static String colorOf(ColorSpec spec) {
        return spec != null && !TextUtils.isEmpty(spec.color) ? spec.color : "#000000";
    }

    /** Whether a story ad shows a text block around its photo. */
    public boolean hasCtaText() {
        return this.ctaText != null && !TextUtils.isEmpty(this.ctaText.title);
    }

    /** Whether the item shows its local image (imageUri) rather than the server's. */
    public boolean useImageUri() {
        return this.imageUri != null;
    }

    // Story items.

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /** The label a story item's header shows in place of its owner's name. */
    public String getOwnerLabel() {
        return this.userInfo.ownerLabel;
    }

    /** Whether the item may be added to a highlight: an organic item the viewer may act on. */
    public boolean canShowHighlights() {
        return !isSponsored() && !isRestricted() && this.deleteStatus == 0;
    }

    /** The feed posts shared onto the item (MEDIA); other kinds carry no post. */
    public List<ReelContent> getReelItems(ReelItemKind kind) {
        return kind == ReelItemKind.MEDIA ? this.sharedMedia : new ArrayList<ReelContent>();
    }

    /** The stickers of one kind on the item; empty when it has none. */
    public List<ReelSticker> getStickers(ReelItemKind kind) {
        List<ReelSticker> list = this.stickers.get(kind);
        return list != null ? list : new ArrayList<ReelSticker>();
    }

    /** Every sticker on the item, the ones a tap can hit. */
    public List<TappableObject> getTappableObjects() {
        List<TappableObject> objects = new ArrayList<>();
        for (List<ReelSticker> list : this.stickers.values()) {
            objects.addAll(list);
        }
        return objects;
    }

    /** The URL of the image laid over the item, sized for the screen; null when it has none. */
    public String getOverlayUrl(Context context) {
        MediaDimensions image = this.overlayImageVersions != null
                ? this.overlayImageVersions.select(context, com.dalnera.model.image.ImageQuality.DEFAULT) : null;
        return image != null ? image.url : null;
    }

    /** The id of the post the item belongs to: its carousel's, or its own. */
    public String getParentMediaId() {
        return this.parentItem != null ? this.parentItem.id : this.id;
    }

    // Positions logged with analytics.

    /** Whether the item was placed in the feed at a known position. */
    public boolean hasFeedPosition() {
        return this.parentItem == null;
    }

    public boolean hasMediaIndex() {
        return hasFeedPosition();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedItem)) {
            return false;
        }
        return this.id != null && this.id.equals(((FeedItem) other).id);
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }
}
