/*
 * Positive-button handler of the code dialog from SendMessengerCodeCallback. If the checked
 * package is installed, it launches a VIEW intent for a conversation thread from
 * TwoFactorFragment; otherwise it opens the store page for that same package.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.util.packages.PackageUtil;

final class OpenMessengerClickListener implements DialogInterface.OnClickListener {
    final SendMessengerCodeCallback callback;

    OpenMessengerClickListener(SendMessengerCodeCallback sendMessengerCodeCallback) {
        this.callback = sendMessengerCodeCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SendMessengerCodeCallback sendMessengerCodeCallback = this.callback;
        // Both branches use the same package name, so the store fallback installs the app that the
        // VIEW intent needs.
        if (PackageUtil.isInstalled(sendMessengerCodeCallback.owner.getContext(), "com.facebook.orca")) {
            TwoFactorFragment twoFactorFragment = sendMessengerCodeCallback.owner;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("fb-messenger://user-thread/1234567890123456"));
            IntentLauncher.launch(intent, twoFactorFragment);
        } else {
            // Messenger is missing, so send the user to install it.
            PackageUtil.openInStore(sendMessengerCodeCallback.owner.getContext(), "com.facebook.orca", "ig_two_fac_login");
        }
    }
}
