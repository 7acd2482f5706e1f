/*
 * Converts a PendingMedia upload record to and from one JSON object using Jackson's streaming
 * generator and parser, so the record can be stored and later rebuilt field by field. serialize
 * walks the fields in a fixed order. It always writes primitive fields, writes reference fields
 * only when they are non-null, writes some nested structures inline and hands others to sibling
 * codecs. parseFromJson reads the object key by key through a single if-else chain and steps over
 * keys it does not know. It then runs a short repair pass: it fills a missing timestamp, clears a
 * vanished video path, calls PendingMediaVersion.normalize and fills in stitched video info. The
 * two methods share nothing but the key strings, so a value survives a write and read only if both
 * spell its key exactly the same.
 */
package com.bririnix.pendingmedia.model;

import com.dalnera.share.target.ShareTarget;
import android.graphics.PointF;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedItemJsonCodec;
import com.bririnix.feed.items.StoryCta;
import com.bririnix.feed.items.StoryCtaJsonCodec;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.interactives.ReelItemJsonCodec;
import com.bririnix.reels.options.AddToMasOption;
import com.bririnix.reels.regions.ImageRegion;
import com.bririnix.reels.media.ReelsMediaItem;
import com.bririnix.reels.regions.ReelsMediaItemJsonCodec;
import com.dalnera.common.util.gradient.GradientColorsJsonCodec;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.model.direct.DirectMediaUploadParamsJsonCodec;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import com.dalnera.model.direct.DirectVisualMessageTargetJsonCodec;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.reelasset.ReelAsset;
import com.dalnera.model.reelasset.ReelAssetJsonCodec;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.model.venue.Venue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state, and each call works only on the generator or parser and the PendingMedia it is
 * given. The keys mix camelCase and snake_case. A key written by serialize is read back only if
 * parseFromJson tests the exact same case-sensitive string. Any other key falls through to the
 * skip at the bottom of the read loop and is silently dropped.
 */
public final class PendingMediaJsonCodec {

    /**
     * Writes pendingMedia as one JSON object at the generator's current position and leaves the
     * generator just past the closing brace; the caller owns the generator and decides when to
     * flush or close it. Primitive fields are always emitted, so a freshly built record still
     * yields keys such as jobId with 0. Strings, lists, boxed values and nested objects are
     * emitted only when non-null. When such a key is absent, the read side keeps whatever a new
     * PendingMedia holds. An IOException from the generator propagates and leaves the object half
     * written.
     */
    public static void serialize(JsonGenerator g, PendingMedia pendingMedia) throws IOException {
        // Scratch slot reused for the two booleans copied out of the segment queue near the end;
        // nothing else reads it.
        boolean booleanValue;
        g.writeStartObject();
        // version and the three status fields are stored as their toString text, and parseFromJson
        // rebuilds them with valueOf on that same text, so toString and valueOf must agree for
        // these values to round-trip.
        if (pendingMedia.version != null) {
            g.writeStringField("version", pendingMedia.version.toString());
        }
        g.writeFieldName("jobId");
        g.writeNumber(pendingMedia.jobId);
        if (pendingMedia.serverStatus != null) {
            g.writeStringField("serverStatus", pendingMedia.serverStatus.toString());
        }
        if (pendingMedia.returnToServerStatusRequest != null) {
            g.writeStringField("returnToServerStatusRequest", pendingMedia.returnToServerStatusRequest.toString());
        }
        if (pendingMedia.targetStatus != null) {
            g.writeStringField("targetStatus", pendingMedia.targetStatus.toString());
        }
        // The retry and loop counters are plain ints that are always written. On read,
        // getValueAsInt turns a JSON null or non-numeric text into 0 rather than failing.
        g.writeFieldName("uploadManualRetryCount");
        g.writeNumber(pendingMedia.uploadManualRetryCount);
        g.writeFieldName("uploadAutoRetryCount");
        g.writeNumber(pendingMedia.uploadAutoRetryCount);
        g.writeFieldName("pastUploadAutoRetryCount");
        g.writeNumber(pendingMedia.pastUploadAutoRetryCount);
        g.writeFieldName("uploadImmediateRetryCount");
        g.writeNumber(pendingMedia.uploadImmediateRetryCount);
        g.writeFieldName("uploadLoopCount");
        g.writeNumber(pendingMedia.uploadLoopCount);
        g.writeFieldName("uploadCancelCount");
        g.writeNumber(pendingMedia.uploadCancelCount);
        g.writeFieldName("manualRetryAllowed");
        g.writeBoolean(pendingMedia.manualRetryAllowed);
        g.writeFieldName("autoRetryAllowed");
        g.writeBoolean(pendingMedia.autoRetryAllowed);
        // The time fields here are written as longs and read back with getValueAsLong, which keeps
        // the full 64-bit range. This method never interprets their unit or compares them.
        g.writeFieldName("nextAutoRetryTime");
        g.writeNumber(pendingMedia.nextAutoRetryTime);
        g.writeFieldName("mayAutoRetryBefore");
        g.writeBoolean(pendingMedia.mayAutoRetryBefore);
        g.writeFieldName("postRequestTime");
        g.writeNumber(pendingMedia.postRequestTime);
        g.writeFieldName("lastUserInteractionTime");
        g.writeNumber(pendingMedia.lastUserInteractionTime);
        g.writeFieldName("autoRetryOnWifiOnly");
        g.writeBoolean(pendingMedia.autoRetryOnWifiOnly);
        if (pendingMedia.lastUploadError != null) {
            g.writeStringField("lastUploadError", pendingMedia.lastUploadError);
        }
        // postedByUser, needsUpload and needsConfigure are boxed Booleans. Null is expressed by
        // leaving the key out, and true or false are written explicitly. A record that never set
        // them therefore reads back with whatever a new PendingMedia starts with.
        if (pendingMedia.postedByUser != null) {
            g.writeFieldName("postedByUser");
            g.writeBoolean(pendingMedia.postedByUser.booleanValue());
        }
        if (pendingMedia.needsUpload != null) {
            g.writeFieldName("needsUpload");
            g.writeBoolean(pendingMedia.needsUpload.booleanValue());
        }
        if (pendingMedia.needsConfigure != null) {
            g.writeFieldName("needsConfigure");
            g.writeBoolean(pendingMedia.needsConfigure.booleanValue());
        }
        // The media type goes through PendingMedia's own string mapping instead of toString, and
        // parseFromJson reverses it with PendingMedia.mediaTypeFromJson. The repair pass at the
        // end of parsing compares the restored value with MediaType.VIDEO.
        if (pendingMedia.mediaType != null) {
            g.writeStringField("mediaType", PendingMedia.mediaTypeToString(pendingMedia.mediaType));
        }
        if (pendingMedia.imageFilePath != null) {
            g.writeStringField("imageFilePath", pendingMedia.imageFilePath);
        }
        if (pendingMedia.decorImageFilePath != null) {
            g.writeStringField("decorImageFilePath", pendingMedia.decorImageFilePath);
        }
        // decorImageUploaded is a primitive and is always written, unlike the decor image path
        // just above, which is skipped when null.
        g.writeFieldName("decorImageUploaded");
        g.writeBoolean(pendingMedia.decorImageUploaded);
        if (pendingMedia.savedOriginalFilePath != null) {
            g.writeStringField("savedOriginalFilePath", pendingMedia.savedOriginalFilePath);
        }
        if (pendingMedia.key != null) {
            g.writeStringField("key", pendingMedia.key);
        }
        if (pendingMedia.captureWaterfallId != null) {
            g.writeStringField("captureWaterfallId", pendingMedia.captureWaterfallId);
        }
        if (pendingMedia.timestamp != null) {
            g.writeStringField("timestamp", pendingMedia.timestamp);
        }
        if (pendingMedia.broadcastId != null) {
            // The Java field broadcastId is stored under broadcast_id, one of many places where
            // the JSON key differs from the field name; the read side tests the same snake_case
            // string.
            g.writeStringField("broadcast_id", pendingMedia.broadcastId);
        }
        g.writeFieldName("sourceType");
        g.writeNumber(pendingMedia.sourceType);
        // Edits are delegated to MediaEdits, which writes the value straight after the field name.
        // The read side hands MediaEdits.parseFromJson the parser sitting on that same value.
        if (pendingMedia.edits != null) {
            g.writeFieldName("edits");
            MediaEdits.serialize(g, pendingMedia.edits);
        }
        if (pendingMedia.caption != null) {
            g.writeStringField("caption", pendingMedia.caption);
        }
        // Null entries are skipped, so a list such as ["a", null, "b"] is stored as two strings
        // and reads back with two elements. An empty list is still written as [] and reads back as
        // an empty list rather than null.
        if (pendingMedia.captionList != null) {
            g.writeFieldName("caption_list");
            g.writeStartArray();
            for (String captionItem : pendingMedia.captionList) {
                if (captionItem != null) {
                    g.writeString(captionItem);
                }
            }
            g.writeEndArray();
        }
        // Six dimension ints follow, in width-then-height pairs. All of them are always written,
        // so an unset record stores zeros.
        g.writeFieldName("originalWidth");
        g.writeNumber(pendingMedia.originalWidth);
        g.writeFieldName("originalHeight");
        g.writeNumber(pendingMedia.originalHeight);
        g.writeFieldName("inputCropWidth");
        g.writeNumber(pendingMedia.inputCropWidth);
        g.writeFieldName("inputCropHeight");
        g.writeNumber(pendingMedia.inputCropHeight);
        g.writeFieldName("uploadImageWidth");
        g.writeNumber(pendingMedia.uploadImageWidth);
        g.writeFieldName("uploadImageHeight");
        g.writeNumber(pendingMedia.uploadImageHeight);
        // Each transform is written inline as an object of seven numbers, but parseFromJson reads
        // these objects through VertexTransformJsonCodec. The key names here, including the
        // snake_case canvas_aspect_ratio among camelCase neighbours, must match what that codec
        // reads or the values come back missing.
        if (pendingMedia.vertexTransformParams != null) {
            g.writeFieldName("vertexTransformParams");
            g.writeStartArray();
            for (VertexTransform vertexTransform : pendingMedia.vertexTransformParams) {
                if (vertexTransform != null) {
                    g.writeStartObject();
                    g.writeFieldName("translationX");
                    g.writeNumber(vertexTransform.translationX);
                    g.writeFieldName("translationY");
                    g.writeNumber(vertexTransform.translationY);
                    g.writeFieldName("translationZ");
                    g.writeNumber(vertexTransform.translationZ);
                    g.writeFieldName("scaleX");
                    g.writeNumber(vertexTransform.scaleX);
                    g.writeFieldName("scaleY");
                    g.writeNumber(vertexTransform.scaleY);
                    g.writeFieldName("rotateZ");
                    g.writeNumber(vertexTransform.rotateZ);
                    g.writeFieldName("canvas_aspect_ratio");
                    g.writeNumber(vertexTransform.canvasAspectRatio);
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        // landscapeColors uses GradientColorsJsonCodec in both directions, so that codec alone
        // defines its layout.
        if (pendingMedia.landscapeColors != null) {
            g.writeFieldName("landscapeColors");
            GradientColorsJsonCodec.serialize(g, pendingMedia.landscapeColors);
        }
        // The bitrate pair is written inline as a two-field object, while the read side delegates
        // to BitrateInfoJsonCodec, so these two key names are what that codec is handed.
        if (pendingMedia.bitrateInfo != null) {
            g.writeFieldName("bitrateInfo");
            BitrateInfo bitrateInfo = pendingMedia.bitrateInfo;
            g.writeStartObject();
            g.writeFieldName("beforeRenderBitrate");
            g.writeNumber(bitrateInfo.beforeRenderBitrate);
            g.writeFieldName("afterRenderBitrate");
            g.writeNumber(bitrateInfo.afterRenderBitrate);
            g.writeEndObject();
        }
        if (pendingMedia.histogramReport != null) {
            g.writeStringField("histogramReport", pendingMedia.histogramReport);
        }
        // People tags are written inline here and parsed inline in parseFromJson, so both halves
        // of this format live in this file. Each element becomes an object with user_id, username
        // and an optional position.
        if (pendingMedia.peopleTags != null) {
            g.writeFieldName("peopleTags");
            g.writeStartArray();
            for (PeopleTag peopleTag : pendingMedia.peopleTags) {
                if (peopleTag != null) {
                    g.writeStartObject();
                    // The tagged model's id is a string but is written as a JSON number, so it
                    // must parse as a decimal long. An id of "123" becomes 123, while a
                    // non-numeric id throws NumberFormatException and stops serialize partway
                    // through the object.
                    long userId = Long.parseLong(peopleTag.getTaggedModel().getId());
                    g.writeFieldName("user_id");
                    g.writeNumber(userId);
                    g.writeStringField("username", peopleTag.user.username);
                    // position is written as a two-element array [x, y] of floats. The reader
                    // consumes exactly two numbers and then the closing bracket, so a third
                    // element would throw off that reader's token walk.
                    PointF pointF = peopleTag.position;
                    if (pointF != null) {
                        g.writeFieldName("position");
                        g.writeStartArray();
                        g.writeNumber(pointF.x);
                        g.writeNumber(pointF.y);
                        g.writeEndArray();
                    }
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        // Product tags are written by ProductTagJsonCodec but read back inline in parseFromJson.
        // The reader knows only product_id, product_name, product_price and position and skips
        // every other key.
        if (pendingMedia.productTags != null) {
            g.writeFieldName("productTags");
            g.writeStartArray();
            for (ProductTag productTag : pendingMedia.productTags) {
                if (productTag != null) {
                    ProductTagJsonCodec.serialize(productTag, g);
                }
            }
            g.writeEndArray();
        }
        // brandedContentTag is delegated to BrandedContentJsonCodec in both directions.
        if (pendingMedia.brandedContentTag != null) {
            g.writeFieldName("brandedContentTag");
            BrandedContentJsonCodec.serialize(g, pendingMedia.brandedContentTag);
        }
        if (pendingMedia.parentAlbumId != null) {
            g.writeStringField("parentAlbumId", pendingMedia.parentAlbumId);
        }
        // The attached feed item is written by FeedItemJsonCodec.serialize, but the read side
        // rebuilds it through FeedItem.parse.
        if (pendingMedia.media != null) {
            g.writeFieldName("media");
            FeedItemJsonCodec.serialize(g, pendingMedia.media);
        }
        if (pendingMedia.mediaId != null) {
            g.writeStringField("mediaId", pendingMedia.mediaId);
        }
        if (pendingMedia.originalFolder != null) {
            g.writeStringField("originalFolder", pendingMedia.originalFolder);
        }
        // Six per-service share toggles follow. Each is a primitive boolean that is always written
        // and read back with getValueAsBoolean, which yields false for a JSON null.
        g.writeFieldName("twitterEnabled");
        g.writeBoolean(pendingMedia.twitterEnabled);
        g.writeFieldName("facebookEnabled");
        g.writeBoolean(pendingMedia.facebookEnabled);
        g.writeFieldName("tumblrEnabled");
        g.writeBoolean(pendingMedia.tumblrEnabled);
        g.writeFieldName("vkontakteEnabled");
        g.writeBoolean(pendingMedia.vkontakteEnabled);
        g.writeFieldName("amebaEnabled");
        g.writeBoolean(pendingMedia.amebaEnabled);
        g.writeFieldName("odnoklassnikiEnabled");
        g.writeBoolean(pendingMedia.odnoklassnikiEnabled);
        // The coordinate doubles are always written, so an unset location is stored as 0.0 rather
        // than left out. After reading, a stored 0.0 and an unset value look the same.
        g.writeFieldName("latitude");
        g.writeNumber(pendingMedia.latitude);
        g.writeFieldName("longitude");
        g.writeNumber(pendingMedia.longitude);
        g.writeFieldName("exif_latitude");
        g.writeNumber(pendingMedia.exifLatitude);
        g.writeFieldName("exif_longitude");
        g.writeNumber(pendingMedia.exifLongitude);
        g.writeFieldName("exif_altitude");
        g.writeNumber(pendingMedia.exifAltitude);
        // exif_orientation is the only int among these location and EXIF numbers and is read back
        // with getValueAsInt.
        g.writeFieldName("exif_orientation");
        g.writeNumber(pendingMedia.exifOrientation);
        g.writeFieldName("posting_latitude");
        g.writeNumber(pendingMedia.postingLatitude);
        g.writeFieldName("posting_longitude");
        g.writeNumber(pendingMedia.postingLongitude);
        // The venue is written inline and read inline. Its latitude and longitude are boxed
        // Doubles written only when non-null. The five string fields are always written, and
        // Jackson emits a JSON null for any that are null.
        if (pendingMedia.location != null) {
            g.writeFieldName("location");
            Venue venue = pendingMedia.location;
            g.writeStartObject();
            if (venue.latitude != null) {
                g.writeFieldName("latitude");
                g.writeNumber(venue.latitude.doubleValue());
            }
            if (venue.longitude != null) {
                g.writeFieldName("longitude");
                g.writeNumber(venue.longitude.doubleValue());
            }
            g.writeStringField("address", venue.address);
            g.writeStringField("externalId", venue.externalId);
            g.writeStringField("externalSource", venue.externalSource);
            g.writeStringField("id", venue.id);
            g.writeStringField("name", venue.name);
            g.writeEndObject();
        }
        // suggested_venue_position is an int and is written unconditionally.
        g.writeFieldName("suggested_venue_position");
        g.writeNumber(pendingMedia.suggestedVenuePosition);
        if (pendingMedia.videoFilePath != null) {
            g.writeStringField("videoFilePath", pendingMedia.videoFilePath);
        }
        // videoFileSize is a long that is always written. If the file at videoFilePath is gone
        // when the record is read, the repair pass clears only the path and leaves this size as
        // stored.
        g.writeFieldName("videoFileSize");
        g.writeNumber(pendingMedia.videoFileSize);
        if (pendingMedia.videoResult != null) {
            g.writeStringField("videoResult", pendingMedia.videoResult);
        }
        g.writeFieldName("filterStrength");
        g.writeNumber(pendingMedia.filterStrength);
        g.writeFieldName("filterTypeOrdinal");
        g.writeNumber(pendingMedia.filterTypeOrdinal);
        // The key MuteAudio starts with a capital letter, unlike its neighbours. Keys are matched
        // case-sensitively on read, so this exact spelling is what parseFromJson looks for.
        g.writeFieldName("MuteAudio");
        g.writeBoolean(pendingMedia.muteAudio);
        if (pendingMedia.recordingSessionFilePath != null) {
            g.writeStringField("recordingSessionFilePath", pendingMedia.recordingSessionFilePath);
        }
        // Per-clip video items go through PendingMediaItemJsonCodec in both directions, and null
        // items are dropped. The order of the list matters on read, because element 0 is the one
        // the repair pass may reuse.
        if (pendingMedia.videoInfoList != null) {
            g.writeFieldName("videoInfoList");
            g.writeStartArray();
            for (PendingMediaItem pendingMediaItem : pendingMedia.videoInfoList) {
                if (pendingMediaItem != null) {
                    PendingMediaItemJsonCodec.serialize(g, pendingMediaItem);
                }
            }
            g.writeEndArray();
        }
        if (pendingMedia.stitchedVideoInfo != null) {
            g.writeFieldName("stitchedVideoInfo");
            PendingMediaItemJsonCodec.serialize(g, pendingMedia.stitchedVideoInfo);
        }
        if (pendingMedia.videoUploadUrls != null) {
            g.writeFieldName("videoUploadUrls");
            g.writeStartArray();
            // Each upload URL becomes an object with url, job and expires. expires is the Date
            // turned into milliseconds since the epoch, so a Date 1500 ms after the epoch is
            // written as 1500 and read back as new Date(1500).
            for (VideoUploadUrl videoUploadUrl : pendingMedia.videoUploadUrls) {
                if (videoUploadUrl != null) {
                    g.writeStartObject();
                    g.writeStringField("url", videoUploadUrl.url);
                    g.writeStringField("job", videoUploadUrl.job);
                    long time = videoUploadUrl.expires.getTime();
                    g.writeFieldName("expires");
                    g.writeNumber(time);
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        g.writeFieldName("coverFrameTimeMs");
        g.writeNumber(pendingMedia.coverFrameTimeMs);
        g.writeFieldName("isCoverFrameEdited");
        g.writeBoolean(pendingMedia.isCoverFrameEdited);
        // aspectPostCrop is a float written as a number. parseFromJson reads it with
        // getValueAsDouble and narrows it back with a float cast.
        g.writeFieldName("aspectPostCrop");
        g.writeNumber(pendingMedia.aspectPostCrop);
        if (pendingMedia.stitchedVideoFilePath != null) {
            g.writeStringField("stitchedVideoFilePath", pendingMedia.stitchedVideoFilePath);
        }
        // cameraId and orientation are boxed Integers, so null is expressed by omitting the key.
        // On read, any present value becomes an Integer through getValueAsInt, and a JSON null
        // would read as 0.
        if (pendingMedia.cameraId != null) {
            Integer cameraId = pendingMedia.cameraId;
            g.writeFieldName("camera_id");
            g.writeNumber(cameraId.intValue());
        }
        if (pendingMedia.orientation != null) {
            Integer orientation = pendingMedia.orientation;
            g.writeFieldName("orientation");
            g.writeNumber(orientation.intValue());
        }
        if (pendingMedia.faceEffectId != null) {
            g.writeStringField("face_effect_id", pendingMedia.faceEffectId);
        }
        if (pendingMedia.captureType != null) {
            g.writeStringField("capture_type", pendingMedia.captureType);
        }
        if (pendingMedia.archivedMediaId != null) {
            g.writeStringField("archived_media_id", pendingMedia.archivedMediaId);
        }
        // highlights_info uses HighlightsInfoJsonCodec in both directions.
        if (pendingMedia.highlightsInfo != null) {
            g.writeFieldName("highlights_info");
            HighlightsInfoJsonCodec.serialize(g, pendingMedia.highlightsInfo);
        }
        if (pendingMedia.appAttributionId != null) {
            g.writeStringField("app_attribution_id", pendingMedia.appAttributionId);
        }
        // directShare is a nullable Boolean written only when set, so false and unset stay
        // distinct across a round trip.
        if (pendingMedia.directShare != null) {
            g.writeFieldName("direct_share");
            g.writeBoolean(pendingMedia.directShare.booleanValue());
        }
        // The share type is stored as its toString text and turned back into a value by
        // ShareType.parse on read.
        if (pendingMedia.shareType != null) {
            g.writeStringField("share_type", pendingMedia.shareType.toString());
        }
        // Extra EXIF pairs become one nested JSON object whose field names are the map keys, in
        // the map's own iteration order. A null value is written as JSON null, and the reader
        // keeps such an entry with a null value, so the key set survives the round trip.
        if (pendingMedia.otherExifData != null) {
            g.writeFieldName("other_exif_data");
            g.writeStartObject();
            for (Map.Entry<String, String> entry : pendingMedia.otherExifData.entrySet()) {
                g.writeFieldName(entry.getKey().toString());
                if (entry.getValue() == null) {
                    g.writeNull();
                } else {
                    g.writeString(entry.getValue());
                }
            }
            g.writeEndObject();
        }
        if (pendingMedia.addToPost != null) {
            g.writeStringField("add_to_post", pendingMedia.addToPost);
        }
        // expireIn is a nullable Long written only when set; once the key is present, reading
        // always yields a non-null Long.
        if (pendingMedia.expireIn != null) {
            long longValue = pendingMedia.expireIn.longValue();
            g.writeFieldName("expire_in");
            g.writeNumber(longValue);
        }
        // A run of primitive flags, each always written and read back with getValueAsBoolean.
        g.writeFieldName("create_new_album");
        g.writeBoolean(pendingMedia.createNewAlbum);
        g.writeFieldName("is_for_reel");
        g.writeBoolean(pendingMedia.isForReel);
        g.writeFieldName("is_draft");
        g.writeBoolean(pendingMedia.isDraft);
        g.writeFieldName("is_video_reaction_to_live");
        g.writeBoolean(pendingMedia.isVideoReactionToLive);
        // crop_rect holds Integers. Null elements are not written, so the list read back holds
        // only the non-null values, in their original order.
        if (pendingMedia.cropRect != null) {
            g.writeFieldName("crop_rect");
            g.writeStartArray();
            for (Integer cropValue : pendingMedia.cropRect) {
                if (cropValue != null) {
                    g.writeNumber(cropValue.intValue());
                }
            }
            g.writeEndArray();
        }
        // time_created is a long and is written unconditionally.
        g.writeFieldName("time_created");
        g.writeNumber(pendingMedia.timeCreated);
        if (pendingMedia.sourceMediaId != null) {
            g.writeStringField("source_media_id", pendingMedia.sourceMediaId);
        }
        if (pendingMedia.sharedAt != null) {
            g.writeStringField("shared_at", pendingMedia.sharedAt);
        }
        g.writeFieldName("comments_disabled");
        g.writeBoolean(pendingMedia.commentsDisabled);
        // Story call-to-action items go through StoryCtaJsonCodec in both directions, and null
        // items are dropped.
        if (pendingMedia.storyCta != null) {
            g.writeFieldName("story_cta");
            g.writeStartArray();
            for (StoryCta storyCta : pendingMedia.storyCta) {
                if (storyCta != null) {
                    StoryCtaJsonCodec.serialize(g, storyCta);
                }
            }
            g.writeEndArray();
        }
        // Reel assets are written inline as objects with asset_type (taken from the type's
        // typeName), ids and selected_index, while the read side uses ReelAssetJsonCodec. These
        // key names are therefore what that codec sees. Null ids inside an asset are dropped.
        if (pendingMedia.reelAssets != null) {
            g.writeFieldName("reel_assets");
            g.writeStartArray();
            for (ReelAsset reelAssetContainer : pendingMedia.reelAssets) {
                if (reelAssetContainer != null) {
                    g.writeStartObject();
                    if (reelAssetContainer.assetType != null) {
                        g.writeStringField("asset_type", reelAssetContainer.assetType.typeName);
                    }
                    if (reelAssetContainer.ids != null) {
                        g.writeFieldName("ids");
                        g.writeStartArray();
                        for (String assetId : reelAssetContainer.ids) {
                            if (assetId != null) {
                                g.writeString(assetId);
                            }
                        }
                        g.writeEndArray();
                    }
                    int selectedIndex = reelAssetContainer.selectedIndex;
                    g.writeFieldName("selected_index");
                    g.writeNumber(selectedIndex);
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        // Interactive reel items use ReelItemJsonCodec in both directions, and null items are
        // dropped.
        if (pendingMedia.reelInteractives != null) {
            g.writeFieldName("reel_interactives");
            g.writeStartArray();
            for (ReelItem reelItem : pendingMedia.reelInteractives) {
                if (reelItem != null) {
                    ReelItemJsonCodec.serialize(g, reelItem);
                }
            }
            g.writeEndArray();
        }
        // Story image regions are written inline two levels deep. Each item has image_path,
        // image_regions and type, and each region has eleven numeric fields. The read side hands
        // each item to ReelsMediaItemJsonCodec, so the keys written here must match what it reads.
        if (pendingMedia.storyImageRegions != null) {
            g.writeFieldName("story_image_regions");
            g.writeStartArray();
            for (ReelsMediaItem reelsMediaItem : pendingMedia.storyImageRegions) {
                if (reelsMediaItem != null) {
                    g.writeStartObject();
                    if (reelsMediaItem.imagePath != null) {
                        g.writeStringField("image_path", reelsMediaItem.imagePath);
                    }
                    if (reelsMediaItem.imageRegions != null) {
                        g.writeFieldName("image_regions");
                        g.writeStartArray();
                        for (ImageRegion imageRegion : reelsMediaItem.imageRegions) {
                            if (imageRegion != null) {
                                g.writeStartObject();
                                g.writeFieldName("drawable_id");
                                g.writeNumber(imageRegion.drawableId);
                                g.writeFieldName("center_x");
                                g.writeNumber(imageRegion.centerX);
                                g.writeFieldName("center_y");
                                g.writeNumber(imageRegion.centerY);
                                g.writeFieldName("width");
                                g.writeNumber(imageRegion.width);
                                g.writeFieldName("height");
                                g.writeNumber(imageRegion.height);
                                // Pixel-space values and their normalized counterparts are both
                                // stored. This method writes them as given and never derives one
                                // from the other.
                                g.writeFieldName("normalized_center_x");
                                g.writeNumber(imageRegion.normalizedCenterX);
                                g.writeFieldName("normalized_center_y");
                                g.writeNumber(imageRegion.normalizedCenterY);
                                g.writeFieldName("normalized_width");
                                g.writeNumber(imageRegion.normalizedWidth);
                                g.writeFieldName("normalized_height");
                                g.writeNumber(imageRegion.normalizedHeight);
                                g.writeFieldName("video_position");
                                g.writeNumber(imageRegion.videoPosition);
                                g.writeFieldName("rotation");
                                g.writeNumber(imageRegion.rotation);
                                g.writeEndObject();
                            }
                        }
                        g.writeEndArray();
                    }
                    if (reelsMediaItem.type != null) {
                        g.writeStringField("type", reelsMediaItem.type.toString());
                    }
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        g.writeFieldName("is_rendered_for_reel_upload");
        g.writeBoolean(pendingMedia.isRenderedForReelUpload);
        g.writeFieldName("is_done_adding_multi_config_targets");
        g.writeBoolean(pendingMedia.isDoneAddingMultiConfigTargets);
        // Story targets use DirectVisualMessageTargetJsonCodec in both directions, and null
        // targets are dropped.
        if (pendingMedia.storyTargets != null) {
            g.writeFieldName("story_targets");
            g.writeStartArray();
            for (DirectVisualMessageTarget directVisualMessageTarget : pendingMedia.storyTargets) {
                if (directVisualMessageTarget != null) {
                    DirectVisualMessageTargetJsonCodec.serialize(g, directVisualMessageTarget);
                }
            }
            g.writeEndArray();
        }
        if (pendingMedia.shareTargets != null) {
            g.writeFieldName("share_targets");
            g.writeStartArray();
            // Share targets go through the singleton ShareTargetJsonCodec.INSTANCE rather than
            // static methods, both here and in parseFromJson.
            for (ShareTarget shareTarget : pendingMedia.shareTargets) {
                if (shareTarget != null) {
                    ShareTargetJsonCodec.INSTANCE.serialize(g, shareTarget);
                }
            }
            g.writeEndArray();
        }
        g.writeFieldName("allow_multi_configures");
        g.writeBoolean(pendingMedia.allowMultiConfigures);
        // Upload params are written inline with two optional keys: thread_key through
        // DirectThreadKeyJsonCodec and message_client_context as a string. Reading hands the whole
        // object to DirectMediaUploadParamsJsonCodec.
        if (pendingMedia.directMediaUploadParams != null) {
            g.writeFieldName("direct_media_upload_params");
            DirectMediaUploadParams uploadParams = pendingMedia.directMediaUploadParams;
            g.writeStartObject();
            if (uploadParams.threadKey != null) {
                g.writeFieldName("thread_key");
                DirectThreadKeyJsonCodec.serialize(g, uploadParams.threadKey);
            }
            if (uploadParams.messageClientContext != null) {
                g.writeStringField("message_client_context", uploadParams.messageClientContext);
            }
            g.writeEndObject();
        }
        // Album submedia keys form a string list whose null entries are dropped on both write and
        // read.
        if (pendingMedia.albumSubmediaKeys != null) {
            g.writeFieldName("album_submedia_keys");
            g.writeStartArray();
            for (String submediaKey : pendingMedia.albumSubmediaKeys) {
                if (submediaKey != null) {
                    g.writeString(submediaKey);
                }
            }
            g.writeEndArray();
        }
        g.writeFieldName("has_gl_drawing");
        g.writeBoolean(pendingMedia.hasGlDrawing);
        // storyGatedFeature is written as an array but read back into a HashSet, so duplicates
        // collapse: ["a", "a", "b"] reads back as a two-element set. The order written here is the
        // set's iteration order.
        if (pendingMedia.storyGatedFeature != null) {
            g.writeFieldName("story_gated_feature");
            g.writeStartArray();
            for (String gatedFeature : pendingMedia.storyGatedFeature) {
                if (gatedFeature != null) {
                    g.writeString(gatedFeature);
                }
            }
            g.writeEndArray();
        }
        // Expiring-media params are inlined as two optional strings under longer key names than
        // their Java fields, and they are read back through
        // DirectExpiringMediaUploadParamsJsonCodec.
        if (pendingMedia.directExpiringMediaUploadParams != null) {
            g.writeFieldName("direct_expiring_media_upload_params");
            DirectExpiringMediaUploadParams directExpiringMediaUploadParams = pendingMedia.directExpiringMediaUploadParams;
            g.writeStartObject();
            if (directExpiringMediaUploadParams.replyType != null) {
                g.writeStringField("direct_expiring_media_reply_type", directExpiringMediaUploadParams.replyType);
            }
            if (directExpiringMediaUploadParams.recipientViewMode != null) {
                g.writeStringField("direct_expiring_media_recipient_view_mode", directExpiringMediaUploadParams.recipientViewMode);
            }
            g.writeEndObject();
        }
        // addToMasOption is stored as its toString text and restored with AddToMasOption.valueOf
        // on that text, so the two must agree.
        if (pendingMedia.addToMasOption != null) {
            g.writeStringField("add_to_mas_option", pendingMedia.addToMasOption.toString());
        }
        // The audience is stored as its serverValue string and restored with
        // Audience.fromServerValue, not through a name-based lookup.
        if (pendingMedia.audience != null) {
            g.writeStringField("audience", pendingMedia.audience.serverValue);
        }
        g.writeFieldName("imported_taken_at");
        g.writeNumber(pendingMedia.importedTakenAt);
        // The segment queue is written inline as an object holding a segments array, a job id, an
        // error counter and an aborted flag, but it is read through SegmentQueueJsonCodec. Several
        // keys differ from the Java names: aborted goes under avoid_resumable_render and
        // errorCount under segment_resumable_render_error_counter.
        if (pendingMedia.segmentCollection != null) {
            g.writeFieldName("segment_collection");
            SegmentQueue segmentQueue = pendingMedia.segmentCollection;
            g.writeStartObject();
            if (segmentQueue.segments != null) {
                g.writeFieldName("segments");
                g.writeStartArray();
                for (MediaSegment mediaSegment : segmentQueue.segments) {
                    if (mediaSegment != null) {
                        g.writeStartObject();
                        // Inside a segment, keys are lowercase without separators (filepath,
                        // islast, filesize), except durationMs, so each spelling must be kept
                        // exactly as written for the reading codec.
                        if (mediaSegment.filePath != null) {
                            g.writeStringField("filepath", mediaSegment.filePath);
                        }
                        int segmentType = mediaSegment.type;
                        g.writeFieldName("type");
                        g.writeNumber(segmentType);
                        booleanValue = mediaSegment.isLast;
                        g.writeFieldName("islast");
                        g.writeBoolean(booleanValue);
                        int offset = mediaSegment.offset;
                        g.writeFieldName("offset");
                        g.writeNumber(offset);
                        int index = mediaSegment.index;
                        g.writeFieldName("index");
                        g.writeNumber(index);
                        long fileSize = mediaSegment.fileSize;
                        g.writeFieldName("filesize");
                        g.writeNumber(fileSize);
                        long durationMs = mediaSegment.durationMs;
                        g.writeFieldName("durationMs");
                        g.writeNumber(durationMs);
                        if (mediaSegment.key != null) {
                            g.writeStringField("key", mediaSegment.key);
                        }
                        g.writeEndObject();
                    }
                }
                g.writeEndArray();
            }
            if (segmentQueue.uploadJobId != null) {
                g.writeStringField("segment_upload_jobid", segmentQueue.uploadJobId);
            }
            int errorCounter = segmentQueue.errorCount;
            g.writeFieldName("segment_resumable_render_error_counter");
            g.writeNumber(errorCounter);
            booleanValue = segmentQueue.aborted;
            g.writeFieldName("avoid_resumable_render");
            g.writeBoolean(booleanValue);
            g.writeEndObject();
        }
        // fbupload_salt is an int and is written unconditionally.
        int fbuploadSalt = pendingMedia.fbuploadSalt;
        g.writeFieldName("fbupload_salt");
        g.writeNumber(fbuploadSalt);
        if (pendingMedia.uploadJobData != null) {
            g.writeStringField("upload_job_data", pendingMedia.uploadJobData);
        }
        g.writeFieldName("is_configure_success_reported");
        g.writeBoolean(pendingMedia.isConfigureSuccessReported);
        // The retry context is inlined. reupload_count is always written, and the two per-step
        // count lists are written only when non-null, with null entries dropped.
        // stepAutoManualCounts is stored under step_auto_manual_count. Reading delegates to
        // RetryContextJsonCodec.
        if (pendingMedia.retryContext != null) {
            g.writeFieldName("retry_context");
            RetryContext retryContext = pendingMedia.retryContext;
            g.writeStartObject();
            g.writeFieldName("reupload_count");
            g.writeNumber(retryContext.reuploadCount);
            if (retryContext.stepAutoRetryCounts != null) {
                g.writeFieldName("step_auto_retry_count");
                g.writeStartArray();
                for (Integer stepRetryCount : retryContext.stepAutoRetryCounts) {
                    if (stepRetryCount != null) {
                        g.writeNumber(stepRetryCount.intValue());
                    }
                }
                g.writeEndArray();
            }
            if (retryContext.stepAutoManualCounts != null) {
                g.writeFieldName("step_auto_manual_count");
                g.writeStartArray();
                for (Integer stepManualCount : retryContext.stepAutoManualCounts) {
                    if (stepManualCount != null) {
                        g.writeNumber(stepManualCount.intValue());
                    }
                }
                g.writeEndArray();
            }
            g.writeEndObject();
        }
        // The field spelled galleryselectableId is stored under gallery_selectable_id.
        if (pendingMedia.galleryselectableId != null) {
            g.writeStringField("gallery_selectable_id", pendingMedia.galleryselectableId);
        }
        g.writeFieldName("is_draft_child_of_album");
        g.writeBoolean(pendingMedia.isDraftChildOfAlbum);
        g.writeFieldName("needs_landscape_transform");
        g.writeBoolean(pendingMedia.needsLandscapeTransform);
        g.writeFieldName("has_animated_sticker");
        g.writeBoolean(pendingMedia.hasAnimatedSticker);
        g.writeFieldName("photo_converted_to_video");
        g.writeBoolean(pendingMedia.photoConvertedToVideo);
        if (pendingMedia.sendAnalyticsModuleSource != null) {
            g.writeStringField("send_analytics_module_source", pendingMedia.sendAnalyticsModuleSource);
        }
        // converted_video_duration is the last field. The closing writeEndObject that follows
        // pairs with the writeStartObject at the top, so any new key must be written before it.
        int convertedVideoDuration = pendingMedia.convertedVideoDuration;
        g.writeFieldName("converted_video_duration");
        g.writeNumber(convertedVideoDuration);
        g.writeEndObject();
    }

    /**
     * Builds a PendingMedia from the object the parser is currently on, so the caller must already
     * have advanced to that START_OBJECT token. On success the parser is left on the matching
     * END_OBJECT, and the caller's next nextToken moves past this record. Keys missing from the
     * input leave a new PendingMedia's defaults in place. Exceptions from valueOf, number parsing
     * or a nested codec propagate, so one bad value fails the whole record.
     */
    public static PendingMedia parseFromJson(JsonParser parser) throws IOException {
        PendingMedia pendingMedia = new PendingMedia();
        // skipChildren consumes a whole array or object, so the caller's parser stays lined up
        // with the next sibling; for a scalar such as a JSON null it does nothing.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Raw-typed scratch variables shared by every list, map and set branch below. Each branch
        // assigns its variable before using it, so no value carries over from one field to the
        // next.
        List list;
        Map hashMap;
        Set hashSet;
        // Each pass expects the parser on a FIELD_NAME token. It captures the name, then nextToken
        // moves onto the value, and the matching branch reads that value. The shared skipChildren
        // at the bottom then steps over any object or array that no branch consumed.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("version".equals(fieldName)) {
                pendingMedia.version = PendingMediaVersion.valueOf(parser.getText());
            } else if ("jobId".equals(fieldName)) {
                // jobId is written as a JSON number and read back as an int with getValueAsInt.
                pendingMedia.jobId = parser.getValueAsInt();
            } else if ("serverStatus".equals(fieldName)) {
                pendingMedia.serverStatus = MediaStatus.valueOf(parser.getText());
            } else if ("returnToServerStatusRequest".equals(fieldName)) {
                pendingMedia.returnToServerStatusRequest = MediaStatus.valueOf(parser.getText());
            } else if ("targetStatus".equals(fieldName)) {
                pendingMedia.targetStatus = MediaStatus.valueOf(parser.getText());
            } else if ("uploadManualRetryCount".equals(fieldName)) {
                pendingMedia.uploadManualRetryCount = parser.getValueAsInt();
            } else if ("uploadAutoRetryCount".equals(fieldName)) {
                pendingMedia.uploadAutoRetryCount = parser.getValueAsInt();
            } else if ("pastUploadAutoRetryCount".equals(fieldName)) {
                pendingMedia.pastUploadAutoRetryCount = parser.getValueAsInt();
            } else if ("uploadImmediateRetryCount".equals(fieldName)) {
                pendingMedia.uploadImmediateRetryCount = parser.getValueAsInt();
            } else if ("uploadLoopCount".equals(fieldName)) {
                pendingMedia.uploadLoopCount = parser.getValueAsInt();
            } else if ("uploadCancelCount".equals(fieldName)) {
                pendingMedia.uploadCancelCount = parser.getValueAsInt();
            } else if ("manualRetryAllowed".equals(fieldName)) {
                pendingMedia.manualRetryAllowed = parser.getValueAsBoolean();
            } else if ("autoRetryAllowed".equals(fieldName)) {
                pendingMedia.autoRetryAllowed = parser.getValueAsBoolean();
            } else if ("nextAutoRetryTime".equals(fieldName)) {
                pendingMedia.nextAutoRetryTime = parser.getValueAsLong();
            } else if ("mayAutoRetryBefore".equals(fieldName)) {
                pendingMedia.mayAutoRetryBefore = parser.getValueAsBoolean();
            } else if ("postRequestTime".equals(fieldName)) {
                pendingMedia.postRequestTime = parser.getValueAsLong();
            } else if ("lastUserInteractionTime".equals(fieldName)) {
                pendingMedia.lastUserInteractionTime = parser.getValueAsLong();
            } else if ("autoRetryOnWifiOnly".equals(fieldName)) {
                pendingMedia.autoRetryOnWifiOnly = parser.getValueAsBoolean();
            } else if ("lastUploadError".equals(fieldName)) {
                // Nullable strings all follow one pattern: a JSON null token becomes Java null,
                // and any other token becomes its text through getText, so a number in this slot
                // would be read as its digits.
                pendingMedia.lastUploadError = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("postedByUser".equals(fieldName)) {
                // Each boxed Boolean becomes non-null whenever its key is present, even for a JSON
                // null, which getValueAsBoolean turns into false.
                pendingMedia.postedByUser = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("needsUpload".equals(fieldName)) {
                pendingMedia.needsUpload = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("needsConfigure".equals(fieldName)) {
                pendingMedia.needsConfigure = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("mediaType".equals(fieldName)) {
                // mediaTypeFromJson receives the parser already sitting on the value token.
                pendingMedia.mediaType = PendingMedia.mediaTypeFromJson(parser);
            } else if ("imageFilePath".equals(fieldName)) {
                pendingMedia.imageFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("decorImageFilePath".equals(fieldName)) {
                pendingMedia.decorImageFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("decorImageUploaded".equals(fieldName)) {
                pendingMedia.decorImageUploaded = parser.getValueAsBoolean();
            } else if ("savedOriginalFilePath".equals(fieldName)) {
                pendingMedia.savedOriginalFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("key".equals(fieldName)) {
                pendingMedia.key = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("captureWaterfallId".equals(fieldName)) {
                pendingMedia.captureWaterfallId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("timestamp".equals(fieldName)) {
                pendingMedia.timestamp = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("broadcast_id".equals(fieldName)) {
                pendingMedia.broadcastId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("sourceType".equals(fieldName)) {
                pendingMedia.sourceType = parser.getValueAsInt();
            } else if ("edits".equals(fieldName)) {
                // Nested codecs are called with the parser on the value's first token. Afterwards
                // the loop's skipChildren acts only if they leave the parser on an unconsumed
                // START_OBJECT or START_ARRAY.
                pendingMedia.edits = MediaEdits.parseFromJson(parser);
            } else if ("caption".equals(fieldName)) {
                pendingMedia.caption = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("caption_list".equals(fieldName)) {
                // List fields share one shape. If the value is an array, each element is read and
                // every non-null result is appended. Any other value, JSON null included, sets the
                // field to null, and if that value was an object, the loop's skipChildren steps
                // over it.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String captionItem;
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            captionItem = null;
                        } else {
                            captionItem = parser.getText();
                        }
                        if (captionItem != null) {
                            list.add(captionItem);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.captionList = list;
            } else if ("originalWidth".equals(fieldName)) {
                pendingMedia.originalWidth = parser.getValueAsInt();
            } else if ("originalHeight".equals(fieldName)) {
                pendingMedia.originalHeight = parser.getValueAsInt();
            } else if ("inputCropWidth".equals(fieldName)) {
                pendingMedia.inputCropWidth = parser.getValueAsInt();
            } else if ("inputCropHeight".equals(fieldName)) {
                pendingMedia.inputCropHeight = parser.getValueAsInt();
            } else if ("uploadImageWidth".equals(fieldName)) {
                pendingMedia.uploadImageWidth = parser.getValueAsInt();
            } else if ("uploadImageHeight".equals(fieldName)) {
                pendingMedia.uploadImageHeight = parser.getValueAsInt();
            } else if ("vertexTransformParams".equals(fieldName)) {
                // Elements for which VertexTransformJsonCodec returns null are dropped, so the
                // list can come back shorter than it was written.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        VertexTransform vertexTransform = VertexTransformJsonCodec.parseFromJson(parser);
                        if (vertexTransform != null) {
                            list.add(vertexTransform);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.vertexTransformParams = list;
            } else if ("landscapeColors".equals(fieldName)) {
                pendingMedia.landscapeColors = GradientColorsJsonCodec.parseFromJson(parser);
            } else if ("bitrateInfo".equals(fieldName)) {
                pendingMedia.bitrateInfo = BitrateInfoJsonCodec.parseFromJson(parser);
            } else if ("histogramReport".equals(fieldName)) {
                pendingMedia.histogramReport = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("peopleTags".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        PeopleTag peopleTag = null;
                        // A people-tag element that is not an object is skipped whole and adds
                        // nothing to the list.
                        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                            parser.skipChildren();
                        } else {
                            PeopleTag parsedTag = new PeopleTag();
                            String username = null;
                            String userId = null;
                            // This inner loop mirrors the outer one for a single tag object: it
                            // reads username, user_id and position and skips any other key's
                            // value.
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                String tagFieldName = parser.getCurrentName();
                                parser.nextToken();
                                if ("username".equals(tagFieldName)) {
                                    username = parser.getText();
                                } else if ("user_id".equals(tagFieldName)) {
                                    // user_id was written as a number, and getText on that number
                                    // token yields its decimal digits, so 123 becomes "123", the
                                    // string form that setId later stores.
                                    userId = parser.getText();
                                } else if ("position".equals(tagFieldName)) {
                                    // The current token is the array's START_ARRAY. The first two
                                    // nextToken calls land on x and then y, and the third lands on
                                    // END_ARRAY, so the inner loop's next nextToken reaches the
                                    // following key. For [0.25, 0.75] this yields PointF(0.25,
                                    // 0.75).
                                    parser.nextToken();
                                    float x = parser.getFloatValue();
                                    parser.nextToken();
                                    parsedTag.position = new PointF(x, parser.getFloatValue());
                                    parser.nextToken();
                                } else if (tagFieldName != null) {
                                    parser.skipChildren();
                                }
                            }
                            // The user is only set when both its name and its id were read
                            if (username != null && userId != null) {
                                parsedTag.user.username = username;
                                parsedTag.getTaggedModel().setId(userId);
                            }
                            peopleTag = parsedTag;
                        }
                        if (peopleTag != null) {
                            list.add(peopleTag);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.peopleTags = list;
            } else if ("productTags".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        ProductTag productTag;
                        // A product-tag element that is not an object is skipped and contributes
                        // nothing to the list.
                        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                            parser.skipChildren();
                            productTag = null;
                        } else {
                            productTag = new ProductTag();
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                String productFieldName = parser.getCurrentName();
                                parser.nextToken();
                                if (productFieldName.equals("product_id")) {
                                    String productId = parser.getText();
                                    productTag.getTaggedModel().setId(productId);
                                } else if (productFieldName.equals("product_name")) {
                                    String productName = parser.getText();
                                    productTag.product.name = productName;
                                } else if (productFieldName.equals("product_price")) {
                                    // A single product_price value fills both fullPrice and
                                    // currentPrice, so after reading, the two prices always hold
                                    // the same text.
                                    String price = parser.getText();
                                    Product product = productTag.product;
                                    product.fullPrice = price;
                                    product.currentPrice = price;
                                } else if (productFieldName.equals("position")) {
                                    // This is the same three-step walk through [x, y] used for
                                    // people tags, ending on END_ARRAY.
                                    parser.nextToken();
                                    float x = parser.getFloatValue();
                                    parser.nextToken();
                                    productTag.position = new PointF(x, parser.getFloatValue());
                                    parser.nextToken();
                                } else if (productFieldName != null) {
                                    parser.skipChildren();
                                }
                            }
                        }
                        if (productTag != null) {
                            list.add(productTag);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.productTags = list;
            } else if ("brandedContentTag".equals(fieldName)) {
                pendingMedia.brandedContentTag = BrandedContentJsonCodec.parseFromJson(parser);
            } else if ("parentAlbumId".equals(fieldName)) {
                pendingMedia.parentAlbumId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("media".equals(fieldName)) {
                // The nested item is rebuilt by FeedItem.parse, while serialize wrote it with
                // FeedItemJsonCodec.serialize.
                pendingMedia.media = FeedItem.parse(parser);
            } else if ("mediaId".equals(fieldName)) {
                pendingMedia.mediaId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("originalFolder".equals(fieldName)) {
                pendingMedia.originalFolder = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("twitterEnabled".equals(fieldName)) {
                pendingMedia.twitterEnabled = parser.getValueAsBoolean();
            } else if ("facebookEnabled".equals(fieldName)) {
                pendingMedia.facebookEnabled = parser.getValueAsBoolean();
            } else if ("tumblrEnabled".equals(fieldName)) {
                pendingMedia.tumblrEnabled = parser.getValueAsBoolean();
            } else if ("vkontakteEnabled".equals(fieldName)) {
                pendingMedia.vkontakteEnabled = parser.getValueAsBoolean();
            } else if ("amebaEnabled".equals(fieldName)) {
                pendingMedia.amebaEnabled = parser.getValueAsBoolean();
            } else if ("odnoklassnikiEnabled".equals(fieldName)) {
                pendingMedia.odnoklassnikiEnabled = parser.getValueAsBoolean();
            } else if ("latitude".equals(fieldName)) {
                // The top-level latitude and longitude are primitives read with getValueAsDouble.
                // The same key names inside location are matched only by the venue loop below, so
                // the two never mix.
                pendingMedia.latitude = parser.getValueAsDouble();
            } else if ("longitude".equals(fieldName)) {
                pendingMedia.longitude = parser.getValueAsDouble();
            } else if ("exif_latitude".equals(fieldName)) {
                pendingMedia.exifLatitude = parser.getValueAsDouble();
            } else if ("exif_longitude".equals(fieldName)) {
                pendingMedia.exifLongitude = parser.getValueAsDouble();
            } else if ("exif_altitude".equals(fieldName)) {
                pendingMedia.exifAltitude = parser.getValueAsDouble();
            } else if ("exif_orientation".equals(fieldName)) {
                pendingMedia.exifOrientation = parser.getValueAsInt();
            } else if ("posting_latitude".equals(fieldName)) {
                pendingMedia.postingLatitude = parser.getValueAsDouble();
            } else if ("posting_longitude".equals(fieldName)) {
                pendingMedia.postingLongitude = parser.getValueAsDouble();
            } else if ("location".equals(fieldName)) {
                Venue venue;
                // A location value that is not an object, such as JSON null, is skipped, and
                // location becomes null.
                if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                    parser.skipChildren();
                    venue = null;
                } else {
                    venue = new Venue();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String venueFieldName = parser.getCurrentName();
                        parser.nextToken();
                        if ("latitude".equals(venueFieldName)) {
                            // Venue coordinates are boxed, so a present key always yields a
                            // non-null Double. This matches serialize, which writes them only when
                            // they are set.
                            venue.latitude = Double.valueOf(parser.getValueAsDouble());
                        } else if ("longitude".equals(venueFieldName)) {
                            venue.longitude = Double.valueOf(parser.getValueAsDouble());
                        } else if ("address".equals(venueFieldName)) {
                            venue.address = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        } else if ("externalId".equals(venueFieldName)) {
                            venue.externalId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        } else if ("externalSource".equals(venueFieldName)) {
                            venue.externalSource = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        } else if ("id".equals(venueFieldName)) {
                            venue.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        } else if ("name".equals(venueFieldName)) {
                            venue.name = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        }
                    }
                }
                pendingMedia.location = venue;
            } else if ("suggested_venue_position".equals(fieldName)) {
                pendingMedia.suggestedVenuePosition = parser.getValueAsInt();
            } else if ("videoFilePath".equals(fieldName)) {
                pendingMedia.videoFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("videoFileSize".equals(fieldName)) {
                pendingMedia.videoFileSize = parser.getValueAsLong();
            } else if ("videoResult".equals(fieldName)) {
                pendingMedia.videoResult = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("filterStrength".equals(fieldName)) {
                pendingMedia.filterStrength = parser.getValueAsInt();
            } else if ("filterTypeOrdinal".equals(fieldName)) {
                pendingMedia.filterTypeOrdinal = parser.getValueAsInt();
            } else if ("MuteAudio".equals(fieldName)) {
                pendingMedia.muteAudio = parser.getValueAsBoolean();
            } else if ("recordingSessionFilePath".equals(fieldName)) {
                pendingMedia.recordingSessionFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("videoInfoList".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        PendingMediaItem videoInfo = PendingMediaItemJsonCodec.parseFromJson(parser);
                        if (videoInfo != null) {
                            list.add(videoInfo);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.videoInfoList = list;
            } else if ("stitchedVideoInfo".equals(fieldName)) {
                pendingMedia.stitchedVideoInfo = PendingMediaItemJsonCodec.parseFromJson(parser);
            } else if ("videoUploadUrls".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        VideoUploadUrl videoUploadUrl;
                        // An upload-URL element that is not an object is skipped and dropped from
                        // the list.
                        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                            parser.skipChildren();
                            videoUploadUrl = null;
                        } else {
                            videoUploadUrl = new VideoUploadUrl();
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                String urlFieldName = parser.getCurrentName();
                                parser.nextToken();
                                if ("url".equals(urlFieldName)) {
                                    videoUploadUrl.url = parser.getText();
                                } else if ("job".equals(urlFieldName)) {
                                    videoUploadUrl.job = parser.getText();
                                } else if ("expires".equals(urlFieldName)) {
                                    // expires is read with getLongValue as milliseconds, mirroring
                                    // the getTime() call in serialize; keys other than url, job
                                    // and expires fall to the skipChildren in the next branch.
                                    videoUploadUrl.expires = new Date(parser.getLongValue());
                                } else {
                                    parser.skipChildren();
                                }
                            }
                        }
                        if (videoUploadUrl != null) {
                            list.add(videoUploadUrl);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.videoUploadUrls = list;
            } else if ("coverFrameTimeMs".equals(fieldName)) {
                pendingMedia.coverFrameTimeMs = parser.getValueAsInt();
            } else if ("isCoverFrameEdited".equals(fieldName)) {
                pendingMedia.isCoverFrameEdited = parser.getValueAsBoolean();
            } else if ("aspectPostCrop".equals(fieldName)) {
                // The double read here is narrowed to float to fit the field.
                pendingMedia.aspectPostCrop = (float) parser.getValueAsDouble();
            } else if ("stitchedVideoFilePath".equals(fieldName)) {
                pendingMedia.stitchedVideoFilePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("camera_id".equals(fieldName)) {
                // cameraId becomes a non-null Integer whenever its key is present, matching
                // serialize, which writes it only when set.
                pendingMedia.cameraId = Integer.valueOf(parser.getValueAsInt());
            } else if ("orientation".equals(fieldName)) {
                pendingMedia.orientation = Integer.valueOf(parser.getValueAsInt());
            } else if ("face_effect_id".equals(fieldName)) {
                pendingMedia.faceEffectId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("capture_type".equals(fieldName)) {
                pendingMedia.captureType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("archived_media_id".equals(fieldName)) {
                pendingMedia.archivedMediaId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("highlights_info".equals(fieldName)) {
                pendingMedia.highlightsInfo = HighlightsInfoJsonCodec.parseFromJson(parser);
            } else if ("app_attribution_id".equals(fieldName)) {
                pendingMedia.appAttributionId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("direct_share".equals(fieldName)) {
                pendingMedia.directShare = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("share_type".equals(fieldName)) {
                // ShareType.parse turns the stored toString text back into a share type.
                pendingMedia.shareType = ShareType.parse(parser.getText());
            } else if ("other_exif_data".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    hashMap = new HashMap();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String exifValue;
                        // On a FIELD_NAME token getText returns the name itself, which is why the
                        // key is taken before nextToken moves to the value.
                        String exifKey = parser.getText();
                        parser.nextToken();
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            // A JSON null value is stored as an explicit null entry rather than
                            // dropped, so containsKey still reports that key after reading.
                            hashMap.put(exifKey, null);
                        } else {
                            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                exifValue = null;
                            } else {
                                exifValue = parser.getText();
                            }
                            if (exifValue != null) {
                                hashMap.put(exifKey, exifValue);
                            }
                        }
                    }
                } else {
                    hashMap = null;
                }
                pendingMedia.otherExifData = hashMap;
            } else if ("add_to_post".equals(fieldName)) {
                pendingMedia.addToPost = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("expire_in".equals(fieldName)) {
                pendingMedia.expireIn = Long.valueOf(parser.getValueAsLong());
            } else if ("create_new_album".equals(fieldName)) {
                pendingMedia.createNewAlbum = parser.getValueAsBoolean();
            } else if ("is_for_reel".equals(fieldName)) {
                pendingMedia.isForReel = parser.getValueAsBoolean();
            } else if ("is_draft".equals(fieldName)) {
                pendingMedia.isDraft = parser.getValueAsBoolean();
            } else if ("is_video_reaction_to_live".equals(fieldName)) {
                pendingMedia.isVideoReactionToLive = parser.getValueAsBoolean();
            } else if ("crop_rect".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is converted with getValueAsInt, so a non-numeric or null
                        // element reads as 0 rather than being dropped.
                        Integer cropValue = Integer.valueOf(parser.getValueAsInt());
                        if (cropValue != null) {
                            list.add(cropValue);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.cropRect = list;
            } else if ("time_created".equals(fieldName)) {
                pendingMedia.timeCreated = parser.getValueAsLong();
            } else if ("source_media_id".equals(fieldName)) {
                pendingMedia.sourceMediaId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("shared_at".equals(fieldName)) {
                pendingMedia.sharedAt = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("comments_disabled".equals(fieldName)) {
                pendingMedia.commentsDisabled = parser.getValueAsBoolean();
            } else if ("story_cta".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Call-to-action items that StoryCtaJsonCodec returns as null are dropped
                        // from the list.
                        StoryCta storyCta = StoryCtaJsonCodec.parseFromJson(parser);
                        if (storyCta != null) {
                            list.add(storyCta);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.storyCta = list;
            } else if ("reel_assets".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each asset object is read by ReelAssetJsonCodec, whose keys must be
                        // those written inline by serialize.
                        ReelAsset reelAsset = ReelAssetJsonCodec.parseFromJson(parser);
                        if (reelAsset != null) {
                            list.add(reelAsset);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.reelAssets = list;
            } else if ("reel_interactives".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        ReelItem reelItem = ReelItemJsonCodec.parseFromJson(parser);
                        if (reelItem != null) {
                            list.add(reelItem);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.reelInteractives = list;
            } else if ("story_image_regions".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each region item is read by ReelsMediaItemJsonCodec, matching the nested
                        // layout written inline by serialize.
                        ReelsMediaItem reelsMediaItem = ReelsMediaItemJsonCodec.parseFromJson(parser);
                        if (reelsMediaItem != null) {
                            list.add(reelsMediaItem);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.storyImageRegions = list;
            } else if ("is_rendered_for_reel_upload".equals(fieldName)) {
                pendingMedia.isRenderedForReelUpload = parser.getValueAsBoolean();
            } else if ("is_done_adding_multi_config_targets".equals(fieldName)) {
                pendingMedia.isDoneAddingMultiConfigTargets = parser.getValueAsBoolean();
            } else if ("story_targets".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        DirectVisualMessageTarget storyTarget = DirectVisualMessageTargetJsonCodec.parseFromJson(parser);
                        if (storyTarget != null) {
                            list.add(storyTarget);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.storyTargets = list;
            } else if ("share_targets".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // The same singleton codec instance used for writing reads each share
                        // target.
                        ShareTarget shareTarget = ShareTargetJsonCodec.INSTANCE.parseFromJson(parser);
                        if (shareTarget != null) {
                            list.add(shareTarget);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.shareTargets = list;
            } else if ("allow_multi_configures".equals(fieldName)) {
                pendingMedia.allowMultiConfigures = parser.getValueAsBoolean();
            } else if ("direct_media_upload_params".equals(fieldName)) {
                // The whole upload-params object goes to DirectMediaUploadParamsJsonCodec with the
                // parser on its first token.
                pendingMedia.directMediaUploadParams = DirectMediaUploadParamsJsonCodec.parseFromJson(parser);
            } else if ("album_submedia_keys".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String submediaKey;
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            submediaKey = null;
                        } else {
                            submediaKey = parser.getText();
                        }
                        if (submediaKey != null) {
                            list.add(submediaKey);
                        }
                    }
                } else {
                    list = null;
                }
                pendingMedia.albumSubmediaKeys = list;
            } else if ("has_gl_drawing".equals(fieldName)) {
                pendingMedia.hasGlDrawing = parser.getValueAsBoolean();
            } else if ("story_gated_feature".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Because the elements go into a HashSet, duplicate strings collapse here and
                    // the order from the array is not kept.
                    hashSet = new HashSet();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String gatedFeature;
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            gatedFeature = null;
                        } else {
                            gatedFeature = parser.getText();
                        }
                        if (gatedFeature != null) {
                            hashSet.add(gatedFeature);
                        }
                    }
                } else {
                    hashSet = null;
                }
                pendingMedia.storyGatedFeature = hashSet;
            } else if ("direct_expiring_media_upload_params".equals(fieldName)) {
                pendingMedia.directExpiringMediaUploadParams = DirectExpiringMediaUploadParamsJsonCodec.parseFromJson(parser);
            } else if ("add_to_mas_option".equals(fieldName)) {
                pendingMedia.addToMasOption = AddToMasOption.valueOf(parser.getText());
            } else if ("audience".equals(fieldName)) {
                // getValueAsString is used here rather than getText, so a JSON null passes null to
                // fromServerValue instead of any text.
                pendingMedia.audience = Audience.fromServerValue(parser.getValueAsString());
            } else if ("imported_taken_at".equals(fieldName)) {
                pendingMedia.importedTakenAt = parser.getValueAsLong();
            } else if ("segment_collection".equals(fieldName)) {
                // The inline segment-queue object written by serialize is handed whole to
                // SegmentQueueJsonCodec.
                pendingMedia.segmentCollection = SegmentQueueJsonCodec.parseFromJson(parser);
            } else if ("fbupload_salt".equals(fieldName)) {
                pendingMedia.fbuploadSalt = parser.getValueAsInt();
            } else if ("upload_job_data".equals(fieldName)) {
                pendingMedia.uploadJobData = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("is_configure_success_reported".equals(fieldName)) {
                pendingMedia.isConfigureSuccessReported = parser.getValueAsBoolean();
            } else if ("retry_context".equals(fieldName)) {
                // The inline retry-context object is handed whole to RetryContextJsonCodec.
                pendingMedia.retryContext = RetryContextJsonCodec.parseFromJson(parser);
            } else if ("gallery_selectable_id".equals(fieldName)) {
                pendingMedia.galleryselectableId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("is_draft_child_of_album".equals(fieldName)) {
                pendingMedia.isDraftChildOfAlbum = parser.getValueAsBoolean();
            } else if ("needs_landscape_transform".equals(fieldName)) {
                pendingMedia.needsLandscapeTransform = parser.getValueAsBoolean();
            } else if ("has_animated_sticker".equals(fieldName)) {
                pendingMedia.hasAnimatedSticker = parser.getValueAsBoolean();
            } else if ("photo_converted_to_video".equals(fieldName)) {
                pendingMedia.photoConvertedToVideo = parser.getValueAsBoolean();
            } else if ("send_analytics_module_source".equals(fieldName)) {
                pendingMedia.sendAnalyticsModuleSource = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("converted_video_duration".equals(fieldName)) {
                pendingMedia.convertedVideoDuration = parser.getValueAsInt();
            }
            // For scalar values this does nothing. It moves the parser only when it still sits on
            // a START_OBJECT or START_ARRAY: an unknown key whose value is {"a":1} is skipped to
            // its closing brace, so the next iteration lands on a FIELD_NAME again.
            parser.skipChildren();
        }
        // Fall back to the key when no timestamp was stored
        if (pendingMedia.timestamp == null) {
            // The key is copied as is, so the timestamp stays null when the key is also null.
            pendingMedia.timestamp = pendingMedia.key;
        }
        // Forget a video file that no longer exists on disk
        if (pendingMedia.mediaType == MediaType.VIDEO && pendingMedia.videoFilePath != null && !new File(pendingMedia.videoFilePath).exists()) {
            // Only the path is cleared; videoFileSize and the clip list stay as read, and this
            // check touches the file system on every parse of a video record.
            pendingMedia.videoFilePath = null;
        }
        // normalize runs after the timestamp fallback and the path clearing, so it sees both
        // results. It runs before the stitched-info fallback, so that step sees whatever normalize
        // leaves in mediaType and the video fields.
        PendingMediaVersion.normalize(pendingMedia);
        // Use the first clip as stitched info when none was stored
        if (!(pendingMedia.mediaType != MediaType.VIDEO || pendingMedia.stitchedVideoInfo != null || pendingMedia.videoInfoList == null || pendingMedia.videoInfoList.isEmpty())) {
            // The stitched info becomes the very same object as the list's first element, not a
            // copy, so later changes through either reference show up in both.
            pendingMedia.stitchedVideoInfo = pendingMedia.videoInfoList.get(0);
        }
        // On this path the result is never null; null comes only from the early return for a
        // non-object value.
        return pendingMedia;
    }
}
