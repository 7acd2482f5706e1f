/*
 * Handles the server reply that lists users for Google tokens. Each GoogleTokenUser becomes a
 * GoogleEntry bound to the controller's host and session and is appended to the controller's
 * googleEntries. Then the merged suggestion list is rebuilt.
 */
package com.dalnera.nux.suggestions;

import com.bririnix.login.api.GoogleTokenUser;
import com.bririnix.login.api.GoogleTokenUsersResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.nux.suggestions.model.GoogleEntry;

import java.util.Iterator;

final class AccountListCallback extends ApiCallback {
   final SuggestionsController controller;

   AccountListCallback(SuggestionsController controller) {
      this.controller = controller;
   }

   @Override
   public final void onSuccess(Object result) {
      GoogleTokenUsersResponse response = (GoogleTokenUsersResponse)result;
      Iterator iterator = response.users.iterator();

      while(iterator.hasNext()) {
         GoogleTokenUser googleUser = (GoogleTokenUser)iterator.next();
         GoogleEntry entry = new GoogleEntry(googleUser.user, this.controller.host, googleUser.token, this.controller.session);
         // Entries are appended, not replaced. Reload clears googleEntries before it schedules the
         // token lookup that leads here.
         this.controller.googleEntries.add(entry);
      }

      SuggestionsController.mergeEntries(this.controller);
   }
}
