/*
 * Minimal suggestions controller for an auto-complete field that wires a
 * SuggestionAdapterController and forwards each merged entry list to it. It sets no style, tap
 * listener or device-email fallback, and showSuggestions keeps its default of false.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.widget.AutoCompleteTextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;

import java.util.List;

public final class SimpleSuggestionsController extends SuggestionsController {
   private final SuggestionAdapterController adapterController;

   public SimpleSuggestionsController(AutoCompleteTextView textView, BaseFragment fragment, RecoveryActions session, SignupStep step) {
      super(fragment, session);
      Context context = fragment.getContext();
      AutoCompleteConfig config = new AutoCompleteConfig(textView, context, step);
      int leftPadding = fragment.getResources().getDimensionPixelOffset(R.dimen.field_with_glyph_left_padding);
      config.leftPadding = leftPadding;
      SuggestionAdapterController controller = new SuggestionAdapterController(config);
      this.adapterController = controller;
      Resources resources = fragment.getResources();
      // The text view is its own anchor, so the drop-down width follows the field itself.
      DropDownWidthListener layoutListener = new DropDownWidthListener(resources, textView, textView);
      textView.addOnLayoutChangeListener(layoutListener);
   }

   @Override
   public final void onEntriesUpdated() {
      SuggestionAdapterController controller = this.adapterController;
      List currentEntries = this.entries;
      controller.updateEntries(currentEntries);
   }
}
