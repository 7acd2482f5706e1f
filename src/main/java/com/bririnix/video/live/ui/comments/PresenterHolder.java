/*
 * Carries a fixed reference to one LiveCommentPresenter.
 */
package com.bririnix.video.live.ui.comments;

public final class PresenterHolder {
    public final LiveCommentPresenter presenter;

    public PresenterHolder(LiveCommentPresenter liveCommentPresenter) {
        this.presenter = liveCommentPresenter;
    }
}
