/*
 * Relays the position held by springSystem to the message rows currently attached to the list.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.l.c;
import com.facebook.l.e;

final class SwipeSpringListener extends c {
    final SwipeController controller;

    SwipeSpringListener(final SwipeController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void a(final e spring) {
        // Reads position from spring.d.a and hands it, with the controller's swipe threshold, to
        // onSwipe on every attached child. The cast requires each child's holder to be a
        // BaseMessageViewHolder.
        final float position = (float)spring.d.a;
        for (int i = 0; i < this.controller.recyclerView.getChildCount(); ++i) {
            final View child = this.controller.recyclerView.getChildAt(i);
            final BaseMessageViewHolder holder = (BaseMessageViewHolder) this.controller.recyclerView.getChildViewHolder(child);
            holder.onSwipe(position, this.controller.swipeThreshold);
        }
    }

    @Override
    public final void d(final e spring) {
        for (int i = 0; i < this.controller.recyclerView.getChildCount(); ++i) {
            final View child = this.controller.recyclerView.getChildAt(i);
            this.controller.recyclerView.getChildViewHolder(child);
        }
    }

}
