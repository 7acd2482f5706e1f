package com.bririnix.feed.survey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.genericsurvey.analytics.SurveyAnalytics;
import com.bririnix.genericsurvey.ui.model.SurveyAnswer;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;

/**
 * Asks the survey that a feed response carries, in a dialog over the home feed: its first
 * question, with its answers to pick from. The dialog comes a moment after the feed has loaded
 * (message 0); a survey that arrives while the feed is paused waits in pendingSurvey for the
 * next resume, and one that is due while the swipe host is off the main page waits until the
 * swipe rests on it again (message 3).
 */
public final class FeedSurveyController implements Handler.Callback, SwipeNavigationListener {
    static final int MSG_SHOW = 0;
    static final int MSG_SHOW_ON_MAIN_PAGE = 3;
    /** How long after the feed has loaded the survey is asked. */
    static final long SHOW_DELAY_MS = 2000L;

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public boolean paused;
    /** The swipe state this controller listens to while a survey waits for the main page. */
    public SwipeNavigationState listenerHost;
    public Dialog dialog;
    public SurveyData pendingSurvey;

    private final Activity activity;
    private final Fragment fragment;
    private final SponsoredInfo analyticsModule;

    public FeedSurveyController(Activity activity, Fragment fragment, SponsoredInfo analyticsModule) {
        this.activity = activity;
        this.fragment = fragment;
        this.analyticsModule = analyticsModule;
    }

    /** Asks the survey after a moment, or keeps it until the feed resumes. */
    public void showSurvey(SurveyData survey) {
        if (survey == null || survey.questions.isEmpty()) {
            return;
        }
        if (this.paused) {
            this.pendingSurvey = survey;
            return;
        }
        this.pendingSurvey = null;
        this.handler.removeMessages(MSG_SHOW);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_SHOW, survey), SHOW_DELAY_MS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_SHOW && msg.what != MSG_SHOW_ON_MAIN_PAGE) {
            return false;
        }
        SurveyData survey = (SurveyData) msg.obj;
        if (this.paused || !this.fragment.isAdded() || this.activity.isFinishing()) {
            this.pendingSurvey = survey;
            return true;
        }
        if (this.activity instanceof SwipeNavigationHost) {
            SwipeNavigationState state = ((SwipeNavigationHost) this.activity).getSwipeState();
            if (state != null && state.position != 0f) {
                this.pendingSurvey = survey;
                this.listenerHost = state;
                state.addListener(this);
                return true;
            }
        }
        showDialog(survey);
        return true;
    }

    @Override
    public void onSwipeSettled(SwipeNavigationState state) {
        if (state.position == 0f && this.pendingSurvey != null) {
            state.removeListener(this);
            this.listenerHost = null;
            this.handler.obtainMessage(MSG_SHOW_ON_MAIN_PAGE, this.pendingSurvey).sendToTarget();
            this.pendingSurvey = null;
        }
    }

    private void showDialog(final SurveyData survey) {
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        final SurveyQuestion question = survey.questions.get(0);
        CharSequence[] labels = new CharSequence[question.answers.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = question.answers.get(i).text;
        }
        this.dialog = new AlertDialog.Builder(this.activity)
                .setTitle(question.title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onAnswered(survey, question, question.answers.get(which));
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .show();
    }

    /** Logs the picked answer, as a survey row of the feed does. */
    void onAnswered(SurveyData survey, SurveyQuestion question, SurveyAnswer answer) {
        answer.selected = true;
        FeedEventBuilder event = new FeedEventBuilder(SurveyAnalytics.buildEventName("survey_question_response"), this.analyticsModule);
        event.trackingId = survey.trackingToken;
        event.questionId = question.questionId;
        event.answerKey = question.getAnswerKey();
        event.itemType = FeedItemType.FEED_SURVEY.toString();
        FeedAnalytics.log(event.build(), AnalyticsPriority.LOW);
    }
}
