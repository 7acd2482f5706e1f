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
    public static CoverInfo getCoverInfo(Context context, Reel reel, String s)
    {
        // Returns null when the media is not the cover, or when the reel has one item or none,
        // since no replacement is needed or possible.
        if(!reel.coverMedia.id.equals(s) || reel.getItems().size() <= 1)
            return null;
        for(Iterator<ReelItem> iterator = reel.getItems().iterator(); iterator.hasNext();)
        {
            ReelItem reelitem = iterator.next();
            if(reelitem.itemType == ItemType.MEDIA && !reelitem.id.equals(s))
            {
                FeedItem media = reelitem.media;
                String mediaId = media.id;
                int j = media.getDimensions(context).width;
                int i = media.getDimensions(context).height;
                // The new cover uses a center crop of the whole media, normalized against its
                // width and height.
                Rect crop = CropUtils.centerCrop(new Rect(0, 0, j, i));
                RectF bounds = CropUtils.normalize(crop, j, i);
                List<Float> list = Arrays.asList(new Float[] {
                        Float.valueOf(bounds.left), Float.valueOf(bounds.top), Float.valueOf(bounds.right), Float.valueOf(bounds.bottom)
                });
                return new CoverInfo(mediaId, list);
            }
        }

        return null;
    }

    /**
     * Turns a path into a file uri. When flag is set, the cached copy of the file is used, or the
     * user's profile picture url when there is none.
     */
    public static String toFileUri(String s, boolean flag, UserSession usersession)
    {
        if(!flag)
            return Uri.fromFile(new File(s)).toString();
        File file = TempFileUtil.getCachedFile(new File(s));
        if(file != null)
            return Uri.fromFile(file).toString();
        else
            return usersession.user.profilePicUrl;
    }
}
