package com.bririnix.save.popout.confirm;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Asked before a post that sits in collections is unsaved. Inside a collection it offers to take
 * the post out of that collection only (the listener's onHidden) or out of saved altogether
 * (onRetry); elsewhere it confirms the unsave, which also takes the post out of its collections.
 */
public final class UnsaveConfirmationDialog {
    private final Activity activity;
    private final UfiBaseListener listener;

    public UnsaveConfirmationDialog(Activity activity, UfiBaseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        DialogBuilder builder = new DialogBuilder(this.activity);
        if (this.listener.isCollectionsEnabled()) {
            CharSequence[] items = {
                    this.activity.getString(R.string.remove_from_collection),
                    this.activity.getString(R.string.remove_from_saves)};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        listener.onHidden();
                    } else {
                        listener.onRetry();
                    }
                }
            });
        } else {
            builder.setTitle(R.string.remove_from_saves)
                    .setMessage(R.string.unsave_confirmation_message)
                    .setPositiveButton(R.string.remove_from_saves, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onRetry();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
        }
        builder.create().show();
    }
}
