package com.dalnera.nux.suggestions.model;

import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.model.StoredLoginInfo;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.user.account.User;

/**
 * An account that was used on this device: picking it logs in with the login remembered for it
 * (its nonce in the one-tap store).
 */
public final class AccountEntry extends SuggestionEntry {
    public AccountEntry(BaseFragment host, User user, RecoveryActions session) {
        super(host, user, session);
    }

    @Override
    public String getAuthType() {
        return "one_tap";
    }

    @Override
    protected ApiRequest<LoginResponse> createLoginRequest() {
        ApiRequest<LoginResponse> request = loginRequest("accounts/one_tap_app_login/");
        String userId = this.user.getPk();
        request.params.add("user_id", userId);
        StoredLoginInfo info = OneTapLoginStore.getInstance().accounts.get(userId);
        if (info != null && info.nonce != null) {
            request.params.add("login_nonce", info.nonce);
        }
        return request.build();
    }
}
