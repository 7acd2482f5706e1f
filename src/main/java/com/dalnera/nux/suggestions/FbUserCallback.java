/*
 * Handles the reply to the Facebook-user lookup that reload schedules. It stores a FacebookEntry
 * on the controller and then rebuilds the merged suggestion list.
 */
package com.dalnera.nux.suggestions;

import com.bririnix.facebook.FacebookSessionStore;
import com.bririnix.login.api.FacebookUserResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.nux.suggestions.model.FacebookEntry;

final class FbUserCallback extends ApiCallback {
   final SuggestionsController controller;

   FbUserCallback(SuggestionsController controller) {
      this.controller = controller;
   }

   @Override
   public final void onSuccess(Object result) {
      FacebookUserResponse response = (FacebookUserResponse)result;
      // The existing entry is kept only when both the Facebook user id and the linked user's id
      // match the reply. Otherwise it is rebuilt with the session's current access token.
      if(this.controller.facebookEntry == null || !this.controller.facebookEntry.facebookUserId.equals(response.facebookUserId) || !this.controller.facebookEntry.user.id.equals(response.user.id)) {
         this.controller.facebookEntry = new FacebookEntry(this.controller.host, FacebookSessionStore.getInstance().getAccessToken(), response.user, response.facebookUserId);
      }

      SuggestionsController.mergeEntries(this.controller);
   }
}
