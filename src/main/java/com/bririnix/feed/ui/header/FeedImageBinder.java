/*
 * Points a feed row's progress image view at the best source for an item, in order: a cached local
 * video file, the item's local image, then remote URLs. For remote images a low-data preference
 * and MediaIdCache decide between the small image and the best image for the view's context.
 */
package com.bririnix.feed.ui.header;

import android.net.Uri;
import android.os.Build;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.cache.LocalMediaFiles;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaIdCache;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.research.ResearchSettings;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.images.preview.MiniPreview;
import com.dalnera.model.mediatype.MediaType;

public final class FeedImageBinder {
    /** The same as bindMedia. */
    public static void bind(FeedItem item, IgProgressImageView progressImageView, AnalyticsSession analyticsSession, boolean igCommerceCtaAnimationEligible) {
        bindMedia(item, progressImageView, analyticsSession, igCommerceCtaAnimationEligible);
    }

    public static void bindMedia(FeedItem item, IgProgressImageView progressImageView, AnalyticsSession analyticsSession, boolean igCommerceCtaAnimationEligible) {
        progressImageView.setTag(R.id.key_media_id, item.id);
        progressImageView.clearAnimation();
        progressImageView.setMiniPreviewBlurRadius(MiniPreview.blurRadius);
        progressImageView.setMiniPreviewPayload(item.previewPayload);
        // The local-file path applies only to video, on API 21 or later, and only when
        // LocalMediaFiles reports the item's key as cached; the key is computed again to fetch the
        // file.
        if (item.mediaType == MediaType.VIDEO && Build.VERSION.SDK_INT >= 21
                && LocalMediaFiles.isCached(LocalMediaFiles.keyFor(item))) {
            progressImageView.setLocalUrl(Uri.fromFile(LocalMediaFiles.getCachedFile(progressImageView.getContext(), LocalMediaFiles.keyFor(item))).toString(),
                    true);
        } else if (item.hasLocalImage()) {
            progressImageView.setUrl(item.localImageUri.toString());
        } else {
            boolean lowDataMode = ResearchSettings.getInstance().prefs.getBoolean("low_data_mode_enable", false);
            // The returned instance is unused; only the static mediaIds set is read next.
            MediaIdCache.getInstance();
            String mediaId = item.id;
            // Example: with low data mode on and this id not in mediaIds, the small URL is passed
            // as the main URL too; with the id present, the best image is used. The last argument
            // is false only for video that is not CTA-animation eligible.
            boolean alreadyLoaded = MediaIdCache.mediaIds.contains(mediaId);
            // In low data mode, media not loaded before shows the small image.
            progressImageView.setImageUrls(lowDataMode && !alreadyLoaded ? item.getSmallImage().url : item.getBestImage(progressImageView.getContext()).url,
                    item.getSmallImage().url, analyticsSession.getModuleName(),
                    item.mediaType != MediaType.VIDEO || igCommerceCtaAnimationEligible);
        }
    }
}
