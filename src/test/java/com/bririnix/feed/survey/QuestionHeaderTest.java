/*
 * Parses a two-question survey block with a summary page and builds the header view from
 * SurveyViewFactory. Its arrows are wired to click listeners, and the holder is registered with
 * the same SurveyPager, so page changes from either side update one set of views. The tests set
 * the page, change answers or click the arrows, then read the title, the indicator and the arrow
 * visibility from the holder. The last test calls QuestionAdapter directly and hands one row back
 * for a second question, to check where typed comments are stored.
 */
package com.bririnix.feed.survey;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.view.QuestionAdapter;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The header of a feed survey: the current question's title, "question n of m" (the summary page
 * not counted) and the arrows, which lead forward only from an answered question.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionHeaderTest {
    final Context context = RuntimeEnvironment.getApplication();
    SurveyBlock block;
    QuestionViewHolder holder;
    /**
     * One pager is shared by both arrow listeners and the header holder, so a click and a direct
     * setCurrentPage call move the same page state.
     */
    final SurveyPager pager = new SurveyPager();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = context; // as the app's start (AppInitializer) sets it
        // Arrows and indicator are both switched on in the block. The indicator reads "OF 2"
        // because the summary page is not counted among the questions.
        JsonParser parser = JsonFactories.factory.createParser("{\"show_arrows\":true,\"show_indicator\":true,\"questions\":["
                + "{\"id\":\"q1\",\"title\":\"Like it?\",\"type\":\"single\",\"answers\":[{\"id\":\"a1\",\"text\":\"Yes\"}]},"
                + "{\"id\":\"q2\",\"title\":\"Why?\",\"type\":\"comment\"}],"
                + "\"summary_page\":{\"id\":\"s\",\"title\":\"Thanks\"}}");
        parser.nextToken();
        block = SurveyBlock.parseFromJson(parser);
        View header = SurveyViewFactory.createHeaderView(context, new FrameLayout(context));
        // The holder is taken from the header view's tag, so the assertions read the same views
        // that the pager and listeners change.
        holder = (QuestionViewHolder) header.getTag();
        holder.questionSet = block;
        holder.forwardArrow.setOnClickListener(new NextQuestionClickListener(pager, holder));
        holder.backArrow.setOnClickListener(new PreviousQuestionClickListener(pager, holder));
        pager.setQuestionHolder(holder);
    }

    @Test
    public void theFirstQuestionShowsItsTitleAndCountAndNoArrowsUntilAnswered() {
        pager.setCurrentPage(0);
        assertEquals("Like it?", holder.title.getText().toString());
        assertEquals("QUESTION 1 OF 2", holder.indicator.getText().toString());
        assertEquals(View.GONE, holder.backArrow.getVisibility());
        assertEquals(View.GONE, holder.forwardArrow.getVisibility());

        // The answer is marked directly on the model without any view event, so
        // pager.notifyChanged is called to let the header look again; after that the forward arrow
        // shows.
        block.getQuestion(0).answers.get(0).selected = true;
        pager.notifyChanged(2);
        assertEquals(View.VISIBLE, holder.forwardArrow.getVisibility());
    }

    @Test
    public void theArrowsMoveBetweenQuestions() {
        // The first question is answered before the page is set, so the forward arrow is visible
        // and the click can move on.
        block.getQuestion(0).answers.get(0).selected = true;
        pager.setCurrentPage(0);
        holder.forwardArrow.performClick();
        assertEquals(1, pager.currentPage);
        assertEquals("Why?", holder.title.getText().toString());
        assertEquals("QUESTION 2 OF 2", holder.indicator.getText().toString());
        assertEquals(View.VISIBLE, holder.backArrow.getVisibility());
        // The second question has nothing entered yet, so it offers no way forward, while the back
        // arrow is shown.
        assertEquals(View.GONE, holder.forwardArrow.getVisibility());
        holder.backArrow.performClick();
        assertEquals("Like it?", holder.title.getText().toString());
    }

    @Test
    public void aHiddenQuestionHidesTheArrowsAndKeepsTheIndicatorsPlace() {
        // A hidden question makes the indicator INVISIBLE instead of GONE, so it keeps its space
        // in the header, while both arrows are GONE.
        block.getQuestion(0).isHidden = true;
        pager.setCurrentPage(0);
        assertEquals(View.INVISIBLE, holder.indicator.getVisibility());
        assertEquals(View.GONE, holder.backArrow.getVisibility());
        assertEquals(View.GONE, holder.forwardArrow.getVisibility());
    }

    @Test
    public void aCommentTypedInAReusedRowGoesToItsOwnQuestionOnly() throws Exception {
        JsonParser parser = JsonFactories.factory.createParser("{\"questions\":["
                + "{\"id\":\"q1\",\"title\":\"Why?\",\"type\":\"comment\"},"
                + "{\"id\":\"q2\",\"title\":\"Anything else?\",\"type\":\"comment\"}]}");
        parser.nextToken();
        SurveyBlock comments = SurveyBlock.parseFromJson(parser);
        QuestionAdapter adapter = new QuestionAdapter(context, comments, pager, null);
        FrameLayout list = new FrameLayout(context);
        View row = adapter.getView(0, null, list);
        MultipleChoiceHolder rowHolder = (MultipleChoiceHolder) row.getTag();
        rowHolder.commentInput.setText("Too long");
        // The list hands the same row back for the second question.
        adapter.getView(1, row, list);
        // This text must reach question 1 only. If the watcher from the first binding stayed on
        // the field, question 0's answer would also become "No".
        rowHolder.commentInput.setText("No");
        assertEquals("Too long", comments.getQuestion(0).answerText);
        assertEquals("No", comments.getQuestion(1).answerText);
    }
}
