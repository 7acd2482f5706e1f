/*
 * Handles each TypingIndicatorEvent for one TypingIndicator. A positive typing count logs
 * experiment exposure, fills the avatar and text from the first typing user, starts the entrance
 * if the indicator is gone, and reschedules hideRunnable. A count of zero or less hides the
 * indicator at once.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.live.events.TypingIndicatorEvent;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.User;

import java.util.Collections;

final class TypingEventListener implements EventReceiver {
    final TypingIndicator controller;

    TypingEventListener(TypingIndicator controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Event event) {
        TypingIndicatorEvent typingEvent = (TypingIndicatorEvent) event;
        TypingIndicator controller = this.controller;
        int typingCount = typingEvent.state.typingCount;
        if (typingCount > 0) {
            AccessExperiments.liveCommentTypingIndicatorConsumptionEnabled
                .logExposure();
            // Child views are looked up only while the holder has no inflated view; later events
            // reuse the stored references.
            if (controller.stubHolder.inflatedView == null) {
                View view = controller.stubHolder.getView();
                controller.typingText = (TextView) view.findViewById(R.id.comment_typing_text);
                controller.avatarView =
                    (CircularImageView) view.findViewById(R.id.comment_typing_avatar);
                controller.pulseView =
                    (ImageView) view.findViewById(R.id.comment_typing_pulse);
            }
            // The first typing user supplies the avatar and the name, so typingUsers must hold at
            // least one user whenever typingCount is positive.
            User typingUser =
                Collections.unmodifiableList(typingEvent.state.typingUsers).get(0);
            controller.avatarView.setUrl(typingUser.profilePicUrl);
            // With one typer the text names that user. Otherwise the plural counts the others: a
            // count of 3 names the first user and passes 2 as both the quantity and the argument.
            if (typingCount == 1) {
                controller.typingText.setText(controller.typingText.getResources()
                                              .getString(R.string.typing_indicator_one,
                                                  typingUser.username, typingCount));
            } else {
                controller.typingText.setText(controller.typingText.getResources()
                                              .getQuantityString(com.gb.atnfas.R.plurals.live_user_and_others_typing, typingCount - 1,
                                                  typingUser.username,
                                                  typingCount - 1));

            }

            // Only a GONE indicator starts the entrance, so events that arrive while it is showing
            // just update the text. INVISIBLE keeps the view hidden while it takes part in layout,
            // so the posted showRunnable can read typingText's width.
            if (controller.stubHolder.getView().getVisibility() == View.GONE) {
                controller.stubHolder.getView().setVisibility(View.INVISIBLE);
                controller.stubHolder.getView().post(controller.showRunnable);
            }

            /**
             * Reschedule the delayed hide task.
             */
            com.facebook.tools.dextr.runtime.a.e.a(controller.handler, controller.hideRunnable);
            com.facebook.tools.dextr.runtime.a.e.b(controller.handler
                , controller.hideRunnable, 2000L, 1052353873);
        } else {
            controller.hide();
        }
    }
}
