package com.bririnix.reels.share.model;

import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.reels.data.model.ReelShareType;

/**
 * A story target of a pending media: the story audience it is posted to (all followers, close
 * friends, the Facebook story). Configured like any other target of a media shared several ways.
 */
public class ReelShareEntry extends ViewMediaEvent {
    public final ReelShareType shareType;

    public ReelShareEntry(ReelShareType shareType, int subShareId) {
        super(ShareType.REEL_SHARE, subShareId);
        this.shareType = shareType;
    }
}
