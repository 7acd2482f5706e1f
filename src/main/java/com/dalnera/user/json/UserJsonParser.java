/*
 * Reads one user object from a streaming Jackson parser into a User, key by key, and by default
 * routes the result through the shared UserCache. parseUser walks the object's fields, copying
 * scalars, handing nested values to the Biography, ImageInfoParser and ShoppingInfo parsers,
 * reading nametag_config inline and skipping unknown keys. After the walk it derives the display
 * address. It then either returns the fresh object or looks the user up by pk: a cached instance
 * comes back with two fields refreshed, and otherwise the new user is stored. The parser must
 * already sit on the object's opening brace, and on return it sits on the closing brace.
 */
package com.dalnera.user.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.business.insights.BusinessActionUtil;
import com.dalnera.model.image.ImageInfoParser;
import com.dalnera.user.account.AvatarInfo;
import com.dalnera.user.account.Biography;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.ReelAutoArchive;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;

import java.io.IOException;

public final class UserJsonParser {
    /**
     * Passes fromStore as true, so callers of this overload get the cached instance for a known pk
     * and fill the cache for a new one.
     */
    public static User parseUser(JsonParser jsonParser) throws IOException {
        return parseUser(jsonParser, true);
    }

    /**
     * fromStore false gives the user as the JSON has it, for User.parseUser to merge into the
     * stored one: an answer that changes a known user is not lost to the cache.
     */
    public static User parseUser(JsonParser jsonParser, boolean fromStore) throws IOException {
        User user;
        // The caller must already have advanced onto the object's START_OBJECT, as
        // UserSerializer.deserialize does; on any other current token, such as a JSON null, the
        // method returns null without moving the parser.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            user = null;
        } else {
            user = new User();
            // Each pass starts on a field name, and the following nextToken moves onto its value.
            // Every branch must leave the parser on the value's last token (the scalar itself, or
            // the closing token of a nested object or array), so that this loop's nextToken
            // reaches the next key or the final END_OBJECT.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("id".equals(fieldName)) {
                    // pk is also the key the cache is searched and filled by after the loop.
                    user.pk = jsonParser.getText();
                    user.id = user.pk;
                } else if ("username".equals(fieldName)) {
                    user.userId = jsonParser.getText();
                    user.username = user.userId;
                    user.name = user.userId;
                } else if ("full_name".equals(fieldName)) {
                    user.fullName = user.displayName = jsonParser.getText();
                } else if ("biography".equals(fieldName)) {
                    user.profileName = jsonParser.getValueAsString();
                } else if ("blocking".equals(fieldName)) {
                    user.isBlocked = user.isFollowRequestPending = jsonParser.getValueAsBoolean();
                } else if ("blocking_reel".equals(fieldName)) {
                    user.isNotifying = jsonParser.getValueAsBoolean();
                } else if ("email".equals(fieldName)) {
                    user.email = jsonParser.getValueAsString();
                } else if ("phone_number".equals(fieldName)) {
                    user.phoneNumber = jsonParser.getValueAsString();
                } else if ("needs_phone_confirmation".equals(fieldName)) {
                    user.needsPhoneConfirmation = jsonParser.getValueAsBoolean();
                } else if ("country_code".equals(fieldName)) {
                    user.countryCode = jsonParser.getValueAsString();
                } else if ("country_iso".equals(fieldName)) {
                    user.countryIso = jsonParser.getValueAsString();
                } else if ("external_url".equals(fieldName)) {
                    user.profileUrl = jsonParser.getText();
                } else if ("external_lynx_url".equals(fieldName)) {
                    user.externalLynxUrl = jsonParser.getText();
                } else if ("geo_media_count".equals(fieldName)) {
                    user.postCount = jsonParser.getValueAsInt();
                } else if ("usertags_count".equals(fieldName)) {
                    user.followerCount = jsonParser.getValueAsInt();
                } else if ("follower_count".equals(fieldName)) {
                    // Unlike the counts read with getValueAsInt, parseInteger keeps a JSON null as
                    // null instead of turning it into 0.
                    user.followingPending = parseInteger(jsonParser);
                } else if ("following_count".equals(fieldName)) {
                    user.unseenStoryCount = parseInteger(jsonParser);
                } else if ("follow_status".equals(fieldName)) {
                    // The text must equal a FollowStatus constant name exactly, or Enum.valueOf
                    // throws and the whole parse fails; a JSON null gives a null name, which also
                    // throws.
                    user.followStatus = FollowStatus.valueOf(jsonParser.getValueAsString());
                } else if ("last_follow_status".equals(fieldName)) {
                    user.incomingFollowStatus = FollowStatus.valueOf(jsonParser.getValueAsString());
                } else if ("media_count".equals(fieldName)) {
                    user.mutualCount = parseInteger(jsonParser);
                } else if ("privacy_status".equals(fieldName)) {
                    // As with follow_status, text that names no PrivacyStatus constant makes
                    // valueOf throw.
                    user.privacyStatus = PrivacyStatus.valueOf(jsonParser.getText());
                } else if ("hd_profile_pic_versions".equals(fieldName)) {
                    // The versions are read past but not kept
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        ImageInfoParser.parseFromJson(jsonParser);
                    }
                } else if ("profile_pic_url".equals(fieldName)) {
                    user.profilePicUrl = jsonParser.getText();
                } else if ("profile_pic_id".equals(fieldName)) {
                    user.profilePicId = jsonParser.getText();
                } else if ("biography_with_entities".equals(fieldName)) {
                    user.biography = Biography.parseFromJson(jsonParser);
                } else if ("hd_profile_pic_info".equals(fieldName)) {
                    user.followersVisible = ImageInfoParser.parseFromJson(jsonParser);
                } else if ("is_verified".equals(fieldName)) {
                    user.isVerified = jsonParser.getValueAsBoolean();
                } else if ("live_with_eligibility".equals(fieldName)) {
                    // Whether the user may be invited to go live with a broadcaster.
                    boolean eligible = "eligible_guest".equals(jsonParser.getText());
                    // Any text other than eligible_guest, for example ineligible or an unexpected
                    // value, gives the ineligible constant and a null guest status.
                    user.liveWithEligibility = eligible ? com.dalnera.model.live.LiveWithEligibility.ELIGIBLE_GUEST : com.dalnera.model.live.LiveWithEligibility.INELIGIBILE_GUEST;
                    user.guestStatus = eligible ? com.dalnera.model.live.GuestStatus.ELIGIBLE_GUEST : null;
                } else if ("byline".equals(fieldName)) {
                    user.friendlyName = jsonParser.getText();
                } else if ("coeff_weight".equals(fieldName)) {
                    Float coeffWeight;
                    // A JSON null leaves ratio null, which keeps it apart from a real weight of
                    // 0.0; getFloatValue would throw on a null token.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        coeffWeight = null;
                    } else {
                        coeffWeight = Float.valueOf(jsonParser.getFloatValue());
                    }
                    user.ratio = coeffWeight;
                } else if ("usertag_review_enabled".equals(fieldName)) {
                    user.isPendingRelationship = jsonParser.getValueAsBoolean();
                } else if ("can_see_organic_insights".equals(fieldName)) {
                    user.canSeeOrganicInsights = jsonParser.getValueAsBoolean();
                    // Insights read the same value as searchable.
                    user.searchable = user.canSeeOrganicInsights;
                } else if ("aggregate_promote_engagement".equals(fieldName)) {
                    user.aggregatePromoteEngagement = jsonParser.getValueAsBoolean();
                } else if ("can_boost_post".equals(fieldName)) {
                    user.canBoostPost = jsonParser.getValueAsBoolean();
                    // Promotions read the same value as checkedIn.
                    user.checkedIn = user.canBoostPost;
                } else if ("shopping_info".equals(fieldName)) {
                    user.shoppingInfo = com.bririnix.shopping.model.ShoppingInfo.parseFromJson(jsonParser);
                } else if ("product_catalog_id".equals(fieldName)) {
                    user.productCatalogId = jsonParser.getValueAsString();
                } else if ("can_create_sponsor_tags".equals(fieldName)) {
                    user.canCreateSponsorTags = jsonParser.getValueAsBoolean();
                } else if ("can_be_tagged_as_sponsor".equals(fieldName)) {
                    user.canBeTaggedAsSponsor = jsonParser.getValueAsBoolean();
                } else if ("is_business".equals(fieldName)) {
                    user.isBusiness = jsonParser.getValueAsBoolean();
                } else if ("public_email".equals(fieldName)) {
                    user.publicEmail = jsonParser.getValueAsString();
                } else if ("public_phone_number".equals(fieldName)) {
                    user.publicPhoneNumber = jsonParser.getValueAsString();
                } else if ("street_address".equals(fieldName)) {
                    user.addressStreet = jsonParser.getValueAsString();
                } else if ("city_name".equals(fieldName)) {
                    user.addressCity = jsonParser.getValueAsString();
                } else if ("zip_code".equals(fieldName)) {
                    user.addressZip = jsonParser.getValueAsString();
                } else if ("page_id".equals(fieldName)) {
                    user.pageId = jsonParser.getValueAsString();
                } else if ("page_name".equals(fieldName)) {
                    user.pageName = jsonParser.getValueAsString();
                } else if ("besties_count".equals(fieldName)) {
                    user.unreadCount = jsonParser.getValueAsInt();
                } else if ("latest_reel_media".equals(fieldName)) {
                    // getValueAsLong yields 0 for a JSON null, so once this key is present
                    // latestReelTimestamp is non-null and is copied onto a cached user below.
                    user.latestReelTimestamp = jsonParser.getValueAsLong();
                } else if ("reel_auto_archive".equals(fieldName)) {
                    user.reelAutoArchive = ReelAutoArchive.fromString(jsonParser.getValueAsString());
                } else if ("can_follow_hashtag".equals(fieldName)) {
                    user.canFollowHashtag = jsonParser.getValueAsBoolean();
                } else if ("nametag_config".equals(fieldName)) {
                    // The config is read inline rather than skipped: the loop stops at the
                    // END_OBJECT that closes the config, only the five keys below reach the
                    // AvatarInfo, and the new AvatarInfo replaces any earlier value.
                    AvatarInfo avatarInfo = new AvatarInfo();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        fieldName = jsonParser.getCurrentName();
                        if ("mode".equals(fieldName)) {
                            avatarInfo.mode = jsonParser.getValueAsInt();
                        } else if ("gradient".equals(fieldName)) {
                            avatarInfo.gradient = jsonParser.getValueAsInt();
                        } else if ("emoji".equals(fieldName)) {
                            avatarInfo.emoji = jsonParser.getValueAsString();
                        } else if ("selfie_sticker".equals(fieldName)) {
                            avatarInfo.selfieSticker = jsonParser.getValueAsInt();
                        } else if ("selfie_url".equals(fieldName)) {
                            avatarInfo.selfieUrl = jsonParser.getValueAsString();
                        }
                    }
                    user.nametagConfig = avatarInfo;
                } else {
                    // skipChildren jumps to the matching end of an unknown object or array and
                    // does nothing for a scalar, so unknown keys of any shape keep the loop in
                    // step.
                    jsonParser.skipChildren();
                }
            }
            // Directions go to the address as the profile shows it.
            if (BusinessActionUtil.hasAddress(user)) {
                // This runs after the loop, so street, city and zip are all set whatever order the
                // keys arrived in.
                user.addressLine = BusinessActionUtil.formatAddress(null, user.addressStreet, user.addressCity, user.addressZip);
            }
            // Returning here skips every cache read and write, so the caller gets exactly the
            // parsed values and the store is left as it was.
            if (!fromStore) {
                return user;
            }
            // An already cached user wins over the freshly parsed one
            UserStore userStore = UserCache.instance;
            User cachedUser = userStore.get(user.pk);
            if (cachedUser != null) {
                // The cached instance is returned unchanged, and none of the freshly parsed fields
                // are copied onto it but the time of the latest story and the live-with
                // eligibility, which only a broadcast's lists carry.
                if (user.latestReelTimestamp != null) {
                    cachedUser.latestReelTimestamp = user.latestReelTimestamp;
                }
                // guestStatus is copied together with the eligibility so the pair matches what was
                // parsed, including the null guest status of an ineligible user.
                if (user.liveWithEligibility != null) {
                    cachedUser.liveWithEligibility = user.liveWithEligibility;
                    cachedUser.guestStatus = user.guestStatus;
                }
                return cachedUser;
            }
            // A user not yet cached becomes the stored instance, so a later parse with the same pk
            // returns this object.
            userStore.put(user, false);
        }
        return user;
    }

    /**
     * Returns null for a JSON null. Otherwise getIntValue needs a numeric token that fits an int,
     * so a quoted "12" or 3000000000 throws instead of defaulting to 0 as getValueAsInt would.
     */
    private static Integer parseInteger(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        return Integer.valueOf(jsonParser.getIntValue());
    }
}
