/*
 * Turns a list of GraphQL survey questions into the flat list of SurveyItem rows the adapter
 * shows. Each question contributes a header from buildIndicator, then dividers, option rows and
 * spacers in a fixed pattern per question type. A running counter numbers the questions and, with
 * a limit other than -1, stops the build once it passes that limit. An empty result is rejected
 * with an exception.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.survey.structuredsurvey.model.SpaceItem;
import com.bririnix.survey.structuredsurvey.model.WriteInItem;
import com.bririnix.survey.structuredsurvey.model.SurveyAnswer;
import com.bririnix.survey.structuredsurvey.model.CheckboxItem;
import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.MessageItem;
import com.bririnix.survey.structuredsurvey.model.QuestionItem;
import com.bririnix.survey.structuredsurvey.model.RadioItem;
import com.dalnera.graphql.facebook.StructuredSurveyOption;
import com.dalnera.graphql.facebook.StructuredSurveyQuestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SurveyItemFactory {
    /**
     * Copies the option's id, value and label text into the answer carried by its row.
     */
    public static SurveyAnswer toAnswer(StructuredSurveyOption graphQlOption) {
        return new SurveyAnswer(graphQlOption.id, graphQlOption.value,
                graphQlOption.label.text);
    }

    public static List<SurveyItem> buildItems(Resources resources,
            List<StructuredSurveyQuestion> graphQlQuestionList, int totalQuestions) {
        if (graphQlQuestionList == null) {
            throw new NullPointerException();
        }
        List<SurveyItem> items = new ArrayList();
        // Counts non-null questions; null entries are skipped without taking a number.
        int currentQuestionId = 0;
        for (StructuredSurveyQuestion graphQlQuestion : graphQlQuestionList) {
            List<SurveyItem> questionViewTypes;
            if (graphQlQuestion != null) {
                // Every non-null question takes a number here, including types the switch ignores,
                // so an ignored type at position 2 makes the next question number 3.
                currentQuestionId++;
                // a total of -1 means every question is shown
                if (totalQuestions != -1 && currentQuestionId > totalQuestions) {
                    // Example with a limit of 2 and questions [Q, message, Q, Q]: the numbers go
                    // 1, then 2 for the message, which hands it back, then 2, then 3, which stops
                    // the loop before the last question. A message met when the count would pass
                    // the limit is dropped the same way.
                    break;
                }
                switch (graphQlQuestion.type) {
                    case CHECKBOX: {
                        Object checkItem;
                        questionViewTypes = new ArrayList();
                        questionViewTypes.add(buildIndicator(resources, graphQlQuestion, currentQuestionId, totalQuestions));
                        questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        List<StructuredSurveyOption> graphQlAnswerList = graphQlQuestion.options;
                        SurveyAnswer lastAnswer = null;
                        // All options but the last become checkbox rows, each followed by a
                        // divider; the last is held back so its row type can depend on hasWriteIn.
                        Iterator<StructuredSurveyOption> iterator = graphQlAnswerList.iterator();
                        while (iterator.hasNext()) {
                            StructuredSurveyOption graphQlOption = iterator.next();
                            if (iterator.hasNext()) {
                                questionViewTypes.add(new CheckboxItem(toAnswer(graphQlOption), graphQlQuestion.id));
                                questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                            } else {
                                // With no options, lastAnswer stays null and the final row below
                                // gets a null answer.
                                lastAnswer = toAnswer(graphQlOption);
                            }
                        }
                        if (graphQlQuestion.hasWriteIn) {
                            // Example with options A, B, C and a write-in: header, divider, A,
                            // divider, B, divider, write-in C, space.
                            checkItem = new WriteInItem(ViewType.CHECKBOXWRITEIN, lastAnswer, graphQlQuestion.id);
                            questionViewTypes.add((WriteInItem) checkItem);
                            questionViewTypes.add(new SpaceItem((byte) 0));
                        } else {
                            checkItem = new CheckboxItem(lastAnswer, graphQlQuestion.id);
                            questionViewTypes.add((CheckboxItem) checkItem);
                            questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        }
                        items.addAll(questionViewTypes);
                        break;
                    }
                    case TEXT: {
                        questionViewTypes = new ArrayList();
                        questionViewTypes.add(buildIndicator(resources, graphQlQuestion, currentQuestionId, totalQuestions));
                        questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        // Text questions give a header, a divider, an edit field carrying the
                        // question's hint, another divider and a space.
                        EditTextItem editTextItem = new EditTextItem(graphQlQuestion.id);
                        editTextItem.hint = graphQlQuestion.hint;
                        questionViewTypes.add(editTextItem);
                        questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        questionViewTypes.add(new SpaceItem((byte) 0));
                        items.addAll(questionViewTypes);
                        break;
                    }
                    case MESSAGE: {
                        questionViewTypes = new ArrayList();
                        // Passing -1 as the number leaves the message header without a label.
                        questionViewTypes.add(buildIndicator(resources, graphQlQuestion, -1, totalQuestions));
                        questionViewTypes.add(new MessageItem(graphQlQuestion.message.text));
                        questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        items.addAll(questionViewTypes);
                        // messages are not numbered as questions
                        currentQuestionId--;
                        break;
                    }
                    case RADIO: {
                        questionViewTypes = new ArrayList();
                        questionViewTypes.add(buildIndicator(resources, graphQlQuestion, currentQuestionId, totalQuestions));
                        questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
                        List<StructuredSurveyOption> answerList = graphQlQuestion.options;
                        // Without a write-in every option is a radio row; with one, only the last
                        // option becomes the write-in row.
                        if (!graphQlQuestion.hasWriteIn) {
                            for (StructuredSurveyOption graphQlOption2 : answerList) {
                                addOption(graphQlQuestion, graphQlOption2, false, questionViewTypes);
                            }
                        } else {
                            Iterator<StructuredSurveyOption> iterator = answerList.iterator();
                            while (iterator.hasNext()) {
                                StructuredSurveyOption graphQlOption2 = iterator.next();
                                if (iterator.hasNext()) {
                                    addOption(graphQlQuestion, graphQlOption2, false, questionViewTypes);
                                } else {
                                    addOption(graphQlQuestion, graphQlOption2, true, questionViewTypes);
                                }
                            }
                        }
                        items.addAll(questionViewTypes);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        if (!items.isEmpty()) {
            return items;
        }
        // Reached when nothing was built, e.g. all entries null, only ignored types, or a limit of
        // 0, where the first question already takes number 1, which is above 0 and stops the loop.
        throw new IllegalArgumentException("No Valid Types In Question List");
    }

    /**
     * Appends one radio option row: a write-in row is followed by a space, a plain row by a
     * divider.
     */
    public static void addOption(StructuredSurveyQuestion graphQlQuestion, StructuredSurveyOption graphQlOption,
            boolean isWriteIn, List<SurveyItem> questionViewTypes) {
        SurveyAnswer answer = toAnswer(graphQlOption);
        Object item = isWriteIn
                ? new WriteInItem(ViewType.RADIOWRITEIN, answer, graphQlQuestion.id)
                : new RadioItem(answer, graphQlQuestion.id);
        questionViewTypes.add((SurveyItem) item);
        if (isWriteIn) {
            questionViewTypes.add(new SpaceItem((byte) 0));
        } else {
            questionViewTypes.add(new SurveyItem(ViewType.DIVIDER, graphQlQuestion.id));
        }
    }

    /**
     * Builds a question's header row with the label chosen by the numbers: -1 as the number gives
     * no label, -1 as the total gives the short form with the number only, and otherwise both are
     * passed, e.g. 2 and 5 for the second of five questions.
     */
    public static QuestionItem buildIndicator(Resources resources,
            StructuredSurveyQuestion graphQlQuestion, int currentQuestionId, int totalQuestions) {
        String label;
        String text = graphQlQuestion.title.text;
        String questionId = graphQlQuestion.id;
        if (currentQuestionId == -1) {
            label = null;
        } else if (totalQuestions == -1) {
            label = resources.getString(R.string.structuredsurvey_question_indicator_shortform, Integer.valueOf(currentQuestionId));
        } else {
            label = resources.getString(R.string.structuredsurvey_question_indicator, Integer.valueOf(currentQuestionId), Integer.valueOf(totalQuestions));
        }
        return new QuestionItem(label, text, questionId);
    }
}
