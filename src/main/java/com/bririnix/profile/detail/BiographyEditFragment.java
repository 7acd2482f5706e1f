package com.bririnix.profile.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.profile.api.model.UserResponse;
import com.bririnix.profile.feed.ProfileBiographyApi;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment2;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The biography editor that edit profile opens while the biography links people and hashtags
 * (ProfileNavigation.createFragment): the biography's text, saved with Done through
 * accounts/set_biography/, after which the screen closes.
 */
public class BiographyEditFragment extends BaseFragment2 implements ActionBarConfigurer {
    private UserSession session;
    private EditText bioField;

    @Override
    public String getModuleName() {
        return "edit_biography";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = UserSessionManager.instance.getSession(getArguments() != null ? getArguments().getString("AuthHelper.USER_ID") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.bioField = new EditText(inflater.getContext());
        this.bioField.setHint(R.string.bio);
        this.bioField.setText(this.session.user.profileName);
        return this.bioField;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.bio);
        actionBar.setBackButtonVisible(true);
        actionBar.addTextButton(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiRequest<UserResponse> request = ProfileBiographyApi.createSetBiographyRequest(session, bioField.getText().toString());
                request.callback = new ApiCallback<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse response) {
                        session.user.profileName = response.user.profileName;
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                };
                schedule(request);
            }
        });
    }
}
