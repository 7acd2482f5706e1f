package com.dalnera.consent;

import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseFragment;

/**
 * A step of the consent flow. Each consent reply names the screen to show next (kept by
 * ConsentManager); a step that is waiting for one (not ready) moves on when it comes: to the
 * step's next screen, or out of the flow once the server says it is finished.
 */
public abstract class ConsentBaseFragment extends BaseFragment implements ActionBarConfigurer {
    boolean ready;

    /** The step, as the flow's analytics name it. */
    public abstract ConsentFlowStep getFlowStep();

    /** Whether the last consent reply has been acted on. */
    public boolean isReady() {
        return this.ready;
    }

    /** A consent reply came: leaves the flow when it is finished, else goes on to the next screen. */
    public void onReady() {
        this.ready = true;
        OnboardingStep step = ConsentManager.getInstance().screenKey;
        if (step == OnboardingStep.FINISHED || step == OnboardingStep.NONE) {
            onFinished();
        } else {
            onNext();
        }
    }

    /** The step's button: goes on to the next screen. Steps that send an answer first override it. */
    public void proceed() {
        onNext();
    }

    /** Goes on to the next screen; the next consent reply is acted on again. */
    public void onNext() {
        this.ready = false;
    }

    /**
     * Ends the flow: forgets its screen and pops every step, back to the screen that opened it
     * (the back stack entry named by the ENTRY_POINT argument).
     */
    public void onFinished() {
        ConsentManager.getInstance().setScreen(OnboardingStep.NONE, new ConsentInfo());
        FragmentManager manager = getFragmentManager();
        String entryPoint = getArguments() != null ? getArguments().getString(ConsentConstants.ENTRY_POINT) : null;
        if (manager != null) {
            manager.popBackStack(entryPoint, entryPoint != null ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

    protected void showToast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
