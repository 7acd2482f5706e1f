package com.dalnera.business.payments;

import android.content.Context;
import android.content.Intent;

import com.dalnera.user.account.User;

/**
 * Opens the account's payment settings (from the settings menu): a web page shown by
 * {@link PaymentsWebViewActivity} for the given user, logged under the given entry point.
 */
public final class PaymentsLauncher {
    private PaymentsLauncher() {
    }

    public static void launch(Context context, String entryPoint, User user) {
        Intent intent = new Intent(context, PaymentsWebViewActivity.class);
        intent.putExtra(PaymentsWebViewActivity.EXTRA_USER_ID, user.getId());
        intent.putExtra(PaymentsWebViewActivity.EXTRA_ENTRY_POINT, entryPoint);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
