package com.bririnix.archive.highlight;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.CropUtils;
import com.dalnera.util.file.TempFileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CoverUtils
{

    /**
     * When the given media is the reel's cover and the reel has other items, picks the first
     * other media item as the new cover.
     */
    public static CoverInfo getCoverInfo(Context context, Reel reel, String itemId)
    {
        // Returns null when the media is not the cover, or when the reel has one item or none,
        // since no replacement is needed or possible.
        if(!reel.coverMedia.id.equals(itemId) || reel.getItems().size() <= 1)
            return null;
        for(Iterator<ReelItem> iterator = reel.getItems().iterator(); iterator.hasNext();)
        {
            ReelItem item = iterator.next();
            if(item.itemType == ItemType.MEDIA && !item.id.equals(itemId))
            {
                FeedItem media = item.media;
                String mediaId = media.id;
                int width = media.getDimensions(context).width;
                int height = media.getDimensions(context).height;
                // The new cover uses a center crop of the whole media, normalized against its
                // width and height.
                Rect crop = CropUtils.centerCrop(new Rect(0, 0, width, height));
                RectF bounds = CropUtils.normalize(crop, width, height);
                List<Float> list = Arrays.asList(new Float[] {
                        Float.valueOf(bounds.left), Float.valueOf(bounds.top), Float.valueOf(bounds.right), Float.valueOf(bounds.bottom)
                });
                return new CoverInfo(mediaId, list);
            }
        }

        return null;
    }

    /**
     * Turns a path into a file uri. When useCache is set, the cached copy of the file is used, or the
     * user's profile picture url when there is none.
     */
    public static String toFileUri(String path, boolean useCache, UserSession userSession)
    {
        if(!useCache)
            return Uri.fromFile(new File(path)).toString();
        File file = TempFileUtil.getCachedFile(new File(path));
        if(file != null)
            return Uri.fromFile(file).toString();
        else
            return userSession.user.profilePicUrl;
    }
}
