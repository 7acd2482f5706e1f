// SHELL
package com.bririnix.feed.items;

import android.content.Context;
import android.app.Activity;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.user.account.User;

public class FeedItem {
    public static final class Unknown {}
    public Unknown addHighlightReelId(String p0) { return null; }
    public Unknown allowsReplies() { return null; }
    public Unknown canShowPostOptions(User p0) { return null; }
    public static Unknown fromJson(JsonParser p0) { return null; }
    public Unknown getAdActions() { return null; }
    public Unknown getAdCookies() { return null; }
    public Unknown getAdId() { return null; }
    public Unknown getAlbumItem(int p0) { return null; }
    public Unknown getAlbumSize() { return null; }
    public Unknown getAlternateName() { return null; }
    public Unknown getAspectRatio() { return null; }
    public Unknown getBestImage(Context p0) { return null; }
    public Unknown getBrandedContentTag() { return null; }
    public Unknown getBrowserCookies() { return null; }
    public Unknown getCaption() { return null; }
    public Unknown getCarouselChild(int p0) { return null; }
    public Unknown getCarouselChildCount() { return null; }
    public Unknown getCarouselCount() { return null; }
    public Unknown getCarouselCover() { return null; }
    public Unknown getCarouselItem(int p0) { return null; }
    public Unknown getCarouselMedia(int p0) { return null; }
    public Unknown getCarouselMediaCount() { return null; }
    public Unknown getCarouselSize() { return null; }
    public Unknown getChild(int p0) { return null; }
    public Unknown getChildCount() { return null; }
    public Unknown getChildItem(int p0) { return null; }
    public Unknown getCommentCache() { return null; }
    public Unknown getCommentCount() { return null; }
    public Unknown getCommentSection() { return null; }
    public Unknown getComments() { return null; }
    public Unknown getDimensions(Context p0) { return null; }
    public Unknown getDisplayTitle() { return null; }
    public Unknown getEventAttribution() { return null; }
    public Unknown getFeedItem() { return null; }
    public Unknown getFilePath() { return null; }
    public Unknown getFollowedByInfo() { return null; }
    public Unknown getHeaderMetadataText() { return null; }
    public Unknown getHeaderTitle() { return null; }
    public Unknown getHeight() { return null; }
    public Unknown getHighlightState() { return null; }
    public Unknown getId() { return null; }
    public Unknown getImage(Context p0) { return null; }
    public Unknown getImageForContext(Context p0) { return null; }
    public Unknown getImageInfo() { return null; }
    public Unknown getImageInfo(Context p0) { return null; }
    public Unknown getImageUrl(Context p0) { return null; }
    public Unknown getImageUrl(int p0) { return null; }
    public Unknown getImageVersion(Context p0) { return null; }
    public Unknown getImageVersions() { return null; }
    public Unknown getLikerNames() { return null; }
    public Unknown getLinkedMedia() { return null; }
    public Unknown getMainMedia() { return null; }
    public Unknown getMedia() { return null; }
    public Unknown getMediaId() { return null; }
    public Unknown getMediaOverlay() { return null; }
    public Unknown getMediaSource() { return null; }
    public Unknown getMusicTrack() { return null; }
    public Unknown getNoticeAction() { return null; }
    public Unknown getNoticeStyle() { return null; }
    public Unknown getNoticeSubText() { return null; }
    public Unknown getOptions() { return null; }
    public Unknown getOwner() { return null; }
    public Unknown getPaging() { return null; }
    public Unknown getPeopleTags() { return null; }
    public Unknown getPivot() { return null; }
    public Unknown getPk() { return null; }
    public Unknown getPlaybackInfo() { return null; }
    public Unknown getPoliticalContext() { return null; }
    public Unknown getPreviewComments() { return null; }
    public Unknown getPreviewImage(Activity p0) { return null; }
    public Unknown getProductTag(int p0) { return null; }
    public Unknown getProductTags() { return null; }
    public Unknown getRootItem() { return null; }
    public Unknown getRowMedia() { return null; }
    public Unknown getSegments() { return null; }
    public Unknown getSmallImage() { return null; }
    public Unknown getSource(Context p0) { return null; }
    public Unknown getSponsor() { return null; }
    public Unknown getSponsorIcon() { return null; }
    public Unknown getSponsorInfo() { return null; }
    public Unknown getSponsoredLabel() { return null; }
    public Unknown getSponsoredSubLabel() { return null; }
    public Unknown getThumbnail() { return null; }
    public Unknown getThumbnail(Context p0) { return null; }
    public Unknown getThumbnailImage() { return null; }
    public Unknown getThumbnailUrl(int p0) { return null; }
    public Unknown getTotalCommentCount() { return null; }
    public Unknown getTrackingToken() { return null; }
    public Unknown getUploadStatus() { return null; }
    public Unknown getUser() { return null; }
    public Unknown getUserId() { return null; }
    public Unknown getUserTags() { return null; }
    public Unknown getVideoSource() { return null; }
    public Unknown getVideoUri() { return null; }
    public Unknown getVideoUrl() { return null; }
    public Unknown getVideoVersions() { return null; }
    public Unknown getVisualMedia() { return null; }
    public Unknown getWidth() { return null; }
    public Unknown hasAudio() { return null; }
    public Unknown hasBrandedContentTag() { return null; }
    public Unknown hasCaption() { return null; }
    public Unknown hasCarouselMedia() { return null; }
    public Unknown hasChildItems() { return null; }
    public Unknown hasCollectionCta() { return null; }
    public Unknown hasCtaLink() { return null; }
    public Unknown hasFeedPosition() { return null; }
    public Unknown hasHeadline() { return null; }
    public Unknown hasLinkedMedia() { return null; }
    public Unknown hasLocalImage() { return null; }
    public Unknown hasLocalVideo() { return null; }
    public Unknown hasMediaIndex() { return null; }
    public Unknown hasOrganicGate() { return null; }
    public Unknown hasPeopleTags() { return null; }
    public Unknown hasPinnedComment() { return null; }
    public Unknown hasPreviewComments() { return null; }
    public Unknown hasProductTags() { return null; }
    public Unknown hasSponsorInfo() { return null; }
    public Unknown hasSponsorTags() { return null; }
    public Unknown hasThumbnailUri() { return null; }
    public Unknown hasUserTags() { return null; }
    public Unknown isAlbum() { return null; }
    public Unknown isAudienceControllable() { return null; }
    public Unknown isAutoplayDisabled() { return null; }
    public Unknown isBrandedContent() { return null; }
    public Unknown isCarousel() { return null; }
    public Unknown isCarouselMedia() { return null; }
    public Unknown isCloseFriendsMedia() { return null; }
    public Unknown isCollection() { return null; }
    public Unknown isCollectionAd() { return null; }
    public Unknown isCommentingDisabled() { return null; }
    public Unknown isExpired() { return null; }
    public Unknown isFaded() { return null; }
    public Unknown isGated() { return null; }
    public Unknown isGatingActive() { return null; }
    public Unknown isHidden() { return null; }
    public Unknown isHighlighted() { return null; }
    public Unknown isMultiTouchEnabled() { return null; }
    public Unknown isPrefetchable() { return null; }
    public Unknown isPublished() { return null; }
    public Unknown isResharingDisabled() { return null; }
    public Unknown isRestricted() { return null; }
    public Unknown isSpacer() { return null; }
    public Unknown isSponsored() { return null; }
    public Unknown isSponsoredAd() { return null; }
    public Unknown isSponsoredEligible() { return null; }
    public Unknown isVideo() { return null; }
    public Unknown isViewTrackingDisabled() { return null; }
    public static Unknown parse(JsonParser p0) { return null; }
    public static Unknown parseFromJson(JsonParser p0) { return null; }
    public Unknown refreshComments() { return null; }
    public Unknown removeHighlightReelId(String p0) { return null; }
    public Unknown setBusy(boolean p0) { return null; }
    public Unknown setCommentsDisabled(boolean p0) { return null; }
    public Unknown shareAllowed() { return null; }
    public Unknown shouldPrepareBrowser() { return null; }
    public Unknown shouldSkipTracking() { return null; }
    public Unknown showsAlternateName() { return null; }
    public Unknown usesOwnerColor() { return null; }
    public Unknown adDestinations;
    public Unknown adInfo;
    public Unknown adMetadata;
    public Unknown adUnits;
    public Unknown analytics;
    public Unknown analyticsToken;
    public Unknown anonymousCommentCount;
    public Unknown appAttribution;
    public Unknown archiveStatus;
    public Unknown attachedItem;
    public Unknown attribution;
    public Unknown author;
    public Unknown boostStatus;
    public Unknown cacheKey;
    public Unknown canBeSharedToStory;
    public Unknown canSave;
    public Unknown canvasActionName;
    public Unknown caption;
    public Unknown captionText;
    public Unknown captionTranslation;
    public Unknown carousel;
    public Unknown carouselMedia;
    public Unknown collectionIds;
    public Unknown commentCount;
    public Unknown commentInfo;
    public Unknown commentList;
    public Unknown commentModel;
    public Unknown commentPaging;
    public Unknown commentState;
    public Unknown commentThread;
    public Unknown commentThreadingEnabled;
    public Unknown commentThreads;
    public Unknown commentsDisabled;
    public Unknown commentsExtra;
    public Unknown commentsFlag;
    public Unknown commentsHidden;
    public Unknown contacts;
    public Unknown ctaBackgroundColor;
    public Unknown ctaText;
    public Unknown dynamicItemId;
    public Unknown edited;
    public static Unknown enabled;
    public Unknown exploreSource;
    public Unknown exploreSourceToken;
    public Unknown extraLabel;
    public Unknown feedbackState;
    public Unknown footerText;
    public Unknown gating;
    public Unknown gatingInfo;
    public Unknown hasExtraLabel;
    public Unknown hasImage;
    public Unknown hashtag;
    public Unknown headerFlags;
    public Unknown headerMetadata;
    public Unknown headerText;
    public Unknown headerViews;
    public Unknown headline;
    public Unknown highlightedReelIds;
    public Unknown highlights;
    public Unknown id;
    public Unknown imageCacheKey;
    public Unknown insightsSummary;
    public Unknown inventorySource;
    public Unknown isHidden;
    public Unknown isRestricted;
    public Unknown itemType;
    public Unknown items;
    public Unknown key;
    public Unknown layoutType;
    public Unknown likeCount;
    public Unknown likeStatus;
    public Unknown localImageUri;
    public Unknown localVideoFile;
    public Unknown location;
    public Unknown mapCenter;
    public Unknown mapMarkers;
    public Unknown mapZoom;
    public Unknown media;
    public Unknown mediaCode;
    public Unknown mediaId;
    public Unknown mediaLayoutType;
    public Unknown mediaStatus;
    public Unknown mediaType;
    public Unknown moduleName;
    public Unknown notice;
    public Unknown originalMedia;
    public Unknown originalMediaId;
    public Unknown overlayInfo;
    public Unknown owner;
    public Unknown ownerInfo;
    public Unknown parentItem;
    public Unknown pendingComment;
    public Unknown pinnedComment;
    public Unknown pollResults;
    public Unknown previewPayload;
    public Unknown promotedInfo;
    public Unknown promotion;
    public Unknown promotionInfo;
    public Unknown promotionResults;
    public Unknown promotionStatus;
    public Unknown renderingColors;
    public Unknown saveState;
    public Unknown savedCollectionIds;
    public Unknown selectedCarouselMediaId;
    public Unknown shareable;
    public Unknown sponsorInfo;
    public Unknown sponsorType;
    public Unknown sponsoredData;
    public Unknown sponsoredInfo;
    public Unknown status;
    public Unknown subtitle;
    public Unknown subtype;
    public Unknown takenAt;
    public Unknown thumbnailUri;
    public Unknown thumbnailUrl;
    public Unknown timestamp;
    public Unknown title;
    public Unknown trackingToken;
    public Unknown translation;
    public Unknown trigger;
    public Unknown user;
    public Unknown venue;
    public Unknown videoInfo;
    public Unknown videoKey;
    public Unknown videoSource;
    public Unknown videoUrl;
    public Unknown videoVersions;
    public Unknown viewCount;
    public Unknown viewabilityInfo;
    public Unknown visibility;
}
