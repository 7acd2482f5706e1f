package com.bririnix.reels.helper;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem2;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * The title of a tray reel's options menu: "Your story" for the user's own reel, the owner's name
 * (a username, or a hashtag with its '#') for another's, none for a reel without an owner.
 */
public final class ReelTrayHelper {
    private ReelTrayHelper() {
    }

    public static String getTitle(Resources resources, ReelItem2 reel) {
        if (reel.isOwn) {
            return resources.getString(R.string.my_reel_your_story);
        }
        if (reel.owner == null || (reel.owner.getUser() == null && reel.owner.hashtag == null)) {
            return null;
        }
        return reel.owner.getName();
    }

    /**
     * Puts the title on the menu. A menu without options shows it as its message, so that the
     * dialog still says whose reel it is.
     */
    public static void applyTitle(String title, DialogBuilder builder, int optionCount) {
        if (title == null) {
            return;
        }
        if (optionCount > 0) {
            builder.setTitle(title);
        } else {
            builder.setMessage(title);
        }
    }
}
