package com.bririnix.mainfeed.reeltray;

import com.bririnix.reels.tray.SurveySource;
import com.bririnix.reels.ui.ViewerCallback;
import com.bririnix.survey.prompt.SurveyPrompter;

import java.util.Set;

final class PostShareListener implements ViewerCallback {
    
    final ReelTrayPresenter feed;
    final Set seenIds;
    
    PostShareListener(ReelTrayPresenter feed, Set seenIds) {
        this.feed = feed;
        this.seenIds = seenIds;
    }
    
    @Override
    public final void onProgress(float progress) {
    }
    
    /**
     * After the viewer closes, the survey handler runs first, an extra survey prompt follows only
     * when notifyTray is true, and then the tray refreshes.
     */
    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
        feed.viewerSurveyHandler.onViewerClosed(SurveySource.FEED, seenIds);
        if (notifyTray) {
            SurveyPrompter.maybeShow(feed.fragment.getActivity(), feed.userSession, "222204518291436");
        }
        feed.refreshTray();
    }
}
