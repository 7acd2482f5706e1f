package com.dalnera.nux.registration;

import android.support.v4.app.Fragment;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.bririnix.android.R;
import com.bririnix.flow.RegistrationEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger2;
import com.dalnera.common.cache.disk.DiskStore;
import com.dalnera.common.cache.disk.DiskStoreTask;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Offers to resume a sign-up saved on disk, or opens the start fragment when there is nothing to
 * resume.
 */
public final class UnfinishedRegistrationHelper {
    /**
     * Read by maybeShowContinueDialog. While it is null, no dialog is offered. It is volatile so a
     * value written on another thread is visible to the reader.
     */
    public volatile RegistrationFlowExtras flowExtras;
    final Fragment fragment;
    final RegistrationFlowExtrasCache extrasCache;
    SignupStep signupStep;

    public UnfinishedRegistrationHelper(Fragment fragment, SignupStep signupStep) {
        this.fragment = fragment;
        this.extrasCache = RegistrationFlowExtrasCache.getInstance(fragment.getContext());
        this.signupStep = signupStep;
    }

    /**
     * The read runs on the disk store's executor under a fixed key, so this returns before any
     * extras are available. A call to maybeShowContinueDialog right after it may still see null.
     */
    public final void loadSavedExtras() {
        RegistrationFlowExtrasCache cache = extrasCache;
        ExtrasRestoredCallback callback = new ExtrasRestoredCallback(this);
        DiskStore diskStore = cache.extrasStore;
        ReadExtrasTask readTask = new ReadExtrasTask(cache, callback);
        DiskStoreTask task = new DiskStoreTask(diskStore, "reg_flow_extras_serialize_key", readTask);
        diskStore.executor.execute(RunnableWrapper.wrap(task, -1103855505));
    }

    /**
     * The dialog appears only when saved extras exist and the experiment flag is on. Otherwise
     * this goes straight to the start screen. "Start over" is the negative button and "continue"
     * the positive one.
     */
    public final void maybeShowContinueDialog() {
        if (flowExtras != null && AccessExperiments.showDialog.get().booleanValue()) {
            AnalyticsEvent event = RegistrationEvent.ShowContinueRegDialog.createEvent(signupStep, null);
            AnalyticsLogger2.getInstance().logESEvent(event);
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

    final void startRegistration() {
        // Pushes the start fragment onto this fragment's manager with the default transition.
        BackStackRequest backStackRequest = new BackStackRequest(fragment.getFragmentManager());
        backStackRequest.fragment = NuxPlugin.getInstance().getFragmentFactory().createStartFragment();
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
