/*
 * Turns feed items, reel items and pending uploads into a MediaSource that holds a video flag, a
 * pending flag and a URI. It wraps that source in a LoadTask running a FileFetcher. Two standalone
 * helpers download a URL into a file and ask the system media scanner to index a file.
 */
package com.dalnera.util.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.util.uri.UriUtil;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.net.http.HttpRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.net.http.RequestOptionsBuilder;
import com.dalnera.common.api.request.RequestType;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.IoUtil;
import com.dalnera.model.mediatype.MediaType;

import java.io.File;
import java.io.IOException;

public final class MediaFileHelper {
    /**
     * Wraps a FileFetcher in a LoadTask. toGallery is passed to FileFetcher unchanged.
     */
    public static LoadTask<File> getMediaFile(Context context, FeedItem feedItem, boolean toGallery) {
        return new LoadTask<>(new FileFetcher(buildUploadSource(context, feedItem), context, toGallery));
    }

    public static LoadTask<File> getMediaFile(Context context, ReelItem reelItem, boolean toGallery) {
        MediaSource buildUploadSource;
        // Reel items that are still uploading are read from their local pending media; every other
        // reel item goes through its feed item.
        if (reelItem.itemType == ItemType.PENDING_UPLOAD) {
            buildUploadSource = buildSource(reelItem.pendingMedia);
        } else {
            buildUploadSource = buildUploadSource(context, reelItem.media);
        }
        return new LoadTask<>(new FileFetcher(buildUploadSource, context, toGallery));
    }

    private static MediaSource buildUploadSource(Context context, FeedItem feedItem) {
        boolean isVideo = feedItem.mediaType == MediaType.VIDEO;
        // Videos use the item's local file path converted to a URI, and images use the URL of the
        // source chosen for this context. The second MediaSource argument is false here and true
        // for pending media.
        return new MediaSource(isVideo, false, isVideo ? UriUtil.toUri(feedItem.getFilePath()) : android.net.Uri.parse(feedItem.getSource(context).url));
    }

    public static MediaSource buildSource(PendingMedia pendingMedia) {
        boolean isVideo = pendingMedia.mediaType == MediaType.VIDEO;
        // Pending media takes its URI straight from the video or image URI field, chosen by its
        // media type.
        return new MediaSource(isVideo, true, isVideo ? pendingMedia.videoUri : pendingMedia.imageUri);
    }

    // Returns null when the download fails with an I/O error.
    public static File downloadToFile(String url, File file) {
        // BackgroundExecutor.assertOnBackgroundThread is called before any network work, so
        // callers must already be on a background thread.
        BackgroundExecutor.assertOnBackgroundThread();
        HttpRequest create = HttpRequest.factory.create(url);
        HttpResponse httpResponse = null;
        try {
            RequestOptionsBuilder requestOptionsBuilder = new RequestOptionsBuilder();
            // The request is sent with request type API.
            requestOptionsBuilder.type = RequestType.API;
            httpResponse = HttpClient.instance.execute(create, requestOptionsBuilder.build());
            IoUtil.copyToFile(httpResponse.getContent(), file);
            // The response is closed on every path: after a successful copy, after an IOException,
            // and before any other throwable is rethrown.
            StreamUtil.close(httpResponse);
        } catch (IOException e) {
            StreamUtil.close(httpResponse);
            file = null;
        } catch (Throwable th) {
            StreamUtil.close(httpResponse);
            throw th;
        }
        return file;
    }

    public static void scanMediaFile(Context context, File file) {
        // Broadcasts the media scanner scan action with a file URI, so the system indexes the file
        // for media queries such as the gallery.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
