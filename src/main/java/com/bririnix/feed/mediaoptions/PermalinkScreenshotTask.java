/*
 * Produces the share payload for one feed item: a permalink tagged with a referrer and, unless
 * linkOnly is set, a PNG screenshot of the post drawn off-screen. call() runs generateShareLink,
 * which schedules a permalink request whose PermalinkCallback fills a one-element array. It then
 * renders a layout filled by createViewInstance into a cached file and returns a ShareLinkResult,
 * or throws IOException when a required part is missing.
 */
package com.bririnix.feed.mediaoptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.PlaceholderSpan;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.imaging.cache.ImageCache;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class PermalinkScreenshotTask implements Callable {
    /**
     * When true, no bitmaps are loaded or drawn and the result's screenshotUri is null.
     */
    private final boolean linkOnly;
    private final UserSession userSession;
    private final FeedItem feedItem;
    private final Context context;
    private final String referrer;
    /**
     * Passed to the username span on the caption in the screenshot.
     */
    private final CommentRenderCache clickListener;
    private final TextLayoutCache textStyler;

    public PermalinkScreenshotTask(Context context, UserSession userSession, FeedItem feedItem, boolean linkOnly, String referrer, TextLayoutCache textStyler, CommentRenderCache commentRenderCache) {
        this.context = context;
        this.userSession = userSession;
        this.feedItem = feedItem;
        this.linkOnly = linkOnly;
        this.referrer = referrer;
        this.textStyler = textStyler;
        this.clickListener = commentRenderCache;
    }

    private ShareLinkResult generateShareLink() throws IOException {
        Uri uri;
        // The one-element array is the holder because PermalinkCallback gets a reference to it and
        // writes slot 0, which this method reads later.
        String[] permalinkHolder = new String[1];
        ApiRequest request = ProfileRequestFactory.create(this.userSession, this.feedItem.mediaId);
        // PermalinkCallback stores the permalink from the response in permalinkHolder
        PermalinkCallback callback = new PermalinkCallback(this, permalinkHolder);
        request.callback = callback;
        TaskScheduler.INSTANCE.schedule(request);
        if (!this.linkOnly) {
            // Both bitmaps come from ImageCache by URL: the author's profile picture and the image
            // chosen for this context.
            Bitmap profileBitmap = ImageCache.instance.loadBitmap(this.feedItem.getUser().profilePicUrl, false, false);
            Bitmap imageBitmap = ImageCache.instance.loadBitmap(this.feedItem.getImageForContext(this.context).url, false, false);
            // Inflated with no parent, so it must be measured and laid out by hand below before it
            // can be drawn.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.media_screenshot_view, null);
            createViewInstance(layout, this.feedItem, this.textStyler, this.clickListener, profileBitmap, imageBitmap);
            int displayWidth = DisplayUtil.getScreenWidth(this.context);
            // Width is fixed to the screen width and height is unconstrained, so the measured
            // height is the full content height; on a 1080 px wide screen a longer caption just
            // makes the bitmap taller.
            layout.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = layout.getMeasuredHeight();
            // Every run writes the same file, images/screenshot.png under the cache directory.
            File cacheFile = new File(new File(this.context.getCacheDir(), "images"), "screenshot.png");
            FileOutputStream stream = new FileOutputStream(cacheFile);
            uri = null;
            try {
                // An ARGB_8888 bitmap takes 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB.
                // If this runs out of memory the error is swallowed and uri stays null, which
                // makes the check below throw IOException.
                Bitmap screenshot = Bitmap.createBitmap(displayWidth, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                layout.layout(0, 0, displayWidth, height);
                layout.draw(canvas);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                // Going through the FileProvider authority gives a content uri that shareToApp can
                // grant to another app.
                uri = FileProvider.getUriForFile(this.context, com.dalnera.common.provider.FileProviderConfig.authority, cacheFile);
            } catch (OutOfMemoryError ignored) {

            } finally {
                // Closes the stream on success and on OutOfMemoryError alike.
                StreamUtil.closeQuietly(stream, false);
            }
        }
        else {
            uri = null;
        }
        // Success needs a permalink in the holder when this line runs plus, unless linkOnly, a
        // screenshot uri; with linkOnly false, a permalink and a failed screenshot, the method
        // throws.
        if (permalinkHolder[0] != null && (this.linkOnly || uri != null)) {
            // Appends r=referrer as an encoded query parameter, so a permalink P becomes
            // P?r=referrer, or P&r=referrer when P already has a query.
            String permalink =
                    Uri.parse(permalinkHolder[0])
                            .buildUpon()
                            .appendQueryParameter("r", this.referrer)
                            .build()
                            .toString();
            return new ShareLinkResult(permalink, uri);
        }
        throw new IOException("failed to generate permalink or screenshot");
    }

    /**
     * Fills the screenshot layout: the username in fake bold, the profile picture, the venue name,
     * the photo in a container sized to the item's aspect ratio, and the caption.
     */
    private static void createViewInstance(View view, FeedItem feedItem, TextLayoutCache textStyler, CommentRenderCache clickListener, Bitmap profileBitmap, Bitmap photoBitmap) {
        CircularImageView profileImage = (CircularImageView) view.findViewById(R.id.media_screenshot_profile_image);
        TextView profileName = (TextView) view.findViewById(R.id.media_screenshot_profile_name);
        TextView location = (TextView) view.findViewById(R.id.media_screenshot_location);
        MediaFrameLayout photoContainer = (MediaFrameLayout) view.findViewById(R.id.media_screenshot_photo_container);
        ImageView photo = (ImageView) view.findViewById(R.id.media_screenshot_photo);
        TextView comments = (TextView) view.findViewById(R.id.media_screenshot_comments);
        photoContainer.aspectRatio = feedItem.getAspectRatio();
        profileName.getPaint().setFakeBoldText(true);
        profileName.setText(feedItem.getUser().username);
        profileImage.setImageBitmap(profileBitmap);
        Venue venue = feedItem.venue;
        // The location line is hidden both when there is no venue and when the venue has no name.
        if (venue == null || venue.name == null) {
            location.setVisibility(View.GONE);
        }
        else {
            location.setVisibility(View.VISIBLE);
            location.setText(venue.name);
        }
        photo.setImageBitmap(photoBitmap);
        if (feedItem.caption != null) {
            Context context = view.getContext();
            com.bririnix.feed.items.Comment comment = feedItem.caption;
            TextLayoutParams style;
            style = textStyler.textStyle.layoutParams;

            // The caption text begins with the commenter's username, spanned in the theme's
            // bold-link colour, then a space; CaptionTruncator shortens the caption text against
            // that prefix and the text style.
            SpannableStringBuilder info = new SpannableStringBuilder();
            info.append(comment.user.username);
            info.setSpan(new PlaceholderSpan(clickListener, ThemeUtils.getColor(context.getTheme(), R.attr.textColorBoldLink)), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.append(" ");
            CharSequence trimmedText = com.dalnera.common.ui.text.CaptionTruncator.truncate(info, comment.text
                    , "…", 3, style, AccessExperiments.singleLayoutEnabled.getValue().booleanValue());
            info.append(trimmedText);
            // An ellipsis is added only when the returned text differs from comment.text.
            if (!trimmedText.equals(comment.text)) {
                info.append("…");
            }
            comments.setText(info);
        }
        else {
            // With no caption, the comments view is removed from the layout.
            comments.setVisibility(View.GONE);
        }
    }

    @Override
    public final Object call() throws IOException {
        return generateShareLink();
    }
}
