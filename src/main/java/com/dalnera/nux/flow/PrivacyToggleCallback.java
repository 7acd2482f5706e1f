/*
 * Undoes a local privacy change on a User when the privacy request fails; success needs no
 * handling here.
 */
package com.dalnera.nux.flow;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.bririnix.profile.api.model.UserResponse;

public class PrivacyToggleCallback
  extends ApiCallback<UserResponse>
{
  private final User user;
  
  public PrivacyToggleCallback(User user)
  {
    this.user = user;
  }
  
  @Override
  public void onFail(ApiError<UserResponse> error)
  {
    // Flips the privacy status back when the request fails.
    PrivacyStatus status;
    // The status is treated as two-valued: only private becomes public, and any other value, null
    // included, becomes private.
    if (this.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
      status = PrivacyStatus.PrivacyStatusPublic;
    } else {
      status = PrivacyStatus.PrivacyStatusPrivate;
    }
    this.user.privacyStatus = status;
  }
}
