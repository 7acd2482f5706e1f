/*
 * Turns a saved draft held as PendingMedia back into a live creation session. applySession logs a
 * picker event for non-album drafts, resets the session, gathers either the album's children from
 * PendingMediaStore or the single medium, adds each as a photo or video with its crop, filter and
 * caption, and then dispatches an editor event. collectAttributions separately gathers the
 * non-empty attribution strings of an album's children and hands them to AttributionManager.
 */
package com.dalnera.creation.capture.session;

import android.text.TextUtils;

import com.bririnix.flow.AnalyticsEvents;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.capture.AttributionManager;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.DraftAppliedEvent;
import com.dalnera.creation.state.EditPhotoEvent;
import com.dalnera.creation.state.EditVideoEvent;
import com.dalnera.model.mediatype.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaSessionSetup {

    public static void collectAttributions(final PendingMedia targetMedia) {
        final List<String> attribution = new ArrayList<>();

        // Children are looked up by key in album order, and the result of get is used directly, so
        // every key must resolve in the store.
        for (final String mediaId : Collections.unmodifiableList(targetMedia.albumSubmediaKeys)) {
            final String childAttribution = PendingMediaStore.getInstance().get(mediaId).attribution;
            if (!TextUtils.isEmpty(childAttribution)) {
                attribution.add(childAttribution);
            }
        }

        final AttributionManager attributionManager = AttributionManager.getInstance();
        // The list is empty when no child carries an attribution.
        attributionManager.setAttributions(attribution);
    }

    public static void applySession(final CreationSession session, final PendingMedia media) {

        // Albums skip this event; for other drafts, media_type is video for VIDEO and image for
        // any other type, and is_draft is always true.
        if (media.mediaType != MediaType.CAROUSEL) {
            final AnalyticsEvent select = AnalyticsEvents.SelectMediaInPicker
                    .createEvent()
                    .addString("media_type", media.mediaType == MediaType.VIDEO ? "video" : "image")
                    .addBoolean("is_draft", true)
                    .addString("bucket_name", media.bucketName);

            ForwardingAnalyticsLogger.getInstance().logEvent(select);
        }

        // Reset runs before any field is assigned, so the values set below are not cleared by it.
        session.reset();
        session.creationSource = media.creationSource;
        session.fromDraft = true;

        final List<PendingMedia> clipSet = new ArrayList<>();

        if (media.mediaType == MediaType.CAROUSEL) {
            final String caption = media.caption;
            session.enableCarousel();
            session.caption = caption;

            // The album's aspect ratio comes from its first child: the post-crop ratio for a
            // video, getAspectRatio for anything else. An album with no child keys makes get(0)
            // throw.
            final PendingMedia firstChild = PendingMediaStore.getInstance().get(Collections.unmodifiableList(media.albumSubmediaKeys).get(0));
            session.aspectRatio = firstChild.mediaType == MediaType.VIDEO ? firstChild.aspectPostCrop : firstChild.getAspectRatio();

            for (final String childId : Collections.unmodifiableList(media.albumSubmediaKeys)) {
                final PendingMedia child = PendingMediaStore.getInstance().get(childId);
                clipSet.add(child);
            }

        } else {
            clipSet.add(media);
            // A photo or a video draft is shared as its own media.
            session.addPendingMediaKey(media.key);
        }

        // Each clip becomes session media in order: videos by file path and key with their
        // post-crop ratio, others as photos with original size, crop rect and filter ordinal. A
        // caption is added per clip, so an album adds one for each child.
        for (final PendingMedia clip : clipSet) {
            if (clip.mediaType == MediaType.VIDEO) {
                final CreationSession clipSession = session.addMedia(clip.imageFilePath, true, clip.key);
                clipSession.currentMedia.video.aspectRatio = clip.aspectPostCrop;
            } else {
                final CreationSession clipSession = session.addMedia(clip.imageFilePath, false)
                        .setPhotoInfo(clip.originalWidth, clip.originalHeight, clip.getCropRect());
                clipSession.currentMedia.photo.filterType = clip.filterTypeOrdinal;
            }

            session.addCaption(clip.caption);
        }

        // Dispatched only after the session is fully built: an album opens in the album editor, a photo or a video in its own.
        CreationStateStore.dispatch(media.mediaType == MediaType.CAROUSEL ? new DraftAppliedEvent()
                : media.mediaType == MediaType.VIDEO ? new EditVideoEvent(false) : new EditPhotoEvent(false));
    }
}
