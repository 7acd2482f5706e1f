/*
 * Builds a vertical form of three text fields for street, city and postal code, prefilled from the
 * Address parcelable in the arguments. The same arguments bundle is captured at view creation and
 * later read by onDone for the flag and the entry point. onDone reads the trimmed fields and may
 * refuse an empty street. Otherwise it builds a new Address, logs the done event and calls the
 * target fragment's onActivityResult directly with RESULT_OK, then pops the back stack.
 */
package com.dalnera.business.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.model.business.Address;

/**
 * Edits a business's address (street, city, postal code), filled in from the address it is
 * given. Done hands the address back to the screen that opened this one (its target fragment,
 * as an activity result under {@link PageCreatedFragment#addressArg}) and closes; with
 * {@link #flagArg} set an address without a street is refused.
 */
public final class AddressFragment extends BaseFragment {
    /**
     * Read with getBoolean, so a missing value counts as false and the street is optional unless a
     * caller sets this to true.
     */
    public static final String flagArg = "AddressFragment.ARGUMENT_REQUIRED";
    /**
     * Step name that BusinessLogger records with the done event.
     */
    static final String STEP = "edit_address";

    private EditText streetView;
    private EditText cityView;
    private EditText zipView;

    @Override
    public String getModuleName() {
        return "business_address";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to an empty bundle so the reads below, here and in onDone, give null or false
        // instead of throwing when no arguments were set.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Address address = args.getParcelable(PageCreatedFragment.addressArg);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        this.streetView = new EditText(inflater.getContext());
        this.cityView = new EditText(inflater.getContext());
        this.zipView = new EditText(inflater.getContext());
        // With no address given, all three fields start empty.
        if (address != null) {
            this.streetView.setText(address.streetAddress);
            this.cityView.setText(address.cityName);
            this.zipView.setText(address.zipCode);
        }
        Button done = new Button(inflater.getContext());
        done.setText(R.string.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDone(args);
            }
        });
        layout.addView(this.streetView);
        layout.addView(this.cityView);
        layout.addView(this.zipView);
        layout.addView(done);
        return layout;
    }

    void onDone(Bundle args) {
        // Trimmed, so a street of only spaces counts as empty: "   " becomes "", and with the flag
        // set the error shows.
        String street = this.streetView.getText().toString().trim();
        // Returning here keeps the screen open with the error on the street field; nothing is
        // logged or handed back.
        if (args.getBoolean(flagArg) && TextUtils.isEmpty(street)) {
            this.streetView.setError(getString(R.string.request_error));
            return;
        }
        // A fresh Address holds only these three fields, so any other field of the address passed
        // in is not carried over.
        Address address = new Address();
        address.streetAddress = street;
        address.cityName = this.cityView.getText().toString().trim();
        address.zipCode = this.zipView.getText().toString().trim();
        BusinessLogger.logEvent(STEP, args.getString("entry_point"), "done");
        // Without a target fragment the address goes nowhere, but the screen still closes below.
        if (getTargetFragment() != null) {
            // The request code is the one the target registered with setTargetFragment, so
            // BusinessBusinessInfoEditFragmentPlaceholder can match it against its
            // REQUEST_ADDRESS.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(PageCreatedFragment.addressArg, address));
        }
        // Pops the newest back stack entry after the result is handed back, closing this screen.
        getFragmentManager().popBackStack();
    }
}
