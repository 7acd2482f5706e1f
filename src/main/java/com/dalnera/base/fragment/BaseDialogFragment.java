package com.dalnera.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

/**
 * The base of the app's dialog screens: a support DialogFragment whose dialog, once made by
 * onCreateDialog, is at hand in {@link #dialog} for the rest of its lifecycle.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** The dialog shown, from the time it is made until the fragment is destroyed. */
    public Dialog dialog;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        this.dialog = getDialog();
        return inflater;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dialog = null;
    }
}
