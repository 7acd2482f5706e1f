/*
 * Shows a dialog whose message is the attribution string resource formatted with s; nothing is
 * kept, so each call builds and shows a new dialog.
 */
package com.bririnix.reels.ads;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.reels.tray.DialogMessages;
import com.dalnera.ui.dialog.DialogBuilder;

public final class AttributionDialogs
{
    public static void showAttributionDialog(final Context context, final String s) {
        final String string = context.getString(R.string.multi_author_story_cover_photo_attribution, s);
        final DialogBuilder builder = new DialogBuilder(context);
        DialogMessages.setMessage(string, builder, 0);
        builder.build().show();
    }
}
