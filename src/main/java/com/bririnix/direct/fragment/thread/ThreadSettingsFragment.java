package com.bririnix.direct.fragment.thread;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Base of the screens that change a thread's settings on the server (its members): the session and
 * thread read from the arguments, and the progress dialog shown while the change is sent.
 * ThreadRemoveCallback applies the returned thread, then closes the screen.
 */
public abstract class ThreadSettingsFragment extends BaseFragment {
    public UserSession userSession;
    public String threadId;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.threadId = arguments.getString(DirectFragment.ARGUMENT_THREAD_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
