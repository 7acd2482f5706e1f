package com.bririnix.zerorating.nux;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.zero.NuxTextFormatter;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Shows the free-data video notice ("Videos use data") before a video surface opens. Going on
 * runs the caller's click listener, which counts the notice and opens what was tapped; "Not now"
 * leaves the user where they were. The image and ring style of the tapped item are not drawn in
 * this plain dialog.
 */
public final class NuxLauncher {
    private NuxLauncher() {
    }

    public static Dialog launch(Context context, String imageUrl, boolean seen, final View.OnClickListener onContinue, ZeroRatingSurface surface, com.facebook.x.a.a.b.a token) {
        Dialog dialog = new DialogBuilder(context)
                .setTitle(R.string.zero_rating_video_text)
                .setMessage(NuxTextFormatter.format(token, context))
                .setPositiveButton(R.string.unfinished_reg_dialog_continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onContinue.onClick(null);
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, String imageUrl, boolean seen, View.OnClickListener onContinue, ZeroRatingSurface surface, com.facebook.x.a.a.b.a token) {
        return launch(context, imageUrl, seen, onContinue, surface, token);
    }

    public static Dialog showNux(Context context, String imageUrl, boolean seen, View.OnClickListener onContinue, ZeroRatingSurface surface, com.facebook.x.a.a.b.a token) {
        return launch(context, imageUrl, seen, onContinue, surface, token);
    }
}
