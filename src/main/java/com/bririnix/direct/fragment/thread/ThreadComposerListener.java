package com.bririnix.direct.fragment.thread;

/**
 * Keeps the thread's messages above the composer: when the composer slides to a new offset
 * (DirectRowMessageComposer.setTranslationY), the message list moves with it.
 */
public final class ThreadComposerListener {
    public final ThreadFragment threadFragment;

    public ThreadComposerListener(ThreadFragment threadFragment) {
        this.threadFragment = threadFragment;
    }

    /** The composer moves to translationY (negative: up); the list follows it. */
    public void onComposerTranslationChanged(float translationY) {
        if (this.threadFragment.recyclerView != null) {
            this.threadFragment.recyclerView.setTranslationY(translationY);
        }
    }
}
