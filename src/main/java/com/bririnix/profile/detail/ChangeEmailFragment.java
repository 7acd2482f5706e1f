/*
 * Shows a one-field screen for editing the account email, prefilled from the "email" argument,
 * with an action bar text button handled by ActionButtonClickListener. onCreate looks up the
 * session for the user id argument. onResume and onPause form a pair: onResume saves the requested
 * orientation, switches the soft-input mode and shows the keyboard, and onPause undoes each of
 * these. onStart and onStop change the tab bar's visibility in the same paired way. onDestroyView
 * drops the view references, and onCreateView finds them again.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.activity.tabactivity.TabBarController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.actionbar.ActionBarService;

public final class ChangeEmailFragment extends BaseFragment
		implements
			ActionBarConfigurer {
	/**
	 * Limits the focus request and keyboard popup to the first resume of this fragment instance,
	 * so coming back from another screen does not reopen the keyboard. The flag is not saved in
	 * the bundle, so a recreated fragment shows the keyboard again.
	 */
	private boolean focusRequested;

	public final Handler handler = new Handler(Looper.getMainLooper());

	private View actionBarButton;

	/**
	 * Holds the orientation captured in onResume for onPause to put back. It only has a meaningful
	 * value between those two calls.
	 */
	private int savedOrientation;

	public EditText emailField;

	public UserSession userSession;

	public boolean showActionButton;

	/**
	 * Does nothing when the root activity is not a TabBarController, so the screen still works in
	 * an activity without a tab bar.
	 */
	private void setTabBarVisibility(final int visibility) {
		if (this.getRootActivity() instanceof TabBarController) {
			((TabBarController) this.getRootActivity()).setTabBarVisibility(visibility);
		}
	}

	@Override
	public final void configureActionBar(final ActionBarService actionBar) {
		this.actionBarButton = actionBar.addTextButton(R.string.change_email,
				new ActionButtonClickListener(this));
		// showActionButton is set while the request runs (ConfirmEmailCallback): a spinner then
		// stands in for the button.
		actionBar.setIsLoading(this.showActionButton);
	}

	@Override
	public final String getModuleName() {
		return "change_email";
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1603205366);
		super.onCreate(savedInstanceState);
		// The arguments must be set, since a null Bundle here throws before any session is looked
		// up.
		final String userId = this.getArguments().getString("AuthHelper.USER_ID");
		this.userSession = UserSessionManager.instance.getSession(userId);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1388817163, traceId);
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final Bundle savedInstanceState) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 553942326);
		View view = layoutInflater.inflate(R.layout.fragment_change_email, viewGroup, false);
		this.emailField = (EditText) view.findViewById(R.id.current_email);
		this.emailField.setText(this.getArguments().getString("email"));
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 327600579, traceId);
		return view;
	}

	@Override
	public final void onDestroyView() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1789857438);
		super.onDestroyView();
		this.emailField = null;
		this.actionBarButton = null;
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -731046530, traceId);
	}

	@Override
	public final void onPause() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2084273863);
		super.onPause();
		// Puts back the value saved in onResume, so the activity is left with the orientation it
		// had before this screen resumed.
		this.getActivity().setRequestedOrientation(this.savedOrientation);
		this.getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		DisplayUtil.hideKeyboard(this.getView());
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1472302734, traceId);
	}

	@Override
	public final void onResume() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1452149132);
		super.onResume();
		this.savedOrientation = this.getActivity().getRequestedOrientation();
		// The old value is read first so that onPause can restore it. Resize mode then lets the
		// layout shrink above the keyboard while the field is edited.
		this.getActivity().setRequestedOrientation(-1);
		this.getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (!this.focusRequested) {
			this.emailField.requestFocus();
			DisplayUtil.showKeyboard(this.emailField);
			this.focusRequested = true;
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1484911572, traceId);
	}

	@Override
	public final void onStart() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 408432274);
		super.onStart();
		this.setTabBarVisibility(8);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1104412843, traceId);
	}

	@Override
	public final void onStop() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1721149853);
		super.onStop();
		this.setTabBarVisibility(0);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1604745066, traceId);
	}
}
