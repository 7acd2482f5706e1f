/*
 * When the your-story row's one-tap stub inflates, relabels its send button with the share string
 * and builds the send button into the holder's rowState.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.stub.OnInflateListener;

final class StoryViewStubListener implements OnInflateListener {

    final AddToStoryViewHolder holder;

    StoryViewStubListener(AddToStoryViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The inflated view is cast to FrameLayout, so the stub must inflate one that holds the send
     * button's text view.
     */
    @Override
    public final void onStubInflated(View view) {
        ((TextView) ((FrameLayout) view)
                .findViewById(R.id.selectable_user_row_send_button_text_view))
                .setText(R.string.share);
        // OneTapSendButton is built on the row container, not on the inflated stub view.
        holder.rowState = new OneTapSendButton(holder.container, 1);
    }
}
