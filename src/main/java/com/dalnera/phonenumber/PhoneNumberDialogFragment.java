/*
 * Shows an alert dialog with one phone-type field and routes its outcomes through deliver. OK
 * passes the field's text with separators stripped, while the Cancel button and a cancel of the
 * dialog pass null. deliver reports to the target fragment by calling its onActivityResult
 * directly, so a target and request code must be set before the dialog is shown.
 */
package com.dalnera.phonenumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.widget.EditText;

import com.bririnix.android.R;

/**
 * Asks for a phone number in a dialog and hands it to the target fragment, as the result of
 * its request code with the number (digits and a leading '+' only) under EXTRA_PHONE_NUMBER.
 * Cancelling, or an empty number, gives RESULT_CANCELED.
 */
public final class PhoneNumberDialogFragment extends DialogFragment {
    public static final String EXTRA_PHONE_NUMBER = "phone_number";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint(R.string.phone_number_hint);
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // stripSeparators keeps digits and the plus sign, so "+54 11-1234" arrives
                        // as "+54111234".
                        deliver(PhoneNumberUtils.stripSeparators(input.getText().toString()));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(null);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        deliver(null);
    }

    void deliver(String number) {
        Fragment target = getTargetFragment();
        // Without a target fragment the result is dropped.
        if (target == null) {
            return;
        }
        // An empty number, such as OK pressed with nothing typed or only separators, is reported
        // as a cancel, the same as null.
        if (number == null || number.isEmpty()) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        } else {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_PHONE_NUMBER, number));
        }
    }
}
