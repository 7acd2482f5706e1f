/*
 * Holds one account's profile, relationship and business data as a mutable object. Instances come
 * from JSON through parseUser or parseUserForCache, which run UserJsonParser and hand the result
 * to UserStore.instance.copyAll. mergeFrom then folds a later copy into a held one field by field,
 * mostly keeping the held value where the newer copy has null. Many accessors read nullable
 * Boolean fields with null counting as false. Counter and follow-state changes post
 * FollowChangedEvent, and postUserUpdate or postCallback post UserUpdateEvent, on
 * EventBus.instance. Equality and hashing use pk alone.
 */
package com.dalnera.user.account;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.shopping.model.ShoppingInfo;
import com.dalnera.common.events.EventBus;
import com.dalnera.model.attachment.Attachment;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.user.json.UserJsonParser;
import com.dalnera.user.store.UserStore;
import com.dalnera.business.insights.ContactType;

import java.io.IOException;
import java.util.List;

public final class User implements FollowStatusResponse {
   public static UserJsonParser sParser;
   /**
    * mergeFrom copies this when non-null, but getFollowerCountOrZero reads followerCountValue, not
    * this field.
    */
   public Integer followerCount;
   public Boolean isVerified;
   public String friendlyName;
   public String fullName;
   public List<User> mutualFollowers;
   Boolean hasAnonymousProfile;
   public Boolean isBlocked;
   public Float ratio;
   UserExtra extra;
   public Boolean isFollowedByViewer;
   Boolean isRestricted;
   Boolean isMuted;
   public Boolean isPrivate;
   public String biographyText;
   public String externalUrl;
   public List<ProfileSummary> profileSummaries;
   public String location;
   public Boolean isFollowedBy;
   public Boolean unverifiedAccount;
   public Boolean isEmployee;
   public Boolean checkedIn;
   public Boolean visibleOnMap;
   public Boolean hidden;
   public Boolean disabled;
   public String contactEmail;
   public String contactLabel;
   Boolean contactInfo;
   public com.bririnix.shopping.status.OnboardingStatus onboardingStatus;
   public Boolean closeFriendsFlag;
   Boolean flaggedValue;
   public ShoppingInfo shoppingInfo;
   public ReelAutoArchive reelAutoArchive;
   public Boolean archivedFlag;
   Boolean followingNotified;
   public Boolean highlightFlag;
   public Boolean completeLink;
   Boolean suspended;
   public Long lastSeenAt;
   public Attachment attachment;
   public UserDetail detail;
   public UserSettings settings;
   /**
    * mergeFrom copies this with no test, being a primitive, so the merged-in copy always decides
    * it.
    */
   public boolean isFresh;
   /**
    * Set by setIsFresh and flipped by toggleFollowRequestPending; mergeFrom leaves it as it was.
    */
   public boolean isFollowRequestPending;
   /**
    * Set by setIsNotifying and read by hasStoryNotificationsEnabled; mergeFrom does not touch it.
    */
   public boolean isNotifying;
   public boolean isMutedStory;
   Boolean followingFlag;
   public Boolean employeeFlag;
   Boolean reelsFlag;
   public Boolean searchable;
   public Boolean privateAndFollowed;
   public String thumbnailUrl;
   public String coverUrl;
   public String bannerUrl;
   public String shareUrl;
   public String tagline;
   public String landingUrl;
   public String sourceTag;
   public String callToAction;
   public String shortBio;
   String contactTypeName;
   public String nickname;
   public String websiteLabel;
   /**
    * Read by getFollowerCountOrZero, which turns null into 0.
    */
   public Integer followerCountValue;
   public Integer rank;
   public Integer score;
   Boolean mutualFollower;
   Boolean mutualFollowerAlt;
   public Boolean actionEnabled;
   public Boolean verifiedLink;
   public ProfileLink profileLink;
   public ProfileAction profileAction;
   public String contactPhone;
   public String mediaUrl;
   String sourceLabel;
   public String userId;
   public String alias;
   public Boolean flaggedDefault;
   public int position;
   public String displayName;
   public String username;
   public String email;
   public MediaDimensions followersVisible;
   public Boolean isFollowing;
   public Boolean followsViewer;
   /**
    * The key for equals, hashCode, toString, getId, getPk and isCurrentUser. mergeFrom replaces it
    * only with a non-null pk.
    */
   public String pk;
   public ProfileMeta relationship;
   public Boolean isPrivateAccount;
   public Boolean isVerifiedBadge;
   public Boolean isSelf;
   /**
    * A primitive, so mergeFrom always ends with other's value. The isPendingRelationship() method
    * reads isBusiness, not this field.
    */
   public boolean isPendingRelationship;
   public String profileName;
   public Biography biography;
   public String phoneNumber;
   /** The own account's: whether its number is yet to be confirmed (null when the server did not say), and the number's country. */
   public Boolean needsPhoneConfirmation;
   public String countryCode;
   public String countryIso;
   public String profileUrl;
   public String externalLynxUrl;
   /**
    * Null means unknown. incrementFollowingPending and decrementFollowingPending leave a null
    * count alone and post no event.
    */
   public Integer followingPending;
   /**
    * Lowered by decrementFollowingPendingIfSet, which posts FollowChangedEvent when it does.
    */
   public Integer unseenStoryCount;
   /**
    * Raised by incrementUnseenStoryCount, where null becomes 1. Lowered by
    * decrementUnseenStoryCount only while above zero, and tested by hasUnreadCount.
    */
   public Integer unreadCount;
   public Integer pendingRequests;
   public Integer mutualCount;
   public Integer postCount;
   /**
    * Starts as PrivacyStatusUnknown. isPrivate, canRequestFollow and isViewOriginalDisabled
    * compare it with PrivacyStatusPrivate, so an unknown status counts as not private.
    */
   public PrivacyStatus privacyStatus;
   public ProfileVisibility profileVisibility;
   /**
    * Starts false rather than null, so isPrivateValue is false until set. mergeFrom copies it from
    * any other that still holds its constructed value.
    */
   Boolean privateFlag;
   /**
    * FollowStatusUnknown means not yet known; mergeFrom takes other's status only when it is
    * something else.
    */
   public FollowStatus followStatus;
   public FollowStatus incomingFollowStatus;
   public int revision;
   /** The account's id; the same value as pk, under the name that most screens read. */
   public String id;
   public String profilePicUrl;
   public String profilePicId;
   public AvatarInfo nametagConfig;
   /**
    * mergeFrom copies none of the fields from here through facebookPageName, so merging leaves the
    * held object's business flags and page link as they were.
    */
   public boolean canSeeOrganicInsights;
   public Boolean aggregatePromoteEngagement;
   public boolean canBoostPost;
   public boolean canCreateSponsorTags;
   public boolean canBeTaggedAsSponsor;
   /**
    * Read by isBusiness, isBusinessAccount, isBusinessProfile, getAccountType,
    * isPendingRelationship and canUseMoreOptions. It is also combined with other flags in
    * hasFacebookPage, hasShop, needsTopSpacer and isPromotionStatusVisible.
    */
   public boolean isBusiness;
   public String pageId;
   public String pageName;
   public String facebookPageName;
   public boolean canFollowHashtag;
   public Boolean shoppingEligible;
   public String productCatalogId;
   public com.bririnix.shopping.status.OnboardingStatus shoppingOnboardingStatus;
   public boolean blocked;
   public Long latestReelTimestamp;
   public boolean reelHidden;
   public boolean isReelBlocked;
   public String category;
   public String businessCategory;
   public Boolean showBusinessConversion;
   public Boolean showProfileTabsCta;
   public String publicEmail;
   public String publicPhoneNumber;
   public double latitude;
   public double longitude;
   public String addressLine;
   public String addressStreet;
   public String addressCity;
   public String addressZip;
   public String instantExperienceUrl;
   public String ctaId;
   public String instantExperienceExtra;
   public Integer profileVisitsTotal;
   public Integer profileVisitsUnique;
   public String translatedBiography;
   public String bioTranslation;
   public int restrictionStatus;
   public int searchRank;
   public int accountState;
   public boolean hasPendingEmailConfirmation;
   public boolean hasChaining;
   public com.dalnera.model.live.GuestStatus guestStatus;
   public com.dalnera.model.live.LiveWithEligibility liveWithEligibility;

   /**
    * Gives the status enums and privateFlag non-null starting values while the other wrapper
    * fields stay null. mergeFrom skips other's followStatus while it is FollowStatusUnknown, but
    * copies privacyStatus and profileVisibility whenever they differ. So a merged-in copy that
    * never learned them resets this one to PrivacyStatusUnknown and EVERYONE.
    */
   public User() {
      this.privacyStatus = PrivacyStatus.PrivacyStatusUnknown;
      this.profileVisibility = ProfileVisibility.EVERYONE;
      this.privateFlag = false;
      this.followStatus = FollowStatus.FollowStatusUnknown;
      this.incomingFollowStatus = FollowStatus.FollowStatusUnknown;
      this.revision = 0;
   }

   /**
    * This and the is-accessors after it read a nullable Boolean, treating null as false.
    */
   public boolean isUnverifiedAccount() {
      return this.unverifiedAccount != null && this.unverifiedAccount;
   }

   public boolean isCheckedIn() {
      return this.checkedIn != null && this.checkedIn;
   }

   public boolean isVisibleOnMap() {
      return this.visibleOnMap != null && this.visibleOnMap;
   }

   public boolean isHidden() {
      return this.hidden != null && this.hidden;
   }

   public boolean isSearchable() {
      return this.searchable != null && this.searchable;
   }

   public boolean isMutualFollower() {
      return this.mutualFollower != null && this.mutualFollower;
   }

   public boolean isMutualFollowerAlt() {
      return this.mutualFollowerAlt != null && this.mutualFollowerAlt;
   }

   public boolean isPrivateAndFollowed() {
      return this.privateAndFollowed != null && this.privateAndFollowed;
   }

   /**
    * Boxes 0 for a null followerCountValue, so callers can unbox the result without a null check.
    */
   public Integer getFollowerCountOrZero() {
      return this.followerCountValue == null ? 0 : this.followerCountValue;
   }

   /**
    * With no contactTypeName it answers CALL. Otherwise valueOf needs a name that matches a
    * constant exactly, and any string that names no constant yields UNKNOWN instead of the
    * IllegalArgumentException.
    */
   public ContactType getContactType() {
      if(this.contactTypeName == null) {
         return ContactType.CALL;
      } else {
         try {
            return ContactType.valueOf(this.contactTypeName);
         } catch (IllegalArgumentException e) {
            return ContactType.UNKNOWN;
         }
      }
   }

   public boolean isFlaggedDefault() {
      return this.flaggedDefault != null?this.flaggedDefault.booleanValue():false;
   }

   /**
    * Reads isPrivateAccount with null as false; mergeFrom calls it on other to copy that field.
    */
   public boolean isBlockedValue() {
      return this.isPrivateAccount != null && this.isPrivateAccount;
   }

   /**
    * Reads isVerifiedBadge with null as false; mergeFrom calls it on other to copy that field.
    */
   public boolean isRestrictedValue() {
      return this.isVerifiedBadge != null && this.isVerifiedBadge;
   }

   /**
    * True only when relationship and its status are both set.
    */
   public boolean hasProfileMeta() {
      return this.relationship != null && this.relationship.status != null;
   }

   public boolean isEmployeeValue() {
      return this.employeeFlag != null && this.employeeFlag;
   }

   public boolean isVerified() {
      // The method reads the field of the same name, with null as false; isBooleanTrue delegates
      // here.
      return this.isVerified == null?false:this.isVerified.booleanValue();
   }

   public boolean isFollowingNotified() {
      // Groups as (isPrivateAndFollowed() && followingNotified != null) ? followingNotified :
      // false, so the flag counts only while privateAndFollowed is true. For example,
      // privateAndFollowed null with followingNotified true gives false.
      return this.isPrivateAndFollowed() && this.followingNotified != null?this.followingNotified.booleanValue():false;
   }

   public boolean isAnonymousProfile() {
      return this.hasAnonymousProfile != null && this.hasAnonymousProfile;
   }

   public boolean isRequestedValue() {
      return this.isBlocked != null && this.isBlocked;
   }

   public boolean isMutedFlag() {
      return this.isMuted != null && this.isMuted;
   }

   public boolean isActionEnabled() {
      return this.actionEnabled != null && this.actionEnabled;
   }

   public boolean hasCompleteLink() {
      // Needs profileLink with a label and a url that are both non-empty, and TextUtils.isEmpty
      // treats null the same as empty. The completeLink field plays no part.
      return this.profileLink != null && !TextUtils.isEmpty(this.profileLink.label) && !TextUtils.isEmpty(this.profileLink.url);
   }

   public boolean isSuspended() {
      return this.suspended != null?this.suspended.booleanValue():false;
   }

   public Boolean getHasContactInfo() {
      // The result is never null. It is true only when contactInfo is true and at least one of
      // contactEmail or contactPhone is non-empty, so contactInfo true with both empty gives
      // false.
      return Boolean.valueOf(this.contactInfo != null && this.contactInfo && (!TextUtils.isEmpty(this.contactEmail) || !TextUtils.isEmpty(this.contactPhone)));
   }

   public boolean isFlaggedValue() {
      return this.flaggedValue == null?false:this.flaggedValue.booleanValue();
   }

   public static User parseUser(JsonParser parser) throws IOException {
      // The same path as parseUserForCache, with forCache false.
      return parseUserInternal(parser, false);
   }

   private static User parseUserInternal(JsonParser parser, boolean forCache) throws IOException {
      // forCache reaches only UserStore.instance.copyAll, and callers get copyAll's return value
      // rather than the parsed object. A null parse result skips copyAll and comes back as null.
      User user = UserJsonParser.parseUser(parser, false);
      return user != null?UserStore.instance.copyAll(user, forCache):user;
   }

   @Override
   public String getUserId() {
      return this.userId;
   }

   @Override
   public void setPrivacyStatus(PrivacyStatus status) {
      this.privacyStatus = status;
   }

   /**
    * Folds a newer copy of the same account into this one; other must not be null. Most fields
    * take other's value only when it is non-null, so a partial response keeps what was known. The
    * exceptions are primitives and enums copied when they differ, groups of fields copied together
    * when one key field is set, and three fields that privateAndFollowed false clears.
    */
   public void mergeFrom(User other) {
      if(other.pk != null) {
         this.pk = other.pk;
      }

      if(other.userId != null) {
         this.userId = other.userId;
      }

      if(other.id != null) {
         this.id = other.id;
      }

      if(other.profilePicUrl != null) {
         this.profilePicUrl = other.profilePicUrl;
      }

      if(other.displayName != null) {
         this.displayName = other.displayName;
      }

      if(other.username != null) {
         this.username = other.username;
      }

      if(other.email != null) {
         this.email = other.email;
      }

      if(other.followersVisible != null) {
         this.followersVisible = other.followersVisible;
      }

      // Runs after email and followersVisible were copied, so when other reports isFollowing true
      // both end as null even if other just supplied them.
      if(other.isFollowing != null) {
         this.isFollowing = other.isFollowing;
         if(this.isFollowing.booleanValue()) {
            this.email = null;
            this.followersVisible = null;
         }
      }

      if(other.isPrivateAccount != null) {
         // other.isBlockedValue() reads other.isPrivateAccount, already known non-null here, so
         // this copies that flag. The next two blocks do the same for isVerifiedBadge through
         // isRestrictedValue and for isSelf through isMutedValue.
         this.isPrivateAccount = Boolean.valueOf(other.isBlockedValue());
      }

      if(other.isVerifiedBadge != null) {
         this.isVerifiedBadge = other.isRestrictedValue();
      }

      if(other.isSelf != null) {
         this.isSelf = other.isMutedValue();
      }

      // A primitive, so the check and the assignment together always leave other's value.
      if(other.isPendingRelationship != this.isPendingRelationship) {
         this.isPendingRelationship = other.isPendingRelationship;
      }

      // getBiographyText gives other.biography.text when other has a biography, else
      // other.profileName, so profileName can receive the biography's text. A biography whose text
      // is null leaves profileName alone.
      if(other.getBiographyText() != null) {
         this.profileName = other.getBiographyText();
      }

      if(other.biography != null) {
         this.biography = other.biography;
      }

      if(other.followsViewer != null) {
         this.followsViewer = other.followsViewer;
      }

      if(other.alias != null) {
         this.alias = other.alias;
      }

      if(other.profileUrl != null) {
         this.profileUrl = other.profileUrl;
      }

      // getFriendlyName falls back to other.profileUrl. So when other has no externalLynxUrl, this
      // one's externalLynxUrl is set from other's profileUrl.
      if(other.getFriendlyName() != null) {
         this.externalLynxUrl = other.getFriendlyName();
      }

      // The own account's JSON gives the number with its confirmation and country.
      if(other.needsPhoneConfirmation != null) {
         // Keyed on needsPhoneConfirmation alone, so the number and both country fields are copied
         // even when null and are replaced as one set.
         this.phoneNumber = other.phoneNumber;
         this.needsPhoneConfirmation = other.needsPhoneConfirmation;
         this.countryCode = other.countryCode;
         this.countryIso = other.countryIso;
      }

      if(other.followingPending != null) {
         this.followingPending = other.followingPending;
      }

      if(other.unseenStoryCount != null) {
         this.unseenStoryCount = other.unseenStoryCount;
      }

      if(other.unreadCount != null) {
         this.unreadCount = other.unreadCount;
      }

      if(other.pendingRequests != null) {
         this.pendingRequests = other.pendingRequests;
      }

      if(other.mutualCount != null) {
         this.mutualCount = other.mutualCount;
      }

      // Copied whenever it differs, even when other holds the PrivacyStatusUnknown its constructor
      // set; profileVisibility below works the same way.
      if(other.privacyStatus != this.privacyStatus) {
         this.privacyStatus = other.privacyStatus;
      }

      if(other.profileVisibility != this.profileVisibility) {
         this.profileVisibility = other.profileVisibility;
      }

      if(other.postCount != null) {
         this.postCount = other.postCount;
      }

      if(other.followerCount != null) {
         this.followerCount = other.followerCount;
      }

      if(other.fullName != null) {
         this.fullName = other.fullName;
      }

      if(other.mutualFollowers != null) {
         this.mutualFollowers = other.mutualFollowers;
      }

      if(other.hasAnonymousProfile != null) {
         this.hasAnonymousProfile = other.hasAnonymousProfile;
      }

      if(other.isBlocked != null) {
         this.isBlocked = other.isBlocked;
      }

      if(other.ratio != null) {
         this.ratio = other.ratio;
      }

      // incomingFollowStatus travels with followStatus. It is taken, even as FollowStatusUnknown,
      // only when other knows the outgoing status, and never on its own.
      if(other.followStatus != FollowStatus.FollowStatusUnknown) {
         this.followStatus = other.followStatus;
         this.incomingFollowStatus = other.incomingFollowStatus;
      }

      if(other.followingFlag != null) {
         this.followingFlag = other.followingFlag;
      }

      if(other.archivedFlag != null) {
         this.archivedFlag = other.archivedFlag;
      }

      if(other.employeeFlag != null) {
         this.employeeFlag = other.employeeFlag;
      }

      if(other.isVerified != null) {
         this.isVerified = other.isVerified;
      }

      // guestStatus is taken along with liveWithEligibility, whether it is null or not.
      if(other.liveWithEligibility != null) {
         this.liveWithEligibility = other.liveWithEligibility;
         this.guestStatus = other.guestStatus;
      }

      if(other.publicEmail != null) {
         this.publicEmail = other.publicEmail;
      }

      if(other.publicPhoneNumber != null) {
         this.publicPhoneNumber = other.publicPhoneNumber;
      }

      // A business's address goes as a whole, with the line that directions go to.
      if(other.addressLine != null) {
         // Street, city and zip are copied even when null, so no part of the older address
         // survives beside the new line.
         this.addressStreet = other.addressStreet;
         this.addressCity = other.addressCity;
         this.addressZip = other.addressZip;
         this.addressLine = other.addressLine;
      }

      if(other.friendlyName != null) {
         this.friendlyName = other.friendlyName;
      }

      if(other.isFollowedByViewer != null) {
         this.isFollowedByViewer = other.isFollowedByViewer;
      }

      if(other.isRestricted != null) {
         this.isRestricted = other.isRestricted;
      }

      if(other.privateFlag != null) {
         this.privateFlag = other.privateFlag;
      }

      if(other.isMuted != null) {
         this.isMuted = other.isMuted;
      }

      if(other.isPrivate != null) {
         this.isPrivate = other.isPrivate;
      }

      if(other.biographyText != null) {
         this.biographyText = other.biographyText;
      }

      if(other.externalUrl != null) {
         this.externalUrl = other.externalUrl;
      }

      if(other.profileSummaries != null) {
         this.profileSummaries = other.profileSummaries;
      }

      if(other.location != null) {
         this.location = other.location;
      }

      if(other.isFollowedBy != null) {
         this.isFollowedBy = other.isFollowedBy;
      }

      if(other.unverifiedAccount != null) {
         this.unverifiedAccount = other.unverifiedAccount;
      }

      if(other.isEmployee != null) {
         this.isEmployee = other.isEmployee;
      }

      if(other.checkedIn != null) {
         this.checkedIn = other.checkedIn;
      }

      if(other.visibleOnMap != null) {
         this.visibleOnMap = other.visibleOnMap;
      }

      if(other.hidden != null) {
         this.hidden = other.hidden;
      }

      if(other.searchable != null) {
         this.searchable = other.searchable;
      }

      if(other.disabled != null) {
         this.disabled = other.disabled;
      }

      if(other.thumbnailUrl != null) {
         this.thumbnailUrl = other.thumbnailUrl;
      }

      if(other.coverUrl != null) {
         this.coverUrl = other.coverUrl;
      }

      if(other.bannerUrl != null) {
         this.bannerUrl = other.bannerUrl;
      }

      if(other.shareUrl != null) {
         this.shareUrl = other.shareUrl;
      }

      if(other.sourceTag != null) {
         this.sourceTag = other.sourceTag;
      }

      if(other.landingUrl != null) {
         this.landingUrl = other.landingUrl;
      }

      if(other.callToAction != null) {
         this.callToAction = other.callToAction;
      }

      if(other.shortBio != null) {
         this.shortBio = other.shortBio;
      }

      if(other.contactTypeName != null) {
         this.contactTypeName = other.contactTypeName;
      }

      if(other.tagline != null) {
         this.tagline = other.tagline;
      }

      // When other says privateAndFollowed is false, followingNotified, nickname and websiteLabel
      // are copied even as null, which clears them; otherwise only a non-null value is taken. For
      // example, other with false and a null nickname clears nickname, while other with null and a
      // null nickname keeps it.
      if(Boolean.FALSE.equals(other.privateAndFollowed) || other.followingNotified != null) {
         this.followingNotified = other.followingNotified;
      }

      if(Boolean.FALSE.equals(other.privateAndFollowed) || other.nickname != null) {
         this.nickname = other.nickname;
      }

      if(Boolean.FALSE.equals(other.privateAndFollowed) || other.websiteLabel != null) {
         this.websiteLabel = other.websiteLabel;
      }

      // The three blocks above read other.privateAndFollowed, not this one, so copying it after
      // them does not change their result.
      if(other.privateAndFollowed != null) {
         this.privateAndFollowed = other.privateAndFollowed;
      }

      if(other.followerCountValue != null) {
         this.followerCountValue = other.followerCountValue;
      }

      if(other.rank != null) {
         this.rank = other.rank;
      }

      if(other.score != null) {
         this.score = other.score;
      }

      if(other.mutualFollower != null) {
         this.mutualFollower = other.mutualFollower;
      }

      if(other.mutualFollowerAlt != null) {
         this.mutualFollowerAlt = other.mutualFollowerAlt;
      }

      if(other.actionEnabled != null) {
         this.actionEnabled = other.actionEnabled;
      }

      if(other.verifiedLink != null) {
         this.verifiedLink = other.verifiedLink;
      }

      if(other.profileLink != null) {
         this.profileLink = other.profileLink;
      }

      if(other.relationship != null) {
         this.relationship = other.relationship;
      }

      if(other.contactPhone != null) {
         this.contactPhone = other.contactPhone;
      }

      if(other.sourceLabel != null) {
         this.sourceLabel = other.sourceLabel;
      }

      if(other.contactEmail != null) {
         this.contactEmail = other.contactEmail;
      }

      if(other.mediaUrl != null) {
         this.mediaUrl = other.mediaUrl;
      }

      if(other.contactLabel != null) {
         this.contactLabel = other.contactLabel;
      }

      if(other.profileAction != null) {
         this.profileAction = other.profileAction;
      }

      if(other.contactInfo != null) {
         this.contactInfo = other.contactInfo;
      }

      if(other.onboardingStatus != null) {
         this.onboardingStatus = other.onboardingStatus;
      }

      if(other.closeFriendsFlag != null) {
         this.closeFriendsFlag = other.closeFriendsFlag;
      }

      if(other.flaggedValue != null) {
         this.flaggedValue = other.flaggedValue;
      }

      if(other.shoppingInfo != null) {
         this.shoppingInfo = other.shoppingInfo;
      }

      if(other.reelAutoArchive != null) {
         this.reelAutoArchive = other.reelAutoArchive;
      }

      if(other.flaggedDefault != null) {
         this.flaggedDefault = other.flaggedDefault;
      }

      if(other.completeLink != null) {
         this.completeLink = other.completeLink;
      }

      if(other.suspended != null) {
         this.suspended = other.suspended;
      }

      if(other.lastSeenAt != null) {
         this.lastSeenAt = other.lastSeenAt;
      }

      if(other.attachment != null) {
         this.attachment = other.attachment;
      }

      if(other.highlightFlag != null) {
         this.highlightFlag = other.highlightFlag;
      }

      if(other.detail != null) {
         this.detail = other.detail;
      }

      if(other.settings != null) {
         this.settings = other.settings;
      }

      // Taken as is, being a primitive. mergeFrom does not touch isFollowRequestPending,
      // isNotifying or isMutedStory.
      this.isFresh = other.isFresh;
   }

   @Override
   public void postCallback(UserCallback callback) {
      // Posts a non-silent UserUpdateEvent, marked as not from the server, that carries callback.
      EventBus.instance.post(new UserUpdateEvent(this, false, callback));
   }

   @Override
   public void setFollowStatus(FollowStatus status) {
      this.followStatus = status;
   }

   @Override
   public void setIsFollowing(Boolean following) {
      // Writes followingFlag, which isFollowingValue reads; isFollowing() compares followStatus
      // instead.
      this.followingFlag = following;
   }

   @Override
   public void postUserUpdate(boolean fromServer) {
      // fromServer is passed through; the event carries no callback and is not silent.
      EventBus.instance.post(new UserUpdateEvent(this, fromServer));
   }

   public static User parseUserForCache(JsonParser parser) throws IOException {
      return parseUserInternal(parser, true);
   }

   @Override
   public String getDisplayName() {
      // Falls back to userId when displayName is null or empty, so the result is null when both
      // are missing.
      return this.displayName != null && !this.displayName.equals("")?this.displayName:this.userId;
   }

   @Override
   public void setIncomingFollowStatus(FollowStatus status) {
      this.incomingFollowStatus = status;
   }

   @Override
   public void setIsVerifiedBadge(Boolean verified) {
      // Writes employeeFlag, the field isEmployeeValue reads.
      this.employeeFlag = verified;
   }

   @Override
   public void setIsFresh(boolean pending) {
      // Writes isFollowRequestPending, which isFollowRequestPendingValue reads and
      // toggleFollowRequestPending flips.
      this.isFollowRequestPending = pending;
   }

   @Override
   public String getUsername() {
      return this.username;
   }

   /**
    * Turns a status into a lower-case name, and any constant without a case here is logged and
    * named unknown. A null status throws NullPointerException at the switch.
    */
   public static String statusName(FollowStatus status) {
      String name;
      switch(status) {
      case FollowStatusUnknown:
         name = "unknown";
         break;
      case FollowStatusFetching:
         name = "fetching";
         break;
      case FollowStatusNotFollowing:
         name = "not_following";
         break;
      case FollowStatusFollowing:
         name = "following";
         break;
      case FollowStatusRequested:
         name = "requested";
         break;
      default:
         FLog.w("ContentValues", "Follow status: %s not handled. Using \'unknown\' instead.", status);
         name = "unknown";
      }

      return name;
   }

   @Override
   public void setIsNotifying(boolean notifying) {
      this.isNotifying = notifying;
   }

   @Override
   public PrivacyStatus getPrivacyStatus() {
      return this.privacyStatus;
   }

   @Override
   public void setIsMutedStory(boolean muted) {
      this.isMutedStory = muted;
   }

   @Override
   public FollowStatus getFollowStatus() {
      return this.followStatus;
   }

   @Override
   public boolean equals(Object obj) {
      // Two users are equal when their pk values match, including when both are null. getClass
      // rules out other types, and no other field counts.
      if(this != obj) {
         if(obj != null && this.getClass() == obj.getClass()) {
            User otherUser = (User)obj;
            if(this.pk != null) {
               if(!this.pk.equals(otherUser.pk)) {
                  return false;
               }
            } else if(otherUser.pk != null) {
               return false;
            }

            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public FollowStatus getIncomingFollowStatus() {
      return this.incomingFollowStatus;
   }

   @Override
   public boolean isFollowRequestPendingValue() {
      return this.isFollowRequestPending;
   }

   @Override
   public boolean isFollowedByViewerValue() {
      return this.isFollowedByViewer != null && this.isFollowedByViewer;
   }

   @Override
   public int hashCode() {
      // Matches equals: a null pk hashes to 0, so all users without a pk share one bucket.
      return this.pk != null?this.pk.hashCode():0;
   }

   @Override
   public void incrementFollowingPending() {
      // A null count stays null and posts nothing; otherwise it rises by one and a
      // FollowChangedEvent goes out.
      if(this.followingPending != null) {
         this.followingPending = Integer.valueOf(this.followingPending.intValue() + 1);
         EventBus.instance.post(new FollowChangedEvent(this));
      }

   }

   @Override
   public void decrementFollowingPending() {
      // Stops at zero: a count of 0 or null is left alone and no event is posted. For example, 1
      // becomes 0 and the next call does nothing.
      if(this.followingPending != null && this.followingPending.intValue() != 0) {
         this.followingPending = Integer.valueOf(this.followingPending.intValue() - 1);
         EventBus.instance.post(new FollowChangedEvent(this));
      }

   }

   @Override
   public boolean isFollowingValue() {
      return this.followingFlag != null && this.followingFlag;
   }

   @Override
   public void toggleFollowRequestPending() {
      // Posts FollowChangedEvent on every flip.
      this.isFollowRequestPending = !this.isFollowRequestPending;
      EventBus.instance.post(new FollowChangedEvent(this));
   }

   @Override
   public void notifyUserChanged() {
      // Posts FollowChangedEvent without changing any field.
      EventBus.instance.post(new FollowChangedEvent(this));
   }

   @Override
   public String getPk() {
      return this.pk;
   }

   @Override
   public String getId() {
      // Returns pk, not the id field.
      return this.pk;
   }

   public boolean isPrivateValue() {
      return this.privateFlag != null && this.privateFlag;
   }

   public boolean isMutedValue() {
      return this.isSelf != null && this.isSelf;
   }

   public String getBiographyText() {
      // Prefers biography.text whenever a biography is set, even if that text is null; profileName
      // answers only when there is no biography.
      return this.biography != null?this.biography.text:this.profileName;
   }

   public List<Badge> getBadges() {
      return this.biography != null?this.biography.badges:null;
   }

   public String getFriendlyName() {
      // Uses externalLynxUrl when it is set and falls back to profileUrl otherwise.
      return this.externalLynxUrl == null?this.profileUrl:this.externalLynxUrl;
   }

   public void incrementUnseenStoryCount() {
      // Acts on unreadCount: null becomes 1, otherwise the count goes up by one. No event is
      // posted.
      if(this.unreadCount == null) {
         this.unreadCount = Integer.valueOf(1);
      } else {
         this.unreadCount = Integer.valueOf(this.unreadCount.intValue() + 1);
      }

   }

   @Override
   public String toString() {
      return this.pk;
   }

   public void decrementUnseenStoryCount() {
      // Lowers unreadCount only while hasUnreadCount holds, so the count stops at 0 and a null
      // count stays null.
      if(this.hasUnreadCount()) {
         this.unreadCount = Integer.valueOf(this.unreadCount.intValue() - 1);
      }

   }

   public boolean hasUnreadCount() {
      return this.unreadCount != null && this.unreadCount.intValue() > 0;
   }

   public boolean hasPendingRequests() {
      // A null, zero or negative count counts as no pending requests.
      return this.pendingRequests != null && this.pendingRequests.intValue() > 0;
   }

   public void decrementFollowingPendingIfSet() {
      // Acts on unseenStoryCount. A null or zero count is left alone; otherwise the count drops by
      // one and a FollowChangedEvent is posted.
      if(this.unseenStoryCount != null && this.unseenStoryCount.intValue() != 0) {
         this.unseenStoryCount = Integer.valueOf(this.unseenStoryCount.intValue() - 1);
         EventBus.instance.post(new FollowChangedEvent(this));
      }

   }

   public void incrementMutualCount() {
      // A null count is treated as 0, so the first call yields 1.
      if(this.mutualCount == null) {
         this.mutualCount = Integer.valueOf(0);
      }

      this.mutualCount = Integer.valueOf(this.mutualCount.intValue() + 1);
   }

   public void decrementMutualCount() {
      // Unlike incrementMutualCount, a null count stays null.
      if(this.mutualCount != null) {
         this.mutualCount = Integer.valueOf(this.mutualCount.intValue() - 1);
      }

   }
   /** Whether the account shows the verified badge. */
   public boolean isBooleanTrue() {
      return this.isVerified();
   }

   public boolean isPrivate() {
      // PrivacyStatusUnknown counts as not private.
      return this.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
   }

   /** Whether the viewer follows this user. */
   public boolean isFollowing() {
      return this.followStatus == FollowStatus.FollowStatusFollowing;
   }

   /** Whether the profile shows a business's rows (category, address, contact actions). */
   public boolean isPendingRelationship() {
      return this.isBusiness;
   }

   public boolean isCloseFriend() {
      return this.closeFriendsFlag != null && this.closeFriendsFlag;
   }

   /** Whether the viewer is notified of this user's new stories. */
   public boolean hasStoryNotificationsEnabled() {
      return this.isNotifying;
   }

   public boolean hasChaining() {
      return this.hasChaining;
   }

   public String getProfilePicUrl() {
      return this.profilePicUrl;
   }

   public boolean isBusiness() {
      return this.isBusiness;
   }

   public boolean isBusinessAccount() {
      return this.isBusiness;
   }

   /** The account type as the business conversion flow saves it: true for a business account. */
   public boolean getAccountType() {
      return this.isBusiness;
   }

   /** A business with a linked Facebook page. */
   public boolean hasFacebookPage() {
      // An empty pageId still counts here, unlike hasShop, which rejects an empty catalog id.
      return this.isBusiness && this.pageId != null;
   }

   /** A business account whose product catalog is set up for shopping. */
   public boolean hasShop() {
      return this.isBusiness && !TextUtils.isEmpty(this.productCatalogId);
   }

   public boolean canTagBusinessPartner() {
      return this.canCreateSponsorTags;
   }

   /** A private account can be asked to be followed; a public one is followed at once. */
   public boolean canRequestFollow() {
      // Needs followStatus to be exactly FollowStatusNotFollowing, so FollowStatusUnknown,
      // FollowStatusFetching or FollowStatusRequested give false.
      return this.isPrivate() && this.followStatus == FollowStatus.FollowStatusNotFollowing;
   }

   /** The profile grid leaves room above its first row for a business's insights row. */
   public boolean needsTopSpacer() {
      return this.isBusiness && this.canSeeOrganicInsights;
   }

   public boolean isPromotionStatusVisible() {
      return this.isBusiness && this.canBoostPost;
   }

   /** Viewing a post's original is turned off for a private account. */
   public boolean isViewOriginalDisabled() {
      return this.isPrivate();
   }

   /** Whether the camera's extra options are offered: to business accounts. */
   public boolean canUseMoreOptions() {
      return this.isBusiness;
   }
   /** The booking call to action of a business profile (the text of its button). */
   public static final class BookingInfo {
      public String buttonText;
   }

   /** The business profile's booking button, or null when it takes no bookings. */
   public BookingInfo bookingInfo;
   /** How many posts the account has saved, when the server said. */
   public int savedCount;
   /** The media whose picture is the profile picture, or null. */
   public String profilePicMediaId;
   /** The colour of the account's branded story content, or null when it has none. */
   public Integer profileColor;
   /** The name the account is called by in notices: its username. */
   public String name;
   /** The business's instant experience (its booking page), or null. */
   public String instantExperienceId;
   /** Whether the account's stories are saved to its archive. */
   public boolean archived;

   /** Whether this is the account of the session that is in use. */
   public boolean isCurrentUser() {
      // Each link, from manager to session to session user to pk, is checked for null. A missing
      // session or a user without a pk therefore gives false rather than throwing.
      com.dalnera.service.session.UserSessionManager manager = com.dalnera.service.session.UserSessionManager.instance;
      com.dalnera.service.session.UserSession session = manager != null ? manager.getSession() : null;
      return session != null && session.user != null && this.pk != null && this.pk.equals(session.user.pk);
   }

   public boolean isBusinessProfile() {
      return this.isBusiness;
   }

   /** Whether the account turned off saving its stories to the archive. */
   public boolean isArchiveDisabled() {
      // Only the OFF value counts; a null reelAutoArchive gives false.
      return this.reelAutoArchive == ReelAutoArchive.OFF;
   }

   /** The colour (a resource) of the "Sponsored" label under the account's ads. */
   public int getSponsoredLabel() {
      // The same colour resource whatever the account.
      return com.bririnix.android.R.color.grey_9;
   }

   public String getName() {
      // Falls back to username when name is null.
      return this.name != null ? this.name : this.username;
   }

   public String getBiography() {
      // Gives the same result as getBiographyText.
      return getBiographyText();
   }
}
