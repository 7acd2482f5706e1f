package com.dalnera.nux.registration;

/**
 * Shows the "email confirmed" dialog that the confirm callback stored on the confirmer, on the UI
 * thread.
 */
final class EmailConfirmSuccessTask implements Runnable {
    final EmailConfirmCallback callback;

    EmailConfirmSuccessTask(EmailConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        EmailConfirmer confirmer = this.callback.confirmer;
        if (confirmer.successDialog != null && !confirmer.activity.isFinishing()) {
            confirmer.successDialog.show(confirmer.activity.getSupportFragmentManager(), "email_confirmed");
        }
    }
}
