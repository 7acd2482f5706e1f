package com.dalnera.nux.registration;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.bririnix.android.R;
import com.bririnix.flow.RegistrationEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.cache.disk.DiskStore;
import com.dalnera.common.cache.disk.DiskStoreTask;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Offers to resume a sign-up saved on disk, or opens the sign-up's first step when there is nothing
 * to resume.
 */
public final class UnfinishedRegistrationHelper {
    /**
     * Read by maybeShowContinueDialog. While it is null, no dialog is offered. It is volatile so a
     * value written on another thread is visible to the reader.
     */
    public volatile RegistrationFlowExtras registrationFlowExtras;
    final Fragment fragment;
    final RegistrationFlowExtrasCache extrasCache;
    SignupStep signupStep;
    /** The step the dialog was offered on, as the dialog's listeners log it (= signupStep). */
    final SignupStep entryPoint;
    /** The extras cache, as the dialog's listeners name it (= extrasCache). */
    final RegistrationFlowExtrasCache flowManager;

    public UnfinishedRegistrationHelper(Fragment fragment, SignupStep signupStep) {
        this.fragment = fragment;
        this.extrasCache = RegistrationFlowExtrasCache.getInstance(fragment.getContext());
        this.signupStep = signupStep;
        this.entryPoint = signupStep;
        this.flowManager = this.extrasCache;
    }

    /**
     * The read runs on the disk store's executor under a fixed key, so this returns before any
     * extras are available. A call to maybeShowContinueDialog right after it may still see null.
     */
    public final void loadSavedExtras() {
        RegistrationFlowExtrasCache cache = extrasCache;
        ExtrasHolder callback = new ExtrasHolder(this);
        DiskStore diskStore = cache.extrasStore;
        ExtrasLoadCallback readTask = new ExtrasLoadCallback(cache, callback);
        DiskStoreTask task = new DiskStoreTask(diskStore, "reg_flow_extras_serialize_key", readTask);
        diskStore.executor.execute(RunnableWrapper.wrap(task, -1103855505));
    }

    /**
     * The dialog appears only when saved extras exist and the experiment flag is on. Otherwise
     * this goes straight to the start screen. "Start over" is the negative button and "continue"
     * the positive one.
     */
    public final void maybeShowContinueDialog() {
        if (registrationFlowExtras != null && AccessExperiments.showDialog.get().booleanValue()) {
            AnalyticsEvent event = RegistrationEvent.ShowContinueRegDialog.createEvent(signupStep, null);
            ForwardingAnalyticsLogger.getInstance().logESEvent(event);
            DialogBuilder titledBuilder = new DialogBuilder(fragment.getContext())
                    .setTitle(R.string.unfinished_reg_dialog_title);
            DialogBuilder messageBuilder = titledBuilder
                    .setMessage(titledBuilder.context.getText(R.string.unfinished_reg_dialog_message));
            StartOverClickListener startOverListener = new StartOverClickListener(this);
            DialogBuilder startOverBuilder = messageBuilder.setNegativeButton(
                    messageBuilder.context.getString(R.string.unfinished_reg_dialog_start_over_button), startOverListener);
            ContinueRegistrationClickListener continueListener = new ContinueRegistrationClickListener(this);
            startOverBuilder.setPositiveButton(
                    startOverBuilder.context.getString(R.string.unfinished_reg_dialog_continue_button), continueListener)
                    .build().show();
        } else {
            startRegistration();
        }
    }

    /** "Start over": the first step again. */
    final void showFirstRegistrationStep() {
        startRegistration();
    }

    /** Unusable saved extras: start the sign-up afresh. */
    final void restartRegistration() {
        startRegistration();
    }

    final void startRegistration() {
        // Pushes the sign-up's first step onto this fragment's manager with the default transition
        // (the app's start fragment is the login screen, which offers the sign-up).
        BackStackRequest backStackRequest = new BackStackRequest(fragment.getFragmentManager());
        backStackRequest.fragment = NuxPlugin.getInstance().getFragmentFactory().newContactPointFragment(new Bundle());
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
