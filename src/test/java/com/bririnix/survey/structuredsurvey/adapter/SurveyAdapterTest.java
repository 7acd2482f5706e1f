/*
 * Parses survey questions from JSON with the shared Jackson factory, turns them into list rows
 * with SurveyItemFactory.buildItems, and drives SurveyAdapter views by clicks. The row layout is
 * checked as a string of one letter per view type, plus "w" for types whose name ends in WRITEIN,
 * and answers reported through the adapter's listener are collected in answers. The last argument
 * to buildItems is the total used in the "Question n of total" labels. A negative total gives the
 * short "Q1" form, and a total of 1 leaves only the first question's rows.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.view.View;

import com.bririnix.survey.structuredsurvey.model.QuestionItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.graphql.facebook.StructuredSurveyQuestion;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Survey questions from the server become numbered rows; in the list a radio tap unchecks the
 * question's other radio, and a question of checkboxes stays answered until its last box is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyAdapterTest {
    /**
     * Two options shared by the radio and checkbox questions, so each of them gets two option
     * rows.
     */
    private static final String OPTIONS = "\"options\":[{\"id\":\"o1\",\"value\":\"1\",\"label\":{\"text\":\"Yes\"}},"
            + "{\"id\":\"o2\",\"value\":\"2\",\"label\":{\"text\":\"No\"}}]";
    /**
     * Its resources supply the label strings that buildItems formats.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    private static List<StructuredSurveyQuestion> parse(String... questions) throws Exception {
        List<StructuredSurveyQuestion> list = new ArrayList<>();
        for (String json : questions) {
            JsonParser parser = JsonFactories.factory.createParser(json);
            // A new Jackson parser has no current token, so this advances it to the object's start
            // before parsing.
            parser.nextToken();
            list.add(StructuredSurveyQuestion.parseFromJson(parser));
        }
        return list;
    }

    private List<SurveyItem> items(int total) throws Exception {
        return SurveyItemFactory.buildItems(activity.getResources(), parse(
                "{\"id\":\"q1\",\"type\":\"radio\",\"title\":{\"text\":\"Like it?\"}," + OPTIONS + "}",
                "{\"id\":\"m\",\"type\":\"message\",\"title\":{\"text\":\"Thanks\"},\"message\":{\"text\":\"Next\"}}",
                "{\"id\":\"q2\",\"type\":\"checkbox\",\"has_write_in\":true,\"title\":{\"text\":\"Why?\"}," + OPTIONS + "}"), total);
    }

    private static String types(List<SurveyItem> items) {
        StringBuilder out = new StringBuilder();
        for (SurveyItem item : items) {
            // First letter of the view type's name, plus "w" for WRITEIN names. This is a compact
            // shape of the list, not a code unique to each type.
            out.append(item.viewType.name().charAt(0)).append(item.viewType.name().endsWith("WRITEIN") ? "w" : "");
        }
        return out.toString();
    }

    @Test
    public void questionsBecomeNumberedRows() throws Exception {
        List<SurveyItem> items = items(2);
        // Index 0 is q1's title row and index 6 the message's, which has no label because messages
        // are not counted. Index 9 is q2's, labelled as question 2 of 2.
        assertEquals("QDRDRDQMDQDCDCwW", types(items));
        assertEquals("Question 1 of 2", ((QuestionItem) items.get(0)).label);
        assertEquals(null, ((QuestionItem) items.get(6)).label);
        assertEquals("Question 2 of 2", ((QuestionItem) items.get(9)).label);
        assertEquals("Q1", ((QuestionItem) items(-1).get(0)).label);
        assertEquals("QDRDRD", types(items(1)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void noUsableQuestionFails() throws Exception {
        // A list holding only null has no usable question, so the factory throws
        // IllegalArgumentException.
        SurveyItemFactory.buildItems(activity.getResources(), java.util.Arrays.asList((StructuredSurveyQuestion) null), -1);
    }

    @Test
    public void radioAndCheckboxTapsTrackTheAnswer() throws Exception {
        // Built with total -1, so the same shape applies: positions 2 and 4 are q1's Yes and No
        // radios, and 11 is q2's first checkbox.
        SurveyAdapter adapter = new SurveyAdapter(activity, new ArrayList<>(items(-1)));
        // The activity and the answer listener are plain fields, set here before any view is made.
        adapter.activity = activity;
        adapter.answerListener = (id, answered) -> answers.add(id + "=" + answered);
        FrameLayout parent = new FrameLayout(activity);
        View yes = adapter.getView(2, null, parent);
        View no = adapter.getView(4, null, parent);
        yes.performClick();
        // Tapping No after Yes unchecks Yes, and each tap reports q1 as answered.
        no.performClick();
        assertFalse(((Checkable) yes).isChecked());
        assertTrue(((Checkable) no).isChecked());

        View box = adapter.getView(11, null, parent);
        // Passes box as convertView. The final assert checks that the row handed back is unchecked
        // after box has been ticked and then cleared.
        View recycled = adapter.getView(11, box, parent);
        box.performClick();
        // The second tap clears the only ticked box, so q2 is reported as unanswered again.
        box.performClick();
        assertEquals(List.of("q1=true", "q1=true", "q2=true", "q2=false"), answers);
        assertFalse(((Checkable) recycled).isChecked());
    }
}
