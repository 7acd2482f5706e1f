/*
 * Builds and shows a confirmation dialog asking whether to hide an item, with a formatted message,
 * a hide button wired to the caller's listener and a cancel button that only dismisses. When an
 * image URL is given, a circular avatar loaded from it is placed above the message as the header.
 */
package com.bririnix.search.ui.hide.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.dialog.DialogBuilder;

public final class HideItemDialog {
    public static void showHideDialog(Context context, String itemName, String imageUrl, DialogInterface.OnClickListener listener) {
        SpannableStringBuilder message = new SpannableStringBuilder(context.getString(R.string.search_hide_item, new Object[]{itemName}));
        DialogBuilder dialogBuilder = new DialogBuilder(context).setMessage(message);
        DialogBuilder builder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.search_hide), listener);
        builder = builder.setNegativeButton(builder.context.getString(R.string.cancel), null);
        // A null URL leaves the dialog without a header; the avatar is square, with both sides
        // taken from one dimension resource.
        if (imageUrl != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_large);
            CircularImageView circularImageView = new CircularImageView(context);
            circularImageView.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
            circularImageView.setUrl(imageUrl);
            builder.setHeader(circularImageView);
        }
        builder.create().show();
    }
}
