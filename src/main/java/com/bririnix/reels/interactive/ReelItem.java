package com.bririnix.reels.interactive;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.style.StickerStyle;
import com.dalnera.user.account.User;

/**
 * A sticker or overlay placed on a story item while it is made (creation, pending media, share);
 * the server's ones are read as ReelInteractive. Imports of reels.interactives/items/overlay
 * ReelItem point here. kind and type name the same kind of sticker (callers read either).
 */
public class ReelItem extends ReelInteractive {
    public ReelItemKind kind;
    public ReelItemKind type;
    /** The mentioned user (MENTION) or the author of the shared post (MEDIA). */
    public User user;
    /** The shared post's id (MEDIA). */
    public String mediaId;
    public String subtitle;
    /** A hashtag picked from the suggestions rather than typed. */
    public boolean isSuggested;
    /** Index of the item among the overlay items, 0 the lowest. */
    public int position;
    /** How a polling sticker is drawn. */
    public StickerStyle style;
    public float textSize;
    public float minTextSize;
    public int maxLines;
    public float paddingHorizontal;
    public float paddingVertical;
    public float minWidth;

    public ReelItem() {
    }

    public ReelItem(ReelItemKind kind) {
        setKind(kind);
    }

    public void setKind(ReelItemKind kind) {
        this.kind = kind;
        this.type = kind;
    }

    /** The bold line of the item's bubble: the user name, the #hashtag, the place, or "View post". */
    public String getTitle(Resources resources) {
        switch (kind) {
            case MENTION:
                return user != null ? user.username : "";
            case HASHTAG:
                return hashtag != null ? "#" + hashtag.name : "";
            case LOCATION:
                return location != null ? location.name : "";
            case MEDIA:
                return resources.getString(R.string.reel_media_sticker_title);
            default:
                return "";
        }
    }
}
