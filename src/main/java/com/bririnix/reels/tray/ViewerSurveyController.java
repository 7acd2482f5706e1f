package com.bririnix.reels.tray;

import android.app.Activity;
import android.content.Context;

import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

import java.util.Set;

/**
 * Asks the story viewer survey once the viewer closes, when it showed items that the survey asks
 * about. The survey is offered only on an activity, and only while the swipe host rests on the
 * main page (not swiped to the camera or to direct).
 */
public final class ViewerSurveyController {
    /** The rapid-feedback integration point of the story viewer survey. */
    static final String STORY_VIEWER_SURVEY = "350250235394743";

    private final Context context;
    private final SwipeNavigationHost swipeHost;

    public ViewerSurveyController(Context context, SwipeNavigationHost swipeHost) {
        this.context = context;
        this.swipeHost = swipeHost;
    }

    /** The viewer closed, having shown the given items. */
    public final void onViewerClosed(SurveySource source, Set<?> seenItems) {
        showSurvey(source, seenItems);
    }

    public final void show(SurveySource source, Set<?> targets) {
        showSurvey(source, targets);
    }

    public final void showSurvey(SurveySource source, Set<?> targets) {
        if (targets == null || targets.isEmpty() || !(context instanceof Activity)) {
            return;
        }
        if (swipeHost != null && swipeHost.getSwipeState() != null && swipeHost.getSwipeState().position != 0f) {
            return;
        }
        UserSession session = UserSessionManager.instance == null ? null : UserSessionManager.instance.getSession();
        if (session != null) {
            SurveyPrompter.maybeShow((Activity) context, session, STORY_VIEWER_SURVEY);
        }
    }
}
