/*
 * Drives the consent screens from ConsentManager's shared state: screenKey and consentInfo, set
 * from each reply, decide what render draws, what getFlowStep reports and which items proceed
 * sends. The first view either asks for a screen or redraws the one held. Each reply reaches
 * onReady in the base class, which calls onNext here until the flow ends.
 */
package com.dalnera.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

/**
 * The consent flow's first screen, opened by the GDPR consent deep link. It asks the server for
 * the screen to show, shows the terms and, on the screens that ask it, the age question; its
 * button sends the answers, and the reply names the next screen: shown here again, or the
 * parental approval step, or the end of the flow.
 */
public final class GdprConsentFragment extends ConsentBaseFragment {
    private TextView headlineView;
    private LinearLayout paragraphsContainer;
    private RadioGroup ageGroup;
    private ConsentButtonController buttonController;
    private ConsentStepController ageController;

    @Override
    public final ConsentFlowStep getFlowStep() {
        // The step follows the screen last received, so one fragment reports different steps as
        // replies arrive; AGE_CONSENT and any other key report NONE.
        switch (ConsentManager.getInstance().screenKey) {
            case QP_INTRO:
                return ConsentFlowStep.INTRO;
            case TOS:
                return ConsentFlowStep.TOS;
            case TOS_AND_TWO_BUTTON_AGE:
                return ConsentFlowStep.TOS_TWO_BUTTON;
            case TOS_AND_THREE_BUTTON_AGE:
                return ConsentFlowStep.TOS_THREE_BUTTON;
            case DOB:
                return ConsentFlowStep.DOB;
            case PARENTAL_CONSENT:
                return ConsentFlowStep.PARENTAL_APPROVAL;
            default:
                return ConsentFlowStep.NONE;
        }
    }

    @Override
    public final String getModuleName() {
        return "consent_flow";
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(getResources().getString(R.string.gdpr_consent_title));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onCreateView, whose logEntryPoint reads this instance through
        // getInstance.
        ConsentAnalytics.instance = new ConsentAnalytics(ConsentDisplayType.MEGAPHONE, UserState.EXISTING_USER);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gdpr_consent_layout, container, false);
        this.headlineView = (TextView) view.findViewById(R.id.headline);
        this.paragraphsContainer = (LinearLayout) view.findViewById(R.id.paragraphs_container);
        this.ageGroup = (RadioGroup) view.findViewById(R.id.age_choice_group);
        this.buttonController = new ConsentButtonController((ProgressButton) view.findViewById(R.id.next_button), false, this);
        this.buttonController.button.setText(R.string.next);
        registerLifecycleListener(this.buttonController);
        this.ageController = new ConsentStepController(this.buttonController);
        // A picked age reaches ageController.setState, which enables the button; render clears it
        // for each new screen.
        this.ageGroup.setOnCheckedChangeListener(new AgeChoiceListener(this.ageController));
        ConsentAnalytics.getInstance().logEntryPoint(ConsentAnalyticsEvent.TOS_ENTRY, this);
        // NONE means no screen is held, so the first load asks for one with no answers; a held
        // screen, such as after the view is rebuilt, is drawn at once.
        if (ConsentManager.getInstance().screenKey == OnboardingStep.NONE) {
            send(null, null, null);
        } else {
            render();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unregisterLifecycleListener(this.buttonController);
    }

    private boolean asksAge() {
        OnboardingStep step = ConsentManager.getInstance().screenKey;
        return step == OnboardingStep.TOS_AND_TWO_BUTTON_AGE || step == OnboardingStep.TOS_AND_THREE_BUTTON_AGE
                || step == OnboardingStep.AGE_CONSENT;
    }

    /** Sends the answers (none on the first load); the reply comes back through onReady. */
    private void send(ConsentItem tosItem, ConsentItem ageItem, ConsentState ageState) {
        this.buttonController.loading = true;
        this.buttonController.updateState();
        // The terms are always answered with CONSENT; on the first load both items and the age
        // state are null.
        ConsentApi.sendConsentUpdate(tosItem, ageItem, ConsentState.CONSENT, ageState,
                new ConsentRequestCallback(getContext(), this, this.buttonController));
    }

    /** The button: agrees to the terms shown, with the age picked when the screen asks it. */
    @Override
    public final void proceed() {
        ConsentAnalytics.getInstance().logAction(ConsentAnalyticsEvent.TOS_ACTION, UserAction.NEXT, this, this);
        ConsentInfo info = ConsentManager.getInstance().consentInfo;
        // Age is sent only when the screen asks it and the reply held an age item: on a TOS screen
        // both age arguments are null, while on TOS_AND_TWO_BUTTON_AGE with an age item the picked
        // state goes along.
        boolean asksAge = asksAge() && info.ageItem != null;
        send(info.tosItem, asksAge ? info.ageItem : null, asksAge ? this.ageController.state : null);
    }

    /** Shows the screen the last reply named, or hands over to the parental approval step. */
    @Override
    public final void onNext() {
        super.onNext();
        // The reply can come after the fragment is detached, when there is no fragment manager to
        // navigate with.
        if (!isAdded()) {
            return;
        }
        if (ConsentManager.getInstance().screenKey == OnboardingStep.PARENTAL_CONSENT) {
            ParentalApprovalFragment fragment = new ParentalApprovalFragment();
            // Passes the same arguments, so the approval step keeps ENTRY_POINT and its onFinished
            // can pop back to the flow's opener.
            fragment.setArguments(getArguments());
            BackStackRequest request = new BackStackRequest(getFragmentManager());
            request.fragment = fragment;
            request.commit(BackStackTransition.DEFAULT);
        } else if (getView() != null) {
            render();
        }
    }

    private void render() {
        ConsentInfo info = ConsentManager.getInstance().consentInfo;
        // Only the first item's headline is shown; an empty reply clears it.
        this.headlineView.setText(info.items.isEmpty() ? null : info.items.get(0).headline);
        // Cleared first so a redraw does not stack the previous screen's paragraphs; items without
        // paragraphs add nothing.
        this.paragraphsContainer.removeAllViews();
        for (ConsentItem item : info.items) {
            if (item.paragraphs != null) {
                ConsentTextRenderer.addTextBlocks(this.paragraphsContainer, item.paragraphs, this);
            }
        }
        boolean asksAge = asksAge();
        this.ageGroup.setVisibility(asksAge ? View.VISIBLE : View.GONE);
        // The middle age choice exists only on the three-button screen.
        this.ageGroup.findViewById(R.id.between_age_button).setVisibility(
                ConsentManager.getInstance().screenKey == OnboardingStep.TOS_AND_THREE_BUTTON_AGE ? View.VISIBLE : View.GONE);
        this.ageGroup.clearCheck();
        // Reset after clearCheck, so no answer from the previous screen can be sent with this one.
        this.ageController.state = null;
        // On age screens the button stays off until a new pick; elsewhere it is on at once.
        this.buttonController.enabled = !asksAge;
        this.buttonController.updateState();
        ConsentAnalytics.getInstance().logStage(ConsentAnalyticsEvent.TOS_VIEW, this, this);
    }
}
