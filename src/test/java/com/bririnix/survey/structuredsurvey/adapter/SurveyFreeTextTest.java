/*
 * Builds text-type questions from JSON, shows them through SurveyAdapter and types into each row's
 * EditText. The first test checks that the item's answer follows the text and that the answer
 * listener hears both answered and unanswered. The second test reuses one row view for two
 * questions, as a scrolling list does, and checks that each item keeps its own text. It also
 * checks that the reused field does not carry the first answer into the second question.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.views.SurveyEditTextListItemView;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.graphql.facebook.StructuredSurveyQuestion;
import com.fasterxml.jackson.core.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A free-text survey question: typing answers it with the text typed, clearing it unanswers it. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFreeTextTest {
    @Test
    public void typingAnswersTheQuestionAndClearingUnanswersIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsonParser parser = JsonFactories.factory.createParser(
                "{\"id\":\"q9\",\"type\":\"text\",\"title\":{\"text\":\"Anything else?\"},\"hint\":{\"text\":\"Tell us\"}}");
        parser.nextToken();
        // One question with a total of 1 gives an item list whose index 2 is the text field row,
        // as the casts below require.
        List<SurveyItem> items = SurveyItemFactory.buildItems(activity.getResources(),
                Arrays.asList(StructuredSurveyQuestion.parseFromJson(parser)), 1);
        SurveyAdapter adapter = new SurveyAdapter(activity, new ArrayList<>(items));
        adapter.activity = activity;
        List<String> answers = new ArrayList<>();
        adapter.answerListener = (id, answered) -> answers.add(id + "=" + answered);

        EditTextItem item = (EditTextItem) items.get(2);
        // The view returned for this position is cast to the edit-text row type, so the position
        // must be the text item's.
        EditText field = ((SurveyEditTextListItemView) adapter.getView(2, null, new FrameLayout(activity))).editText;
        // setText alone updates the item: the answer text is checked straight after, with no
        // looper idle in between.
        field.setText("More reels");
        assertEquals("More reels", item.answer.text);
        // Clearing to empty reports q9 as unanswered and leaves the answer as an empty string, not
        // null.
        field.setText("");
        assertEquals(Arrays.asList("q9=true", "q9=false"), answers);
        assertEquals("", item.answer.text);
    }

    @Test
    public void aFieldReusedForTheNextQuestionStartsEmptyAndKeepsTheFirstAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<StructuredSurveyQuestion> questions = new ArrayList<>();
        for (String id : new String[]{"q1", "q2"}) {
            JsonParser parser = JsonFactories.factory.createParser(
                    "{\"id\":\"" + id + "\",\"type\":\"text\",\"title\":{\"text\":\"Why?\"}}");
            parser.nextToken();
            questions.add(StructuredSurveyQuestion.parseFromJson(parser));
        }
        List<SurveyItem> items = SurveyItemFactory.buildItems(activity.getResources(), questions, 2);
        SurveyAdapter adapter = new SurveyAdapter(activity, new ArrayList<>(items));
        adapter.activity = activity;
        // A listener that does nothing: this test checks only the stored answers.
        adapter.answerListener = (id, answered) -> { };
        List<Integer> fields = new ArrayList<>();
        // Text rows are found by type rather than fixed positions, so the test does not depend on
        // how many other rows each question produces.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EditTextItem) {
                fields.add(i);
            }
        }

        FrameLayout parent = new FrameLayout(activity);
        // A null convertView makes the adapter create a new row, bound to the first question.
        SurveyEditTextListItemView row = (SurveyEditTextListItemView) adapter.getView(fields.get(0), null, parent);
        row.editText.setText("More reels");
        // Scrolled: the row shows the second question now.
        adapter.getView(fields.get(1), row, parent);
        // The rebound row must start empty, because the second question has no answer yet and the
        // first question's text must not show through.
        assertEquals("", row.getText());
        // Typed after rebinding, so it must reach only the second item; the first item has to keep
        // "More reels".
        row.editText.setText("Fewer ads");
        assertEquals("More reels", ((EditTextItem) items.get(fields.get(0))).answer.text);
        assertEquals("Fewer ads", ((EditTextItem) items.get(fields.get(1))).answer.text);
    }
}
