/*
 * Supplies the survey's list rows from a list of SurveyItem models, with one view class per
 * ViewType. getView creates a view only when none is recycled, binds the item, restores the
 * checked state, and wires focus listeners and text watchers for the text fields. The listener
 * classes write back into shared state held here: focusedId names the question whose field should
 * regain focus after a rebind, viewsById holds the last selected radio row per question, and
 * checkCounts counts checked boxes per question. activity and answerListener are read by those
 * listeners, so they must be set before the user taps or types.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.survey.controller.SurveyAnswerListener;
import com.bririnix.survey.structuredsurvey.model.CheckboxItem;
import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.RadioItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;
import com.bririnix.survey.structuredsurvey.model.WriteInItem;
import com.bririnix.survey.structuredsurvey.views.SurveyCheckboxListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyDividerListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyEditTextListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyImageBlockListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyMessageListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyQuestionListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyRadioListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveySpaceListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyWriteInListItemView;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class SurveyAdapter extends ArrayAdapter<SurveyItem> {
  private static final String TAG = SurveyAdapter.class.getSimpleName();
  public Activity activity;
  public SurveyAnswerListener answerListener;
  public View.OnClickListener imageBlockClickListener;
  String focusedId;
  /**
   * Keyed by question id and filled by the click and write-in focus handlers, not by getView.
   */
  HashMap<String, SurveyItemView> viewsById = new HashMap();
  /**
   * Question id to the number of its boxes currently checked, kept by ItemClickListener.
   */
  public HashMap<String, Integer> checkCounts = new HashMap();
  /**
   * One watcher per text field, so rebinding a recycled field can detach exactly the watcher its
   * previous bind added.
   */
  private final HashMap<TextView, TextWatcher> textWatchers = new HashMap<TextView, TextWatcher>();
  /**
   * These listener objects are shared by every row; each finds its row's item through the view
   * passed to it.
   */
  private final View.OnClickListener itemClickListener = new ItemClickListener(
          this);
  private final View.OnFocusChangeListener editTextFocusListener = new EditTextFocusListener(
          this);
  private final View.OnFocusChangeListener checkboxFocusListener = new ItemFocusListener(
          this);
  private final View.OnFocusChangeListener radioFocusListener = new WriteInFocusListener(
          this);

  public SurveyAdapter(Context context, ArrayList<SurveyItem> itemList) {
    super(context, 0, itemList);
  }

  /** Takes off the watcher of the field's last bind, before the bind sets the new item's text. */
  private void removeTextWatcher(TextView editText) {
    TextWatcher previous = textWatchers.remove(editText);
    if (previous != null) {
      editText.removeTextChangedListener(previous);
    }
  }

  /**
   * Recording the watcher in textWatchers is what lets removeTextWatcher find it on the next bind.
   */
  private void addTextWatcher(TextView editText, TextWatcher watcher) {
    textWatchers.put(editText, watcher);
    editText.addTextChangedListener(watcher);
  }

  private void bindWriteIn(WriteInItem item,
          SurveyWriteInListItemView itemView,
          View.OnFocusChangeListener focusListener) {
    itemView.setChecked(item.isChecked);
    itemView.focusChangeListener = focusListener;
    // Only a checked write-in row whose question held focus before the rebind takes focus back.
    if (itemView.item.questionId.equals(this.focusedId) && item.isChecked) {
      itemView.editText.requestFocus();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Ordinals serve as the adapter's view-type ids, so recycled views come back only for rows of
    // the same type.
    return getItem(position).viewType.ordinal();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewType viewType = ViewType.fromOrdinal(getItemViewType(position));
    View itemView = convertView;
    // A recycled convertView keeps the listeners set when it was created, so only new views get
    // them here.
    if (itemView == null) {
      switch (viewType) {
        case RADIO:
          itemView = SurveyRadioListItemView.create(parent);
          itemView.setOnClickListener(this.itemClickListener);
          break;
        case RADIOWRITEIN:
        case CHECKBOXWRITEIN:
          itemView = SurveyWriteInListItemView.create(parent, viewType);
          itemView.setOnClickListener(this.itemClickListener);
          break;
        case CHECKBOX:
          itemView = SurveyCheckboxListItemView.create(parent);
          itemView.setOnClickListener(this.itemClickListener);
          break;
        case EDITTEXT:
          itemView = SurveyEditTextListItemView.create(parent);
          break;
        case MESSAGE:
          itemView = SurveyMessageListItemView.create(parent);
          break;
        case DIVIDER:
          itemView = SurveyDividerListItemView.create(parent);
          break;
        case WHITESPACE:
          itemView = SurveySpaceListItemView.create(parent);
          break;
        case QUESTION:
          itemView = SurveyQuestionListItemView.create(parent);
          break;
        case IMAGEBLOCK:
          itemView = SurveyImageBlockListItemView.create(parent);
          TextView uploadButton = (TextView) itemView
                  .findViewById(R.id.survey_imageblock_button);
          // imageBlockClickListener is read when the view is created, so it has to be set before
          // the first image block row is built.
          uploadButton.setOnClickListener(this.imageBlockClickListener);
          break;
        default:
          // No view is created for an unmatched type, so the bind below is skipped for it.
          ErrorLogger.getInstance().report(TAG, viewType + " not found", false, 1000);
          break;
      }
    }
    SurveyItem item = getItem(position);
    SurveyItemView surveyItemView = (SurveyItemView) itemView;
    if (itemView instanceof SurveyWriteInListItemView) {
      removeTextWatcher(((SurveyWriteInListItemView) itemView).editText);
    } else if (itemView instanceof SurveyEditTextListItemView) {
      removeTextWatcher(((SurveyEditTextListItemView) itemView).editText);
    }
    if (surveyItemView != null) {
      surveyItemView.bind(item);
    }
    boolean isChecked;
    // The checked state comes from the model because a recycled view may still show the state of
    // the row it last displayed.
    if (viewType == ViewType.CHECKBOX) {
      isChecked = ((CheckboxItem) item).isChecked;
      ((SurveyCheckboxListItemView) itemView).setChecked(isChecked);
    }
    if (viewType == ViewType.RADIO) {
      isChecked = ((RadioItem) item).isChecked;
      ((SurveyRadioListItemView) itemView).setChecked(isChecked);
    }
    if (viewType == ViewType.CHECKBOXWRITEIN
            || viewType == ViewType.RADIOWRITEIN) {
      SurveyWriteInListItemView writeInListItemView = (SurveyWriteInListItemView) itemView;
      WriteInItem writeInItem = (WriteInItem) item;
      if (viewType == ViewType.CHECKBOXWRITEIN) {
        bindWriteIn(writeInItem, writeInListItemView,
                this.checkboxFocusListener);
      } else {
        bindWriteIn(writeInItem, writeInListItemView, this.radioFocusListener);
      }
      // The watcher is added only after bind has set this item's text, so that text is not
      // reported as an edit.
      addTextWatcher(writeInListItemView.editText, new WriteInTextWatcher(
              this, writeInItem, writeInListItemView));
    }
    if (viewType == ViewType.EDITTEXT) {
      SurveyEditTextListItemView editTextListItemView = (SurveyEditTextListItemView) itemView;
      EditTextItem editTextItem = (EditTextItem) item;
      editTextListItemView
              .setItemOnFocusChangeListener(this.editTextFocusListener);
      addTextWatcher(editTextListItemView.editText, new EditTextWatcher(
              this, editTextListItemView, editTextItem));
      // Focus returns to the field of the last focused question, with the cursor placed after the
      // existing text, e.g. at index 5 for "hello".
      if (editTextListItemView.item.questionId.equals(this.focusedId)) {
        editTextListItemView.editText.requestFocus();
        editTextListItemView.editText.setSelection(editTextListItemView.editText
                .getText().length());
      }
    }
    return itemView;
  }

  @Override
  public int getViewTypeCount() {
    // Counting every enum constant keeps each ordinal returned by getItemViewType below this
    // count, as ArrayAdapter requires.
    return ViewType.values().length;
  }
}
