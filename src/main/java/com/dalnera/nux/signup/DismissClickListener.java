/*
 * Click handler that dismisses the profile-photo prompt by clearing the controller's show flag and
 * hiding the prompt view, wrapped in a trace.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DismissClickListener implements View.OnClickListener {
    final LoginController presenter;

    DismissClickListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here is passed to the closing call at the end, pairing the two trace
        // markers.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -7280015);
        // The flag is cleared as well as the view hidden, so the choice is kept apart from the
        // view's visibility.
        presenter.showPhotoPrompt = false;
        presenter.photoPromptView.setVisible(false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1136276660, traceId);
    }
}
