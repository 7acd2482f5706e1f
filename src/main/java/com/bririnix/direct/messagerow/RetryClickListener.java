package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.MessageActionDialogListener;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The failed icon of a message row: a tap asks whether to send the message again or to take it
 * back (MessageActionDialogListener does what is picked).
 */
final class RetryClickListener implements View.OnClickListener {
    final MessageMetadataHolder holder;

    RetryClickListener(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.listener == null || this.holder.messageItem == null) {
            return;
        }
        ThreadFragment fragment = this.holder.listener.owner;
        List<String> options = new ArrayList<>();
        options.add(fragment.getString(R.string.direct_retry_send_message));
        options.add(fragment.getString(R.string.direct_unsend_message));
        new DialogBuilder(fragment.getContext()).setItems(options.toArray(new CharSequence[0]),
                new MessageActionDialogListener(fragment, options, this.holder.messageItem.message)).create().show();
    }
}
