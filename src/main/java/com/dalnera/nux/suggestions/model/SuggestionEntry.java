package com.dalnera.nux.suggestions.model;

import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.LoginCallback;
import com.bririnix.login.flow.RecoveryActions;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.user.account.User;

/**
 * An account the device knows that a sign-up field suggests: its contact points are matched
 * against what is typed, and picking it logs into it with what the device holds for it (a stored
 * login, a Google token, a Facebook token). Two entries for the same account are equal, whatever
 * their source.
 */
public abstract class SuggestionEntry implements SuggestionItem, ContactLookupResult {
    final BaseFragment host;
    public final User user;
    final RecoveryActions session;

    protected SuggestionEntry(BaseFragment host, User user, RecoveryActions session) {
        this.host = host;
        this.user = user;
        this.session = session;
    }

    /** How this entry logs in, for analytics and the account lookup: "one_tap", "google", "facebook". */
    public abstract String getAuthType();

    /** The login request for this account, without its callback. */
    protected abstract ApiRequest<LoginResponse> createLoginRequest();

    @Override
    public String getAccountType() {
        return getAuthType();
    }

    @Override
    public String getUsername() {
        return this.user.username;
    }

    @Override
    public String getFullName() {
        return this.user.fullName;
    }

    @Override
    public String getProfilePicUrl() {
        return this.user.profilePicUrl;
    }

    /** The account's e-mail address, or null when it has none. */
    public String getEmail() {
        return this.user.email;
    }

    /** The account's phone number, or null when it has none. */
    public String getPhoneNumber() {
        return this.user.phoneNumber;
    }

    /** Logs into this account from the given step; the reply is handled as the login screen's. */
    public void logIn(SignupStep step) {
        ApiRequest<LoginResponse> request = createLoginRequest();
        request.callback = new LoginCallback(this.host.getActivity(), step, this.host, true, getUsername(), this.session, LoginHelper.forFragment(this.host));
        this.host.schedule(request);
    }

    /** A signed login POST to the path, read as a LoginResponse. */
    static ApiRequest<LoginResponse> loginRequest(String path) {
        ApiRequest<LoginResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        request.path = path;
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(LoginResponse.class);
        request.params.add("device_id", DeviceIdProvider.getDeviceId());
        return request;
    }

    private String key() {
        return this.user.id != null ? this.user.id : this.user.pk;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionEntry)) {
            return false;
        }
        String key = key();
        return key != null && key.equals(((SuggestionEntry) other).key());
    }

    @Override
    public int hashCode() {
        String key = key();
        return key != null ? key.hashCode() : 0;
    }
}
