package com.bririnix.login.backupcodes;

import android.os.Bundle;

import com.bririnix.login.api.BackupCodesResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.base.fragment.BaseListFragment;

/**
 * The base of the sign-in help screens that deal in backup codes: whether a request runs (the
 * action bar shows its spinner meanwhile), what the user typed to find the account (handed on to
 * the recovery screen from the sign-in help dialog), and whether that dialog shows.
 */
public abstract class LoginHelper extends BaseListFragment {
    /** Whether the sign-in help dialog shows. */
    public static final class DialogState {
        public boolean showing;
    }

    /** True while a request or a screenshot runs: the action bar shows its spinner. */
    boolean loading;
    /** The username, email or phone the user typed to find the account ("lookup_user_input"). */
    String recoveryInput;
    final DialogState dialogState = new DialogState();

    /** Sets the loading state and redraws the action bar for it. */
    static void setLoading(LoginHelper fragment, boolean loading) {
        fragment.loading = loading;
        if (fragment.getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
        }
    }

    /** Keeps the codes of the reply in the arguments and shows them. */
    static void handleResponse(LoginHelper fragment, BackupCodesResponse response) {
        if (fragment.getArguments() != null) {
            fragment.getArguments().putStringArrayList(BackupCodesFragment.CODES_KEY, response.backupCodes);
        }
        fragment.showCodes(response.backupCodes);
    }

    /** Shows the codes, one row each. */
    abstract void showCodes(java.util.List<String> codes);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.recoveryInput = getArguments().getString("lookup_user_input");
        }
    }
}
