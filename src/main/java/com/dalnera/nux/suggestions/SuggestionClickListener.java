/*
 * Handles a tap on a suggestion row. It reads the tapped SuggestionEntry from the view's current
 * adapter, hides the keyboard and notifies the optional tap listener. Then it hands a
 * SuggestionSelectedRunnable for that entry to the handler.
 */
package com.dalnera.nux.suggestions;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.dalnera.common.util.DisplayUtil;
import com.dalnera.nux.suggestions.model.SuggestionEntry;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
   final SuggestionAdapterController adapterController;
   final Handler handler;

   SuggestionClickListener(SuggestionAdapterController adapterController, Handler handler) {
      this.adapterController = adapterController;
      this.handler = handler;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The cast relies on this listener being installed only with the suggestion adapter; the
      // fallback path in updateEntries clears the listener.
      SuggestionEntry entry = (SuggestionEntry)this.adapterController.view.getAdapter().getItem(position);
      DisplayUtil.hideKeyboard(view);
      if(this.adapterController.listener != null) {
         this.adapterController.listener.onSuggestionClicked();
      }

      com.facebook.tools.dextr.runtime.a.e.a(this.handler, new SuggestionSelectedRunnable(this, entry), -2127550906);
   }
}
