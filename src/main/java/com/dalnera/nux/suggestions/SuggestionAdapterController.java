/*
 * Controls what an AutoCompleteTextView's drop-down shows. The constructor styles the drop-down
 * and builds a SuggestionAdapter from the config. updateEntries then refills that adapter and
 * chooses between it and the fallback listAdapter, attaching a click listener only for
 * suggestions.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.dalnera.nux.suggestions.adapter.SuggestionAdapter;
import com.dalnera.nux.suggestions.adapter.SuggestionStyle;
import com.dalnera.nux.suggestions.model.SuggestionItem;

import java.util.List;

public final class SuggestionAdapterController {
   final SpanTapListener listener;
   /**
    * The fallback adapter is assigned from outside after construction. It stays null when no
    * caller sets it, as in SimpleSuggestionsController.
    */
   ArrayAdapter listAdapter;
   final SignupStep step;
   private final SuggestionAdapter suggestionAdapter;
   final AutoCompleteTextView view;

   public SuggestionAdapterController(AutoCompleteConfig config) {
      AutoCompleteTextView configView = config.view;
      this.view = configView;
      AutoCompleteTextView offsetView = this.view;
      int horizontalOffset = config.context.getResources().getDimensionPixelOffset(R.dimen.menu_popup_panel_shadow_offset);
      offsetView.setDropDownHorizontalOffset(horizontalOffset);
      AutoCompleteTextView backgroundView = this.view;
      Drawable background = config.context.getResources().getDrawable(R.drawable.menu_popup_panel);
      backgroundView.setDropDownBackgroundDrawable(background);
      Context context = config.context;
      SuggestionStyle style = config.suggestionStyle;
      boolean showSuggestions = config.showSuggestions;
      int leftPadding = config.leftPadding;
      SuggestionAdapter adapter = new SuggestionAdapter(context, style, showSuggestions, leftPadding);
      this.suggestionAdapter = adapter;
      SpanTapListener configListener = config.listener;
      this.listener = configListener;
      SignupStep configStep = config.step;
      this.step = configStep;
   }

   public final void updateEntries(List<SuggestionItem> entries) {
      SuggestionAdapter adapter = this.suggestionAdapter;
      // Items are replaced while holding the adapter's lock, so any reader that synchronizes on
      // the same adapter sees either the old list or the new one.
      synchronized(adapter) {
         adapter.items.clear();
         adapter.items.addAll(entries);
      }

      Logger.a(com.facebook.profilo.provider.a.a.d, 18, 743264062);
      adapter.notifyDataSetChanged();
      // When there are entries, the suggestion adapter and a new click listener are installed. The
      // step flag is set after setAdapter, and this code only ever sets a flag to true, never back
      // to false.
      if(!entries.isEmpty()) {
         this.view.setAdapter(this.suggestionAdapter);
         Handler handler = new Handler();
         SuggestionClickListener clickListener = new SuggestionClickListener(this, handler);
         this.view.setOnItemClickListener(clickListener);
         switch(this.step) {
         case PHONE_STEP:
            this.suggestionAdapter.phoneStep = true;
            break;
         case EMAIL_STEP:
            this.suggestionAdapter.emailStep = true;
            break;
         default:
            break;
         }
      } else if(this.listAdapter != null && !this.listAdapter.isEmpty()) {
         this.view.setAdapter(this.listAdapter);
         this.view.setOnItemClickListener((AdapterView.OnItemClickListener)null);
      }

   }
}
