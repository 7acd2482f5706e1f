/*
 * Suggestions controller for an auto-complete field. It builds an AutoCompleteConfig, hands it to
 * a SuggestionAdapterController, and pushes each merged entry list to that adapter through
 * onEntriesUpdated. Device email addresses are installed as a fallback ArrayAdapter, which the
 * adapter controller shows only when there are no suggestion entries. A layout listener keeps the
 * drop-down sized to the anchor view. findMatch and getAccountEntries read whichever entries list
 * is current at call time, and mergeEntries replaces that list wholesale.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.nux.registration.DeviceEmails;
import com.dalnera.nux.suggestions.adapter.SuggestionStyle;
import com.dalnera.nux.suggestions.model.AccountEntry;
import com.dalnera.nux.suggestions.model.SuggestionEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AutoCompleteSuggestionsController extends SuggestionsController {
   private final SuggestionAdapterController adapterController;
   private Context context;

   public AutoCompleteSuggestionsController(AutoCompleteTextView textView, View anchorView, BaseFragment fragment, RecoveryActions session, SignupStep step, SpanTapListener listener) {
      super(fragment, session);
      Context fragmentContext = fragment.getContext();
      this.context = fragmentContext;
      Context configContext = this.context;
      AutoCompleteConfig config = new AutoCompleteConfig(textView, configContext, step);
      SuggestionStyle style = new SuggestionStyle();
      config.suggestionStyle = style;
      config.listener = listener;
      // Unlike SimpleSuggestionsController, this controller turns suggestions on and supplies a
      // style and a tap listener, which the SuggestionAdapter and click handling then use.
      config.showSuggestions = true;
      int leftPadding = fragment.getResources().getDimensionPixelOffset(R.dimen.field_with_glyph_left_padding);
      config.leftPadding = leftPadding;
      SuggestionAdapterController controller = new SuggestionAdapterController(config);
      this.adapterController = controller;
      List emails = DeviceEmails.getEmails(this.host.getActivity());
      SuggestionAdapterController adapterController = this.adapterController;
      // This is the fallback list of device emails. updateEntries switches to it only when the
      // entries list is empty and this adapter is not.
      ArrayAdapter emailAdapter = new ArrayAdapter(this.host.getActivity(), R.layout.row_autocomplete_email, emails);
      adapterController.listAdapter = emailAdapter;
      Resources resources = fragment.getResources();
      // The anchor view, not the text view, sets the drop-down width, and the width is recomputed
      // on every layout change of the text view.
      DropDownWidthListener layoutListener = new DropDownWidthListener(resources, textView, anchorView);
      textView.addOnLayoutChangeListener(layoutListener);
   }

   /**
    * Scans linearly and returns the first entry that type.matches accepts for the input. It
    * returns null when no entry matches or entries is empty.
    */
   public final SuggestionEntry findMatch(String input, CaptionHashtagSpan type) {
      Iterator iterator = this.entries.iterator();

      SuggestionEntry entry;
      do {
         if(!iterator.hasNext()) {
            entry = null;
            break;
         }

         entry = (SuggestionEntry)iterator.next();
      } while(!type.matches(entry, input));

      return entry;
   }

   @Override
   protected final void onEntriesUpdated() {
      SuggestionAdapterController controller = this.adapterController;
      List currentEntries = this.entries;
      controller.updateEntries(currentEntries);
   }

   public final List<AccountEntry> getAccountEntries() {
      ArrayList<AccountEntry> accountEntries = new ArrayList<>();
      // Keeps only AccountEntry instances, in merged order. An empty entries list yields an empty
      // result.
      for(SuggestionEntry entry : (List<SuggestionEntry>)(List)this.entries) {
         if(entry instanceof AccountEntry) {
            accountEntries.add((AccountEntry)entry);
         }
      }

      return accountEntries;
   }
}
