/*
 * Serializes a User into one JSON object through a Jackson generator, writing each key from the
 * User field named beside it. Strings and Integer counts go through writeString and writeNumber,
 * which leave the key out when the value is null. The enums, boxed booleans and ratio are guarded
 * the same way, while primitive booleans are always written. The nametag config, when present,
 * becomes a nested object. Callers own the generator and must flush or close it.
 */
package com.dalnera.user.json;

import com.dalnera.user.account.AvatarInfo;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Writes a user as the JSON object that UserJsonParser.parseUser reads back (the same field names,
 * from the same User fields), so that a stored account comes back as it was saved. Unset values
 * are left out; the entities of the biography and the HD picture info are not stored.
 */
final class UserWriter {
    private UserWriter() {
    }

    static void write(User user, JsonGenerator g) throws IOException {
        // The caller must place the generator where a value may start, such as at the root or
        // after a field name.
        g.writeStartObject();
        writeString(g, "id", user.pk);
        writeString(g, "username", user.userId);
        writeString(g, "full_name", user.fullName);
        writeString(g, "biography", user.profileName);
        // Primitive booleans have no unset state, so false is written too and a reader sees an
        // explicit false.
        g.writeBooleanField("blocking", user.isFollowRequestPending);
        g.writeBooleanField("blocking_reel", user.isNotifying);
        writeString(g, "external_url", user.profileUrl);
        writeString(g, "external_lynx_url", user.externalLynxUrl);
        writeNumber(g, "geo_media_count", user.postCount);
        writeNumber(g, "usertags_count", user.followerCount);
        writeNumber(g, "follower_count", user.followingPending);
        writeNumber(g, "following_count", user.unseenStoryCount);
        if (user.followStatus != null) {
            // Enums are stored by name(), so renaming a constant changes the stored text, and a
            // reader matching by name would no longer find it.
            g.writeStringField("follow_status", user.followStatus.name());
        }
        if (user.incomingFollowStatus != null) {
            g.writeStringField("last_follow_status", user.incomingFollowStatus.name());
        }
        writeNumber(g, "media_count", user.mutualCount);
        if (user.privacyStatus != null) {
            g.writeStringField("privacy_status", user.privacyStatus.name());
        }
        writeString(g, "profile_pic_url", user.profilePicUrl);
        writeString(g, "profile_pic_id", user.profilePicId);
        if (user.isVerified != null) {
            g.writeBooleanField("is_verified", user.isVerified.booleanValue());
        }
        writeString(g, "byline", user.friendlyName);
        if (user.ratio != null) {
            // floatValue narrows the number, so any precision beyond a float's is lost in the
            // stored value.
            g.writeNumberField("coeff_weight", user.ratio.floatValue());
        }
        g.writeBooleanField("usertag_review_enabled", user.isPendingRelationship);
        g.writeBooleanField("can_see_organic_insights", user.canSeeOrganicInsights);
        if (user.aggregatePromoteEngagement != null) {
            g.writeBooleanField("aggregate_promote_engagement", user.aggregatePromoteEngagement.booleanValue());
        }
        g.writeBooleanField("can_boost_post", user.canBoostPost);
        g.writeBooleanField("can_create_sponsor_tags", user.canCreateSponsorTags);
        g.writeBooleanField("can_be_tagged_as_sponsor", user.canBeTaggedAsSponsor);
        g.writeBooleanField("is_business", user.isBusiness);
        writeString(g, "page_id", user.pageId);
        writeString(g, "page_name", user.pageName);
        writeNumber(g, "besties_count", user.unreadCount);
        if (user.reelAutoArchive != null) {
            // The archive setting is written by its value string, not by its enum name.
            g.writeStringField("reel_auto_archive", user.reelAutoArchive.value);
        }
        g.writeBooleanField("can_follow_hashtag", user.canFollowHashtag);
        AvatarInfo nametag = user.nametagConfig;
        if (nametag != null) {
            // The nested object's fields are written inside it and closed by writeEndObject before
            // the outer object continues; without that close, the outer fields that follow would
            // land inside nametag_config.
            g.writeObjectFieldStart("nametag_config");
            // mode, gradient and selfie_sticker are written without a null check, so they are
            // always present in the nested object.
            g.writeNumberField("mode", nametag.mode);
            g.writeNumberField("gradient", nametag.gradient);
            writeString(g, "emoji", nametag.emoji);
            g.writeNumberField("selfie_sticker", nametag.selfieSticker);
            writeString(g, "selfie_url", nametag.selfieUrl);
            g.writeEndObject();
        }
        g.writeEndObject();
    }

    private static void writeString(JsonGenerator g, String name, String value) throws IOException {
        // A null value writes nothing, not a JSON null, so the key is absent from the output.
        if (value != null) {
            g.writeStringField(name, value);
        }
    }

    private static void writeNumber(JsonGenerator g, String name, Integer value) throws IOException {
        if (value != null) {
            g.writeNumberField(name, value.intValue());
        }
    }
}
