package com.bririnix.feed.survey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

/**
 * The views of a survey question row, kept on the row's tag: the answer list (in its container,
 * whose height is fixed once measured), the text box of a comment question, and the submit or
 * next button in its own container. container is the whole row.
 */
public final class MultipleChoiceHolder {
    public final View container;
    public final View listContainer;
    public final ListView list;
    public final EditText commentInput;
    public final View submitContainer;
    public final Button submitButton;

    public MultipleChoiceHolder(View container, View listContainer, ListView list, EditText commentInput, View submitContainer, Button submitButton) {
        this.container = container;
        this.listContainer = listContainer;
        this.list = list;
        this.commentInput = commentInput;
        this.submitContainer = submitContainer;
        this.submitButton = submitButton;
    }
}
