package com.bririnix.direct.messagerow;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Slides a message row's status column in step with its send progress (the item's progress spring,
 * 0 to 1) or with a swipe: the action icon moves from its start to its end translation and loses
 * its tilt, and the row's content follows.
 */
final class MessageAnimator {
    final MessageMetadataHolder holder;
    final Handler handler = new Handler(Looper.getMainLooper());
    /** The send progress spring of the bound item, while it is followed. */
    com.facebook.l.e scrollEvent;
    /** The last swipe offset (0 to 1). */
    float offset;
    /** How far the column has come (0: pushed aside, 1: in place). */
    float progress;
    float startTranslation;
    float endTranslation;
    float translationDelta;
    float startRotation;
    float endRotation;
    boolean rotated;
    final com.facebook.l.h translateListener = new com.facebook.l.h() {
        @Override
        public void a(com.facebook.l.e spring) {
            animate(Math.max(offset, (float) spring.d.a));
        }

        @Override
        public void b(com.facebook.l.e spring) {
            animate(Math.max(offset, (float) spring.d.a));
        }

        @Override
        public void c(com.facebook.l.e spring) {
        }

        @Override
        public void d(com.facebook.l.e spring) {
        }
    };
    /** Checks the send progress now and then; once it is done the status (sent) is redrawn. */
    final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            com.facebook.l.e spring = scrollEvent;
            if (spring == null || holder.messageItem == null) {
                return;
            }
            if (spring.d.a >= 1.0d) {
                holder.sendState = MessageMetadataHolder.getSendState(holder.messageItem, holder.expanded);
                holder.updateStatusView();
            } else {
                com.facebook.tools.dextr.runtime.a.e.b(handler, this, 100L, -1987283484);
            }
        }
    };

    MessageAnimator(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    /** Whether the send progress is still moving. */
    final boolean isRunning() {
        return this.scrollEvent != null && !this.scrollEvent.b();
    }

    /** Puts the column at the given progress (0 to 1). */
    final void animate(float value) {
        this.progress = Math.max(0.0f, Math.min(1.0f, value));
        if (this.holder.hasActionIcon()) {
            ImageView actionIcon = this.holder.actionIconStub.getView();
            actionIcon.setTranslationX(this.startTranslation + this.translationDelta * this.progress);
            actionIcon.setRotation(this.rotated ? this.endRotation * (1.0f - this.progress) + this.startRotation * this.progress : this.endRotation);
        }
        this.holder.applyOffset((1.0f - this.progress) * this.holder.translation);
    }
}
