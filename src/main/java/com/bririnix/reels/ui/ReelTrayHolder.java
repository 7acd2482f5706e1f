package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.reels.tray.SurveySource;
import com.bririnix.reels.tray.ViewerSurveyController;

import java.util.Set;

/**
 * The profile's reel launcher as seen from the profile: the view the reels open from, told when
 * the viewer comes back (the grid redraws the avatar ring with what was seen), and asking the
 * story survey for what the viewer showed.
 */
public final class ReelTrayHolder implements ViewerCallback {
    public View view;
    private final ProfilePresenter presenter;

    public ReelTrayHolder(View view, ProfilePresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public final void show(SurveySource source, Set<?> seenItems) {
        new ViewerSurveyController(view.getContext(), presenter.swipeNavigator).showSurvey(source, seenItems);
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
        presenter.adapter.notifyDataSetChanged();
    }
}
