/*
 * Collects what a finished capture carries into sharing: its bitmap, tags, stickers, config, reel
 * items and timed drawables, together with two flags. The constructor copies each non-null list
 * into a new ArrayList, so later changes to the caller's lists do not show up here. It also points
 * three alias fields at the bitmap and the copied drawables. equals compares content, checking the
 * bitmap by pixels. hashCode leaves the bitmap out.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.dalnera.model.people.PeopleTag;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.creation.capture.quickcapture.state.CaptureConfig;
import com.dalnera.model.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;

public final class UploadResult {
    public final Bitmap bitmap;
    public final List<PeopleTag> feedItems;
    public final CaptureConfig capturedMedia;
    public final BrandedContentTag brandedContentTag;
    public final List<Sticker> attachments;
    public final List<ReelItem> reelItems;
    public final List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables;
    public final boolean saveToGallery;
    public final boolean uploadNow;
    /** The bitmap and the timed drawables, under the names the story share callbacks read. */
    public final Bitmap outputFile;
    public final List<Pair<Drawable, NavigableSet<TrackedRegion>>> outputInfo;
    public final List<Pair<Drawable, NavigableSet<TrackedRegion>>> overlayData;

    public UploadResult(Bitmap bitmap, List<PeopleTag> feedItems, CaptureConfig capturedMedia, BrandedContentTag brandedContentTag, List<Sticker> attachments, List<ReelItem> reelItems, List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables, boolean saveToGallery, boolean uploadNow) {
        this.bitmap = bitmap;
        // A null list stays null instead of becoming empty. equals and hashCode keep null and
        // empty apart: null hashes to 0 and an empty ArrayList to 1.
        this.feedItems = feedItems == null ? null : new ArrayList<>(feedItems);
        this.capturedMedia = capturedMedia;
        this.brandedContentTag = brandedContentTag;
        this.attachments = attachments == null ? null : new ArrayList<>(attachments);
        this.reelItems = reelItems == null ? null : new ArrayList<>(reelItems);
        this.timedDrawables = timedDrawables != null ? new ArrayList<>(timedDrawables) : null;
        this.saveToGallery = saveToGallery;
        this.uploadNow = uploadNow;
        // The aliases refer to the same objects as bitmap and the copied timedDrawables.
        // outputInfo, overlayData and timedDrawables are therefore one list, not the caller's.
        this.outputFile = this.bitmap;
        this.outputInfo = this.timedDrawables;
        this.overlayData = this.timedDrawables;
    }

    /**
     * Neither the two flags nor the alias fields are compared. Two results that differ only in
     * saveToGallery or uploadNow are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean sameAs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadResult)) {
            return false;
        }
        UploadResult uploadResult = (UploadResult) obj;
        // Bitmap.sameAs compares dimensions, config and pixel data, so two distinct bitmaps with
        // identical pixels match. A non-null bitmap against a null one gives false.
        if (this.bitmap != null) {
            sameAs = this.bitmap.sameAs(uploadResult.bitmap);
        } else {
            sameAs = uploadResult.bitmap == null;
        }
        if (!sameAs) {
            return false;
        }
        if (this.feedItems != null) {
            sameAs = this.feedItems.equals(uploadResult.feedItems);
        } else {
            sameAs = uploadResult.feedItems == null;
        }
        // capturedMedia is dereferenced with no null check, so both equals and hashCode require it
        // to be non-null.
        if (!sameAs || !this.capturedMedia.equals(uploadResult.capturedMedia)) {
            return false;
        }
        if (this.brandedContentTag != null ? !this.brandedContentTag.equals(uploadResult.brandedContentTag) : uploadResult.brandedContentTag != null) {
            return false;
        }
        if (this.attachments != null) {
            sameAs = this.attachments.equals(uploadResult.attachments);
        } else {
            sameAs = uploadResult.attachments == null;
        }
        if (!sameAs) {
            return false;
        }
        if (this.reelItems != null) {
            sameAs = this.reelItems.equals(uploadResult.reelItems);
        } else {
            sameAs = uploadResult.reelItems == null;
        }
        if (!sameAs) {
            return false;
        }
        if (this.timedDrawables != null) {
            return this.timedDrawables.equals(uploadResult.timedDrawables);
        }
        // Here this list is null, so the other must be null too. An empty list on the other side
        // makes the results unequal.
        return uploadResult.timedDrawables == null;
    }

    @Override
    public final int hashCode() {
        // Folds six fields in order with the usual multiplier of 31 and skips the bitmap and
        // flags. Every field used here is also compared in equals, so equal results hash alike.
        // With all lists and the tag null and capturedMedia hashing to h, the result is h*31^4,
        // which is h*923521.
        int hashCode = ((((((((((this.feedItems != null ? this.feedItems.hashCode() : 0) * 31) + this.capturedMedia.hashCode()) * 31) + (this.brandedContentTag != null ? this.brandedContentTag.hashCode() : 0)) * 31) + (this.attachments != null ? this.attachments.hashCode() : 0)) * 31) + (this.reelItems != null ? this.reelItems.hashCode() : 0)) * 31) + (this.timedDrawables != null ? this.timedDrawables.hashCode() : 0);
        return hashCode;
    }
}
