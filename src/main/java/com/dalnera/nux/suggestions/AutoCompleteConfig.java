/*
 * Holds the settings that the SuggestionAdapterController constructor reads once. View, context
 * and step are fixed at construction; the caller sets style, tap listener, showSuggestions and
 * padding afterward.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.bririnix.flow.SignupStep;
import com.dalnera.nux.suggestions.adapter.SuggestionStyle;

public final class AutoCompleteConfig {
   final Context context;
   SuggestionStyle suggestionStyle;
   final SignupStep step;
   SpanTapListener listener;
   final AutoCompleteTextView view;
   boolean showSuggestions;
   int leftPadding;

   public AutoCompleteConfig(AutoCompleteTextView view, Context context, SignupStep step) {
      this.view = view;
      this.context = context;
      this.step = step;
   }
}
