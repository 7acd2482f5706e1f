/*
 * Confirms a phone number with a texted code. onCreate takes the session and number from the
 * arguments, onCreateView builds a title and a numeric code field in code, and the action bar's
 * Next button reads that field and schedules the confirmation request. The click handler and its
 * callback share the session, phone and codeField fields, so onCreate and onCreateView must have
 * run before Next is tapped. A success posts the change and pops the back stack; a failure shows
 * the API error dialog for the session's user.
 */
package com.dalnera.phonenumber;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.profile.PhoneChangedEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.util.dialogs.DialogHelper;

/**
 * The confirmation of the account's phone number (its PhoneConfirmArguments) by the code texted to
 * it: Next sends the code (accounts/phone/confirm/); once the server takes it, the number is posted
 * as the account's (PhoneChangedEvent) and the screen closes.
 */
public class PhoneConfirmationFragment extends BaseFragment implements ActionBarConfigurer {
    private UserSession session;
    private String phone;
    private EditText codeField;

    @Override
    public String getModuleName() {
        return "phone_confirmation";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is looked up by the user id stored under this argument key. The number under
        // PHONE_NUMBER is both what the title shows and what the request confirms.
        this.session = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.phone = getArguments().getString(PhoneConfirmArguments.PHONE_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getString(R.string.confirmation_title, this.phone));
        root.addView(title);
        // Kept in a field because the Next handler reads the typed code from it. The number input
        // type asks for a numeric keyboard.
        this.codeField = new EditText(inflater.getContext());
        this.codeField.setHint(R.string.confirmation_code_hint);
        this.codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(this.codeField);
        return root;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setBackButtonVisible(true);
        actionBar.addTextButton(R.string.next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read when Next is tapped, not when the screen was built.
                // AUTO_CONFIRM is read from the arguments on each tap.
                ApiRequest<ActivityFeedResponse> request = UserRequestFactory.createConfirmPhoneRequest(session, phone,
                        codeField.getText().toString(), getArguments().getBoolean(PhoneConfirmArguments.AUTO_CONFIRM));
                request.callback = new ApiCallback<ActivityFeedResponse>() {
                    @Override
                    public void onSuccess(ActivityFeedResponse response) {
                        EventBus.instance.post(new PhoneChangedEvent(session.user.username, phone));
                        // The reply can arrive after the fragment has left its manager. Then
                        // getFragmentManager is null and the pop is skipped, but the event above
                        // has still been posted.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public void onFail(ApiError<ActivityFeedResponse> error) {
                        DialogHelper.showApiError(getContext(), session.userId, error);
                    }
                };
                schedule(request);
            }
        });
    }
}
