/*
 * Asks the server for the survey of an integration point and, when one with questions comes back
 * while the activity is still open, shows its rows in a list inside a dialog whose submit button
 * posts the answers. Control runs from maybeShow through the request callback to show, then from
 * the dialog button to submit, where answerOf reads each row. Nothing is kept between calls; the
 * rows passed to the dialog hold what the user picks or writes.
 */
package com.bririnix.survey.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.survey.structuredsurvey.adapter.SurveyAdapter;
import com.bririnix.survey.structuredsurvey.adapter.SurveyItemFactory;
import com.bririnix.survey.structuredsurvey.model.CheckboxItem;
import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.RadioItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.WriteInItem;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.graphql.facebook.StructuredSurveyQuestion;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the short survey of an integration point (a place in the app, such as the story viewer or
 * logout) when the server has one for this user: it asks survey/integration/ for it and, when
 * questions come back, shows them in a dialog whose answers are sent to survey/{id}/answer/.
 */
public final class SurveyPrompter {

    /** The server's survey for one integration point; no questions means none is due. */
    public static final class Survey {
        public String surveyId;
        public final List<StructuredSurveyQuestion> questions = new ArrayList<>();

        /**
         * Anything but an object gives an empty survey, which maybeShow treats as none due.
         * Questions that parse to null are left out.
         */
        public static Survey parseFromJson(JsonParser parser) throws IOException {
            Survey survey = new Survey();
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return survey;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                if ("survey_id".equals(field)) {
                    survey.surveyId = parser.getValueAsString();
                } else if ("questions".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        StructuredSurveyQuestion question = StructuredSurveyQuestion.parseFromJson(parser);
                        if (question != null) {
                            survey.questions.add(question);
                        }
                    }
                }
                // After a questions array the parser sits on END_ARRAY, where this does nothing;
                // for an unknown object or array it skips the whole value, so the next token is
                // the next field name.
                parser.skipChildren();
            }
            return survey;
        }
    }

    private SurveyPrompter() {
    }

    /** Asks for the survey of integrationPointId and shows it over activity when one is due. */
    public static void maybeShow(final Activity activity, final UserSession session, String integrationPointId) {
        // Without an activity or a session there is nothing to show over or ask with, so no
        // request is made.
        if (activity == null || session == null) {
            return;
        }
        ApiRequest<Survey> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = "survey/integration/";
        request.params.add("integration_point_id", integrationPointId);
        request.responseHandler = new JsonResponseHandler<>(Survey.class);
        request.callback = new ApiCallback<Survey>() {
            @Override
            public void onSuccess(Survey survey) {
                // The response comes some time after the request, so the activity may be finishing
                // by then; no dialog is shown over it in that case.
                if (survey != null && !survey.questions.isEmpty() && !activity.isFinishing()) {
                    show(activity, session, survey);
                }
            }
        };
        TaskScheduler.INSTANCE.schedule(request.build());
    }

    /** The same as {@link #maybeShow}. */
    public static void maybeShowSurvey(Activity activity, UserSession session, String integrationPointId) {
        maybeShow(activity, session, integrationPointId);
    }

    /** The same as {@link #maybeShow}. */
    public static void showSurvey(Activity activity, UserSession session, String integrationPointId) {
        maybeShow(activity, session, integrationPointId);
    }

    static void show(Activity activity, final UserSession session, final Survey survey) {
        final ArrayList<SurveyItem> items;
        try {
            // The rows are built from the questions; if buildItems throws
            // IllegalArgumentException, no dialog is shown.
            items = new ArrayList<>(SurveyItemFactory.buildItems(activity.getResources(), survey.questions, -1));
        } catch (IllegalArgumentException noRows) {
            return;
        }
        SurveyAdapter adapter = new SurveyAdapter(activity, items);
        adapter.activity = activity;
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Not now closes the dialog with no request; only the submit button calls submit, with the
        // same items whose ticks and text the user changed in the list.
        new AlertDialog.Builder(activity)
                .setView(list)
                .setPositiveButton(R.string.survey_submit_button_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit(session, survey, items);
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .show();
    }

    /** Sends each chosen or written answer as answers[questionId] (several joined by commas). */
    static void submit(UserSession session, Survey survey, List<SurveyItem> items) {
        ApiRequest<Object> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        // The answers go to the path of the survey's own id, taken from survey_id in the response.
        request.path = "survey/" + survey.surveyId + "/answer/";
        for (SurveyItem item : items) {
            String value = answerOf(item);
            if (value == null) {
                continue;
            }
            String key = "answers[" + item.questionId + "]";
            // earlier holds what was already collected for the question, and each further value is
            // added after a comma: ticked rows a then c of question q1 give a, then a,c.
            String earlier = request.params.get(key);
            request.params.add(key, earlier == null ? value : earlier + "," + value);
        }
        request.responseHandler = new JsonResponseHandler<>(com.dalnera.api.request.JsonResponseParser.class);
        TaskScheduler.INSTANCE.schedule(request.build());
    }

    private static String answerOf(SurveyItem item) {
        // Checkbox, radio and write-in rows give a value only when ticked, and a text row once its
        // answer is set; any other row type gives null and is left out of the request.
        if (item instanceof CheckboxItem) {
            CheckboxItem box = (CheckboxItem) item;
            return box.isChecked ? box.answer.value : null;
        }
        if (item instanceof RadioItem) {
            RadioItem radio = (RadioItem) item;
            return radio.isChecked ? radio.answer.value : null;
        }
        if (item instanceof WriteInItem) {
            WriteInItem writeIn = (WriteInItem) item;
            return writeIn.isChecked ? writeIn.text : null;
        }
        if (item instanceof EditTextItem) {
            EditTextItem text = (EditTextItem) item;
            return text.answer != null ? text.answer.text : null;
        }
        return null;
    }
}
