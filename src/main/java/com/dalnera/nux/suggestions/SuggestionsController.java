/*
 * Gathers login suggestions from saved accounts, Google tokens and a Facebook session, and merges
 * them into one entries list. reload rebuilds the account entries, clears the other two sources,
 * schedules their lookups and merges at once. Each later reply merges again. mergeEntries builds a
 * new list, replaces entries with it and calls onEntriesUpdated, which subclasses use to refresh
 * their adapters.
 */
package com.dalnera.nux.suggestions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.bririnix.facebook.FacebookSessionStore;
import com.bririnix.login.api.FacebookUserResponseParser;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.nux.registration.LifeCycleState;
import com.dalnera.nux.suggestions.model.AccountEntry;
import com.dalnera.nux.suggestions.model.FacebookEntry;
import com.dalnera.nux.suggestions.model.GoogleEntry;
import com.dalnera.nux.suggestions.model.SuggestionItem;
import com.bririnix.accounts.AccountStore;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.dalnera.service.session.UserSessionManager;

public class SuggestionsController {
   /**
    * Saved accounts from AccountStore, cleared and refilled on each reload.
    */
   private final List<AccountEntry> accountEntries = new ArrayList();
   FacebookEntry facebookEntry;
   final BaseFragment host;
   /**
    * mergeEntries replaces this list rather than changing it, so code that keeps the old reference
    * holds an outdated snapshot.
    */
   public List<SuggestionItem> entries;
   final List<GoogleEntry> googleEntries;
   final RecoveryActions session;

   public SuggestionsController(BaseFragment host, RecoveryActions session) {
      this.googleEntries = new ArrayList();
      this.entries = new ArrayList();
      this.host = host;
      this.session = session;
   }

   /**
    * The merged order is accounts first, then the Facebook entry, then any Google entry not
    * already present. For example, accounts A and B, a Facebook entry F equal to B, and a Google
    * entry G give A, F, G.
    */
   public static void mergeEntries(SuggestionsController controller) {
      ArrayList merged = new ArrayList();
      Iterator accountIterator = controller.accountEntries.iterator();

      while(accountIterator.hasNext()) {
         AccountEntry accountEntry = (AccountEntry)accountIterator.next();
         merged.add(accountEntry);
      }

      int index;
      // The Facebook entry is used only while its Facebook user id equals the current session's
      // user id; otherwise it is left out.
      if(controller.facebookEntry != null && TextUtils.equals(FacebookSessionStore.getInstance().getUserId(), controller.facebookEntry.facebookUserId)) {
         index = merged.indexOf(controller.facebookEntry);
         if(index >= 0) {
            // An equal entry already in the list is replaced by the Facebook entry at the same
            // position.
            merged.set(index, controller.facebookEntry);
         } else {
            merged.add(controller.facebookEntry);
         }
      }

      Iterator googleIterator = controller.googleEntries.iterator();

      while(googleIterator.hasNext()) {
         GoogleEntry googleEntry = (GoogleEntry)googleIterator.next();
         index = merged.indexOf(googleEntry);
         // A Google entry equal to an earlier entry is skipped, so earlier sources win.
         if(index < 0) {
            merged.add(googleEntry);
         }
      }

      controller.entries = merged;
      controller.onEntriesUpdated();
   }

   protected void onEntriesUpdated() {
   }

   public final void reload() {
      this.accountEntries.clear();
      AccountStore.getInstance().refresh();
      Iterator iterator = AccountStore.getInstance().getUsers().iterator();

      while(iterator.hasNext()) {
         User user = (User)iterator.next();
         AccountEntry entry = new AccountEntry(this.host, user, this.session);
         this.accountEntries.add(entry);
      }

      this.googleEntries.clear();
      BaseFragment host = this.host;
      AccountManager accountManager = AccountManager.get(this.host.getContext());
      // The token lookup runs in GoogleTokenTask. Its results arrive through AccountListCallback,
      // which triggers another merge.
      List<Account> accounts = LifeCycleState.getGoogleAccounts(this.host.getContext(), "login");
      GoogleTokenTask task = new GoogleTokenTask(this, accounts, accountManager);
      host.schedule(task);
      // Cleared before the request, so the merge below does not include an entry from an earlier
      // session.
      this.facebookEntry = null;
      boolean hasFacebookToken;
      if(!TextUtils.isEmpty(FacebookSessionStore.getInstance().getAccessToken())) {
         hasFacebookToken = true;
      } else {
         hasFacebookToken = false;
      }

      if(hasFacebookToken) {
         BaseFragment fragment = this.host;
         String token = FacebookSessionStore.getInstance().getAccessToken();
         ApiRequest request = new ApiRequest<>(UserSessionManager.instance.getSession());
         request.method = HttpMethod.POST;
         request.path = "fb/ig_user/";
         request.params.add("big_blue_token", token);
         request.responseHandler = new JsonResponseHandler<>(FacebookUserResponseParser.class);
         request.signed = true;
         ApiRequest apiTask = request.build();
         FbUserCallback callback = new FbUserCallback(this);
         apiTask.callback = callback;
         fragment.schedule(apiTask);
      }

      // Merges right away, so the list shows account entries without waiting for the scheduled
      // lookups, whose callbacks merge again.
      mergeEntries(this);
   }
}
