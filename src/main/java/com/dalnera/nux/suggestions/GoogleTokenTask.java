/*
 * Background task that turns the device's Google accounts into login tokens and then asks the
 * server which users those tokens belong to. call() collects one non-empty token per account.
 * onSuccess receives that list and, if it is not empty, posts the tokens as a JSON array to
 * accounts/google_token_users/. AccountListCallback handles the reply: it fills the controller's
 * googleEntries and merges again.
 */
package com.dalnera.nux.suggestions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.bririnix.login.api.GoogleTokenUsersResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.nux.registration.LifeCycleState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import com.dalnera.service.session.UserSessionManager;

final class GoogleTokenTask extends BackgroundCallable {
   final SuggestionsController controller;
   final List<Account> accounts;
   final AccountManager accountManager;

   GoogleTokenTask(SuggestionsController controller, List<Account> accounts, AccountManager accountManager) {
      this.controller = controller;
      this.accounts = accounts;
      this.accountManager = accountManager;
   }

   @Override
   public final Object call() {
      ArrayList tokens = new ArrayList();
      Iterator iterator = this.accounts.iterator();

      while(iterator.hasNext()) {
         Account account = (Account)iterator.next();
         // Accounts whose token is null or empty are skipped, so the result can be shorter than
         // the accounts list or empty.
         String token = LifeCycleState.getGoogleToken(this.accountManager, account, "login", this.controller.host);
         if(!TextUtils.isEmpty(token)) {
            tokens.add(token);
         }
      }

      return tokens;
   }

   @Override
   public final void onSuccess(Object result) {
      List tokens = (List)result;
      // With no tokens, no request is sent, so googleEntries stays empty as reload left it.
      if(!tokens.isEmpty()) {
         SuggestionsController controller = this.controller;
         BaseFragment host = controller.host;
         JSONArray tokenArray = new JSONArray();
         Iterator iterator = tokens.iterator();

         while(iterator.hasNext()) {
            String token = (String)iterator.next();
            tokenArray.put(token);
         }

         ApiRequest request = new ApiRequest<>(UserSessionManager.instance.getSession());
         request.method = HttpMethod.POST;
         request.path = "accounts/google_token_users/";
         String tokensJson = tokenArray.toString();
         request.params.add("google_tokens", tokensJson);
         request.responseHandler = new JsonResponseHandler<>(GoogleTokenUsersResponseParser.class);
         // The request is signed, its callback is attached before scheduling, and it runs on the
         // host fragment.
         request.signed = true;
         ApiRequest task = request.build();
         AccountListCallback callback = new AccountListCallback(controller);
         task.callback = callback;
         host.schedule(task);
      }

   }
}
