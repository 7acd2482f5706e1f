/*
 * Removes a profile's bio link from a dialog button. It logs the tap with both user ids, schedules
 * a signed POST to accounts/unlink_from_bio/ for the row's user, then drops the row's badge from
 * that user's biography locally and refreshes the profile list.
 */
package com.bririnix.feed.carousel;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.feed.ProfileUserResponseParser;
import com.bririnix.profile.bio.BioTagOptionsListener;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.bio.UnlinkFromBioCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.Badge;
import com.dalnera.user.account.User;

public final class UnlinkBioClickListener implements DialogInterface.OnClickListener {

   final BioTagOptionsListener optionsListener;

   public UnlinkBioClickListener(BioTagOptionsListener optionsListener) {

      this.optionsListener = optionsListener;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {

      // The dialog closes before any other work, so it is gone even if a later step throws.
      dialogInterface.dismiss();
      BioTagOptionsListener optionsListener = this.optionsListener;

      // self_user_id comes from the presenter's session and profile_user_id from the row's user;
      // the second is also the user_id sent to the server.
      String userId = optionsListener.row.presenter.session.userId;
      String id = optionsListener.row.user.id;

      AnalyticsEvent event =
              AnalyticsEvent.obtain("profile_tagging_tap_your_profile_remove_click",
                      optionsListener.row.presenter.fragment)
                      .put("self_user_id", userId)
                      .put("profile_user_id", id);
      AnalyticsLogger.getInstance().log(event);

      ProfilePresenter profilePresenter = optionsListener.row.presenter;
      Badge badge = optionsListener.row.badge;
      User user = optionsListener.row.user;

      UserSession userSession = profilePresenter.session;
      String unlinkUserId = user.id;

      ApiRequest apiRequest = new ApiRequest<>(userSession);

      apiRequest.method = HttpMethod.POST;
      apiRequest.path = "accounts/unlink_from_bio/";
      apiRequest.params.add("user_id", unlinkUserId);
      apiRequest.responseHandler = new JsonResponseHandler<>(ProfileUserResponseParser.class);

      apiRequest.signed = true;

      ApiRequest task = apiRequest.build();
      // The response goes to an UnlinkFromBioCallback holding the presenter, and the request is
      // scheduled through the presenter's fragment.
      task.callback = new UnlinkFromBioCallback(profilePresenter);
      profilePresenter.fragment.schedule(task);
      // The badge is removed right after scheduling, not in the callback, so the list changes
      // without waiting for the server; a user with no biography or no badge list is skipped.
      if (user.biography != null
              && user.biography.badges != null) {
         user.biography.badges.remove(badge);
      }

      BaseAdapter baseAdapter = profilePresenter.adapter;
      Logger.a(com.facebook.profilo.provider.a.a.d, 18, -443515774);
      // Redraws the profile list so the removed badge disappears.
      baseAdapter.notifyDataSetChanged();
   }

}
