/*
 * Keeps one BusinessInfo, taken from the arguments or newly created, as the state shared by every
 * step of this screen. The email and phone fields edit it. The address row opens AddressFragment
 * with this fragment as its target, and onActivityResult writes the returned address back into it
 * and redraws the row. submit copies the fields in and hands the whole object to
 * BusinessInfoSubmitter, whose callback disables Done while the request runs, shows any error as a
 * toast and, on success, pops the flow's screens off the back stack.
 */
package com.dalnera.business.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.business.insights.BusinessInfoSubmitCallback;
import com.dalnera.business.insights.BusinessInfoSubmitter;
import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.model.business.PublicPhoneContact;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.Toasts;

/**
 * The contact step of the switch to a business profile: the public email, phone and address of
 * the business, with the page and category chosen before. Done saves them
 * (BusinessInfoSubmitter); once saved the screens of the flow close.
 */
public final class BusinessBusinessInfoEditFragmentPlaceholder extends BaseFragment {
    /**
     * Key of the BusinessInfo parcelable this screen edits, read in onCreate.
     */
    public static final String businessInfoArg = "BusinessInfoEditFragment.ARGUMENT_BUSINESS_INFO";
    static final String STEP = "contact_info";
    /**
     * Request code set on AddressFragment as its target request code; onActivityResult only takes
     * results that carry it.
     */
    static final int REQUEST_ADDRESS = 1;

    /**
     * Changed in place by onActivityResult and submit, and passed as a whole to the submitter.
     */
    private BusinessInfo businessInfo;
    private String entryPoint;
    private EditText emailView;
    private EditText phoneView;
    private TextView addressView;
    private Button doneButton;

    @Override
    public String getModuleName() {
        return "business_contact_info";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used here and in submit without a null check, so this screen must be
        // created with an arguments bundle.
        this.entryPoint = getArguments().getString("entry_point");
        this.businessInfo = getArguments().getParcelable(businessInfoArg);
        // Starting from an empty BusinessInfo lets later reads of its fields run without a null
        // check on the object itself.
        if (this.businessInfo == null) {
            this.businessInfo = new BusinessInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        this.emailView = new EditText(inflater.getContext());
        this.emailView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.emailView.setText(this.businessInfo.publicEmail);
        this.phoneView = new EditText(inflater.getContext());
        this.phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone contact may be absent; the phone field then starts empty.
        if (this.businessInfo.publicPhoneContact != null) {
            this.phoneView.setText(this.businessInfo.publicPhoneContact.phoneNumber);
        }
        this.addressView = new TextView(inflater.getContext());
        this.addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAddress();
            }
        });
        // Shows the address held when the view is built; later changes are redrawn from
        // onActivityResult.
        bindAddress();
        this.doneButton = new Button(inflater.getContext());
        this.doneButton.setText(R.string.done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        layout.addView(this.emailView);
        layout.addView(this.phoneView);
        layout.addView(this.addressView);
        layout.addView(this.doneButton);
        BusinessLogger.logStep(STEP, this.entryPoint);
        return layout;
    }

    private void bindAddress() {
        Address address = this.businessInfo.address;
        // With no address, the edit_profile string is shown. Otherwise the parts are joined, so
        // street "1 Main St", zip "10001" and city "Springfield" show as "1 Main St, 10001
        // Springfield".
        this.addressView.setText(address == null ? getString(R.string.edit_profile)
                : address.streetAddress + ", " + address.zipCode + " " + address.cityName);
    }

    void editAddress() {
        // Passes the current address so the form starts prefilled; setting this fragment as the
        // target with REQUEST_ADDRESS routes the result back to onActivityResult.
        Fragment fragment = new FragmentFactory().createAddressFragment(this.entryPoint, this.businessInfo.address, false);
        fragment.setTargetFragment(this, REQUEST_ADDRESS);
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel, or missing data leaves the held address unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            this.businessInfo.address = data.getParcelableExtra(PageCreatedFragment.addressArg);
            // A result can arrive while no view exists; the address is still kept in businessInfo,
            // and onCreateView shows it through bindAddress.
            if (this.addressView != null) {
                bindAddress();
            }
        }
    }

    void submit() {
        // The fields are copied into businessInfo before the request, so they stay there even when
        // the submit fails.
        this.businessInfo.publicEmail = this.emailView.getText().toString().trim();
        // A new PublicPhoneContact replaces any earlier one, and an empty field gives an empty
        // number rather than null.
        PublicPhoneContact phone = new PublicPhoneContact();
        phone.phoneNumber = this.phoneView.getText().toString().trim();
        this.businessInfo.publicPhoneContact = phone;
        // Done stays disabled from onStart until onFinish, so it cannot be tapped again while the
        // request is in flight.
        BusinessInfoSubmitter.submit(this, UserSessionManager.instance.getSession(), this.entryPoint, this.businessInfo, STEP,
                "BusinessInfoEditFragment", getArguments().getString("edit_profile_entry"), true, new BusinessInfoSubmitCallback() {
                    @Override
                    public void onStart() {
                        doneButton.setEnabled(false);
                    }

                    @Override
                    public void onSuccess() {
                        closeFlow();
                    }

                    @Override
                    public void onError(String message, String errorType) {
                        // The toast is skipped once the fragment has no context.
                        if (getContext() != null) {
                            Toasts.showToastText(getContext(), message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        doneButton.setEnabled(true);
                    }
                });
    }

    /** The details are saved: the screens of the flow, on top of the back stack, close. */
    void closeFlow() {
        // With no manager there is nothing to pop, so the method returns.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment top = manager.findFragmentById(R.id.layout_container_main);
        // Keeps popping while the fragment in the main container comes from this same package, and
        // stops at the first one from another package or when the back stack is empty. Example: a
        // stack of [other screen, pages, category, contact] pops three times.
        while (top != null && top.getClass().getPackage() == getClass().getPackage() && manager.getBackStackEntryCount() > 0) {
            // The pop runs at once, so the next findFragmentById already sees the new top.
            manager.popBackStackImmediate();
            top = manager.findFragmentById(R.id.layout_container_main);
        }
    }
}
