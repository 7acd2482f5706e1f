/*
 * Shows the parental approval screen of the consent flow. onCreate takes the parental ConsentItem
 * from ConsentManager, and onCreateView renders its paragraphs, wires the return button to
 * SkipClickListener and the permission button to a ConsentButtonController registered for
 * lifecycle events, then logs entry and view analytics. Pressing next logs a NEXT action and
 * pushes the parental contact fragment onto the back stack with the same arguments, and finishing
 * shows a toast. The button controller is public because SkipClickListener passes it to its
 * request callback.
 */
package com.dalnera.consent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.actionbar.ActionBarService;

public final class ParentalApprovalFragment extends ConsentBaseFragment {
    private ConsentItem consentSettings;
    public ConsentButtonController permissionButtonController;
    /**
     * Created along with the fragment, so every view built for it reuses the same listener.
     */
    private final View.OnClickListener returnClickListener = new SkipClickListener(this);

    @Override
    public final void onNext() {
        super.onNext();
        // The fragment is passed twice, once as the analytics session and once as the source of
        // the flow step.
        ConsentAnalytics.getInstance().logAction(ConsentAnalyticsEvent.PARENTAL_CONSENT_ACTION, UserAction.NEXT, this, this);
        // The contact fragment receives this fragment's arguments unchanged.
        Fragment fragment = MediaNavigationFactory.instance.newParentalContactFragment(this.getArguments());
        BackStackRequest backStackRequest = new BackStackRequest(this.getFragmentManager());
        backStackRequest.fragment = fragment;
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }

    @Override
    public final ConsentFlowStep getFlowStep() {
        return ConsentFlowStep.PARENTAL_APPROVAL;
    }

    @Override
    public final void configureActionBar(ActionBarService configurer) {
        configurer.setTitle(getResources().getString(R.string.under_18));
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        showToast(getResources().getString(R.string.toast_finish));
    }

    @Override
    public final String getModuleName() {
        return "parental_consent";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1971389831);
        super.onCreate(bundle);
        // Read once per creation, before any view is built, so onCreateView can rely on it.
        this.consentSettings = ConsentManager.getInstance().consentInfo.parentalItem;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1301450866, start);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1722713202);
        View inflate = layoutInflater.inflate(R.layout.gdpr_parent_approval_layout, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.paragraphs_container);
        // Without settings nothing is wired and no analytics are logged, so both buttons are left
        // without listeners.
        if (this.consentSettings != null) {
            ConsentTextRenderer.addTextBlocks(linearLayout, this.consentSettings.paragraphs, this);
            ((ProgressButton) inflate.findViewById(R.id.return_to_instagram_button)).setOnClickListener(this.returnClickListener);
            ProgressButton progressButton = (ProgressButton) inflate.findViewById(R.id.get_permission_button);
            // The view can be rebuilt for the same fragment, so the previous controller is
            // unregistered first and only one stays registered.
            if (this.permissionButtonController != null) {
                unregisterLifecycleListener(this.permissionButtonController);
            }
            this.permissionButtonController = new ConsentButtonController(progressButton, true, this);
            registerLifecycleListener(this.permissionButtonController);
            ConsentAnalytics.getInstance().logEntryPoint(ConsentAnalyticsEvent.PARENTAL_CONSENT_ENTRY, this);
            ConsentAnalytics.getInstance().logStage(ConsentAnalyticsEvent.PARENTAL_CONSENT_VIEW, this, this);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -500565648, start);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 482244767);
        super.onDestroy();
        unregisterLifecycleListener(this.permissionButtonController);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1964813535, start);
    }
}
